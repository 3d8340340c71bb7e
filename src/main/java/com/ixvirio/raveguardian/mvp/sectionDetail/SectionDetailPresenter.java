/*
 * Presenter for a profile screen listing emergency contacts and vehicles. Each add, edit, undo and
 * delete sends a request through MyProfileApi, then on success copies the change into the matching
 * local storage and refreshes the view. Every request uses the same chain: its disposable goes to
 * manageViewDisposables, the work runs on the io scheduler, results arrive on the Android main
 * thread, and a loading indicator is shown on subscribe and hidden on completion or error. List
 * positions start at zero, while server ids are position plus one. A countdown timer built in the
 * constructor tells the view when its time expires, until it is stopped.
 */
package com.ixvirio.raveguardian.mvp.sectionDetail;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.api.MyProfileApi;
import com.ixvirio.raveguardian.data.myProfile.EmergencyContact;
import com.ixvirio.raveguardian.data.myProfile.EmergencyStorage;
import com.ixvirio.raveguardian.data.myProfile.Vehicle;
import com.ixvirio.raveguardian.data.myProfile.VehiclesStorage;
import com.ixvirio.raveguardian.domain.timer.CountDownTimer;
import com.ixvirio.raveguardian.domain.timer.Timer;
import com.ixvirio.raveguardian.model.Validator;
import com.ixvirio.raveguardian.mvp.base.RxPresenter;
import com.ixvirio.raveguardian.mvp.sectionDetail.SectionDetailContract.ProfileDetailView;
import com.ixvirio.raveguardian.utils.Logs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

class SectionDetailPresenter extends RxPresenter<ProfileDetailView> {

    private final MyProfileApi myProfileApi;
    private final EmergencyStorage mEmergencyStorage;
    private final VehiclesStorage mVehicleStorage;
    private Validator<EmergencyContact> mEmergencyValidator;
    private Validator<Vehicle> mVehicleValidator;
    /**
     * Built in the constructor so it already exists when resetTimer, stopTimer or onDestroy use
     * it.
     */
    private Timer clearFieldsTimer;

    SectionDetailPresenter(@NonNull ProfileDetailView view, @NonNull MyProfileApi myProfileApi,
                           @NonNull Validator<EmergencyContact> mEmergencyValidator,
                           @NonNull Validator<Vehicle> mVehicleValidator,
                           @NonNull EmergencyStorage mEmergencyStorage,
                           @NonNull VehiclesStorage mVehicleStorage) {
        super(view);
        this.myProfileApi = myProfileApi;
        this.mEmergencyValidator = mEmergencyValidator;
        this.mVehicleValidator = mVehicleValidator;
        this.mEmergencyStorage = mEmergencyStorage;
        this.mVehicleStorage = mVehicleStorage;

        setUpTimer();
    }

    /**
     * Of the three callbacks, only expiry acts: it forwards to the view. The error and per-tick
     * callbacks do nothing here.
     */
    private void setUpTimer() {
        clearFieldsTimer = new CountDownTimer() {
            @Override
            public void onErrorOccurred(Throwable o) {

            }

            @Override
            public void onTimeExpired() {
                getView().onTimeExpired();
            }

            @Override
            public void onTimeUnitElapsed(Long elapsedSeconds) {
            }
        };

        clearFieldsTimer.setTime(15L);
    }


    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        super.onStart(owner);

