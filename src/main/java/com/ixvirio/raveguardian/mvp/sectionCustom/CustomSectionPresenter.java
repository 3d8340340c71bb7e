/*
 * Connects the custom-field screen to the profile API and to local CustomFieldDescriptionStorage.
 * checkDescription finds the stored text for a field number and pushes it to the view. Update and
 * delete run their request on the io scheduler, handle the result on the main thread and show a
 * progress message when subscription starts. On success each one updates local storage to match
 * the server before closing the screen.
 */
package com.ixvirio.raveguardian.mvp.sectionCustom;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.api.MyProfileApi;
import com.ixvirio.raveguardian.data.myProfile.CustomFieldDescriptionStorage;
import com.ixvirio.raveguardian.data.myProfile.CustomFieldsDescription;
import com.ixvirio.raveguardian.mvp.base.RxPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

import timber.log.Timber;

public class CustomSectionPresenter extends RxPresenter<CustomSectionView> {
    private MyProfileApi retrofitApi;
    private CustomFieldDescriptionStorage customFieldDescriptionStorage;

    CustomSectionPresenter(CustomSectionView customSectionView, MyProfileApi retrofitApi,
                                  CustomFieldDescriptionStorage customFieldDescriptionStorage) {
        super(customSectionView);
        this.retrofitApi = retrofitApi;
        this.customFieldDescriptionStorage = customFieldDescriptionStorage;
    }

    /**
     * This is a linear scan where the first entry whose number matches wins and any later
     * duplicates are ignored. A null list throws NullPointerException.
     */
    public void checkDescription(List<CustomFieldsDescription> descriptions, int positionCustomField) {
        for (CustomFieldsDescription description : Objects.requireNonNull(descriptions)) {
            if (description.getNumber() == positionCustomField) {
                getView().applyDescription(description.getDescription());
                Timber.i("Index Meta Data description %s", description.getDescription());
                return;
            }
        }
        // When no entry matches, the empty string is shown, so the save button stays disabled
        // until the user types something.
        getView().applyDescription("");
    }

    public void updateCustomField(int positionCustomField, String text) {
        // The request body carries number 0, and the field position travels as a separate
        // argument. The copy saved locally on success carries the real position instead.
        retrofitApi.updateCustomField(positionCustomField, new CustomFieldsDescription(text, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable1 -> getView()
                        .showLoading(R.string.msg_save_to_server))
                .subscribe(
                        () -> {
                            customFieldDescriptionStorage.add(new CustomFieldsDescription(text,
                                    positionCustomField));
                            getView().close();
                            getView().hideLoading();
                        },
                        e -> getView().hideLoading()
                );
    }

    /**
     * On success the local entry with this number is removed. On error the screen still closes,
     * but local storage is not changed.
     */
    public void deleteCustomField(int positionCustomField) {
        retrofitApi.deleteCustomField(positionCustomField).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable1 -> getView()
                        .showLoading(R.string.msg_remove_item))
                .subscribe(
                        () -> {
                            customFieldDescriptionStorage.removeByNumber(positionCustomField);
                            getView().hideLoading();
                            getView().close();
                        },
                        e -> {
                            getView().hideLoading();
                            getView().close();
                        }
                );
    }
}