        // Keeps the floating action button in step with the stored contact count. Like every
        // request here, it hands its disposable to manageViewDisposables.
        mEmergencyStorage.observeContactMaxNumber()
                .doOnSubscribe(this::manageViewDisposables)
                .subscribe(numberOfContacts -> getView().updateFab(numberOfContacts));
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        // Stopping the timer here keeps an expiry from reaching the view after its owner is
        // destroyed.
        clearFieldsTimer.stop();
    }

    /**
     * Emergency contact section
     */

    public void add(int position, EmergencyContact emergencyContact) {
        // Validation runs before any network work, so a rejected contact never reaches the server
        // or the storage.
        if (!mEmergencyValidator.validate(emergencyContact)) {
            getView().onValidationFailed(R.string.all_fields_with_star_mandatory);
            return;
        }

        // Positions 0 to 3 pass this check. For example, position 2 gives id 3, while position 4
        // is rejected with the limit message.
        if (position > 3) {
            getView().onValidationFailed(R.string.no_more_than_3_contacts);
            return;
        }

        int id = position + 1;

        // The id is written into the contact before sending, so the stored copy carries the same
        // id as the server entry.
        emergencyContact.setId(id);
        myProfileApi.addOrEditContact(id, emergencyContact)
                .doOnSubscribe(disposable -> manageViewDisposables(disposable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getView().showLoading(R.string.msg_save_to_server))
                .doOnTerminate(() -> getView().hideLoading())
                .subscribe(() -> {
                    // Storage changes only after the server confirms, and the list and button
                    // count are read back from storage rather than taken from the argument. On
                    // failure, storage is left as it was and the view reports the error.
                    mEmergencyStorage.add(emergencyContact);
                    getView().onSaveSuccessful();
                    final List<EmergencyContact> items = mEmergencyStorage.getItems();
                    getView().showEmergencies(items);
                    getView().updateFab(items.size());
                }, e -> {
                    getView().onSaveFailed();
                    Logs.e(e);
                });
    }

    public void edit(int position, EmergencyContact emergencyContact) {

        // Edit reuses the add endpoint with id position plus one and does not set the id on the
        // contact. Failures are only printed, so storage and view stay as they were.
        myProfileApi.addOrEditContact(position + 1, emergencyContact)
                .doOnSubscribe(disposable -> manageViewDisposables(disposable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getView().showLoading(R.string.msg_update_contact))
                .doOnTerminate(() -> getView().hideLoading())
                .subscribe(() -> {
                    // replace keeps the item at its list position, whereas undo appends at the
                    // end.
                    mEmergencyStorage.replace(position, emergencyContact);
                    getView().showEmergencies(mEmergencyStorage.getItems());
                }, Throwable::printStackTrace);
    }

    public void undo(int position, EmergencyContact emergencyContact) {
        // Example: with three contacts, deleting position 1 leaves two, so the restored contact
        // gets id 3 and is appended at the end rather than at its old place.
        int id = mEmergencyStorage.getItems().size() + 1; // it comes back at the end of the list, as below

        emergencyContact.setId(id);
        myProfileApi.addOrEditContact(id, emergencyContact)
                .doOnSubscribe(disposable -> manageViewDisposables(disposable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getView().showLoading(R.string.msg_undo))
                .doOnTerminate(() -> getView().hideLoading())
                .subscribe(() -> {
                    mEmergencyStorage.add(emergencyContact);
                    getView().showEmergencies(mEmergencyStorage.getItems());
                }, Throwable::printStackTrace);
    }

    /**
     * Only the id is sent to the server. The contact gets that id so the undo snackbar holds a
     * matching object, although undo later gives it a new id from the list size.
     */
    public void delete(int position, EmergencyContact emergencyContact) {
        int id = position + 1;

        emergencyContact.setId(id);
        myProfileApi.deleteEmergencyContact(id)
                .doOnSubscribe(disposable -> manageViewDisposables(disposable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getView().showLoading(R.string.msg_remove_item))
                .doOnTerminate(() -> getView().hideLoading())
                .subscribe(() -> {
                    // Removal from storage, removal from the list and the undo offer all happen
                    // only after the server delete succeeds. A failure leaves everything in place
                    // and shows the contact-specific message.
                    mEmergencyStorage.remove(position);
                    getView().remove(position);
                    getView().showUndoSnackbar(position, emergencyContact);
                }, e -> getView().showDeleteFail(R.string.fail_delete_emergency_contact));
    }

    /**
     * Vehicles Section
     */
    public void add(int position, Vehicle vehicle) {
        // Follows the contact add: validation first, then the same position limit and message,
        // then id position plus one.
        if (!mVehicleValidator.validate(vehicle)) {
            getView().onValidationFailed(R.string.all_fields_with_star_mandatory);
            return;
        }

        if (position > 3) {
            getView().onValidationFailed(R.string.no_more_than_3_contacts);
            return;
        }

        int id = position + 1;

        vehicle.setId(id);
        myProfileApi.addOrEditVehicle(id, vehicle)
                .doOnSubscribe(disposable -> manageViewDisposables(disposable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getView().showLoading(R.string.msg_save_to_server))
                .doOnTerminate(() -> getView().hideLoading())
                .subscribe(() -> {
                    // As with contacts, storage changes only on success, and the refreshed list
                    // and count come from storage.
                    mVehicleStorage.add(vehicle);
                    getView().onSaveSuccessful();
                    List<Vehicle> items = mVehicleStorage.getItems();
                    getView().showVehicles(items);
                    getView().updateFab(items.size());
                }, e -> {
                    getView().onSaveFailed();
                    Logs.e(e);
                });
    }


    public void edit(int position, Vehicle vehicle) {
        // Matches the contact edit: no id is set on the vehicle, and errors are only printed.
        myProfileApi.addOrEditVehicle(position + 1, vehicle)
                .doOnSubscribe(disposable -> manageViewDisposables(disposable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getView().showLoading(R.string.msg_update_contact))
                .doOnTerminate(() -> getView().hideLoading())
                .subscribe(() -> {
                    mVehicleStorage.replace(position, vehicle);
                    getView().showVehicles(mVehicleStorage.getItems());
                }, Throwable::printStackTrace);
    }

    public void undo(int position, Vehicle vehicle) {
        // Same end-of-list rule: with two vehicles left after a delete, the restored vehicle gets
        // id 3.
        int id = mVehicleStorage.getItems().size() + 1; // it comes back at the end of the list, as below

        vehicle.setId(id);
        myProfileApi.addOrEditVehicle(id, vehicle)
                .doOnSubscribe(disposable -> manageViewDisposables(disposable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getView().showLoading(R.string.msg_undo))
                .doOnTerminate(() -> getView().hideLoading())
                .subscribe(() -> {
                    mVehicleStorage.add(vehicle);
                    getView().showVehicles(mVehicleStorage.getItems());
                }, Throwable::printStackTrace);
    }

    public void delete(int position, Vehicle vehicle) {
        int id = position + 1;

        vehicle.setId(id);
        // Vehicle delete uses its own endpoint. On error, the view shows the vehicle-specific
        // delete failure message.
        myProfileApi.deleteVehicles(id)
                .doOnSubscribe(disposable -> manageViewDisposables(disposable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getView().showLoading(R.string.msg_remove_item))
                .doOnTerminate(() -> getView().hideLoading())
                .subscribe(() -> {
                    mVehicleStorage.remove(position);
                    getView().remove(position);
                    getView().showUndoSnackbar(position, vehicle);
                }, e -> getView().showDeleteFail(R.string.fail_delete_vehicle));
    }

    public void resetTimer() {
        // From outside the presenter, the timer is driven only by these restart and stop calls;
        // onDestroy also stops it.
        clearFieldsTimer.restart();
    }

    public void stopTimer() {
        clearFieldsTimer.stop();
    }
}
