package com.ixvirio.raveguardian.mvp.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altevan.helpers.KeyboardUtils;
import com.ixvirio.raveguardian.mvp.sectionDetail.BottomSheetVehicleFragment;
import com.ixvirio.raveguardian.mvp.sectionDetail.domain.ProfileDetail;
import com.ixvirio.raveguardian.mvp.sectionEmergency.BottomSheetEmergencyFragment;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A form that slides up from the bottom of a profile section screen to add or edit one of its items.
 *
 * The fragment lives in the screen's bottom-sheet container (a child of a CoordinatorLayout with a
 * BottomSheetBehavior); the screen opens and closes it, tells it whether it adds or edits, hands it the item to
 * edit and asks it for the data the user entered.
 */
public abstract class BottomSheetBaseFragment extends Fragment {

    /**
     * Subscriptions tied to the form's view, cleared when the view is destroyed.
     */
    protected final CompositeDisposable disposable = new CompositeDisposable();

    private BottomSheetBehavior<ViewGroup> behavior;
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;
    private Disposable modeSubscription;

    /**
     * The form for the items of the given section: vehicles or emergency contacts.
     */
    public static BottomSheetBaseFragment createSheetFragment(ProfileDetail profileDetail) {
        if (profileDetail.isVehicle()) {
            return BottomSheetVehicleFragment.newInstance();
        } else if (profileDetail.isEmergency()) {
            return BottomSheetEmergencyFragment.Companion.newInstance();
        }
        throw new IllegalArgumentException("Unknown type");
    }

    /**
     * Takes hold of the sheet's behaviour from the container; subclasses inflate their form after calling it.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (container != null) {
            behavior = BottomSheetBehavior.from(container);
            if (bottomSheetCallback != null) {
                behavior.setBottomSheetCallback(bottomSheetCallback);
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        behavior = null;
        disposable.clear();
        super.onDestroyView();
    }

    /**
     * The same subscriptions, as Kotlin subclasses name them ({@code disposables}).
     */
    protected CompositeDisposable getDisposables() {
        return disposable;
    }

    /**
     * Follows the screen's mode: the form titles itself for adding or for editing.
     */
    public void subscribe(Observable<ProfileDetail.Mode> modes) {
        if (modeSubscription != null) {
            disposable.remove(modeSubscription);
        }
        modeSubscription = modes.subscribe(mode -> {
            if (mode.isAdd()) {
                changeByModeAdd();
            } else if (mode.isEdit()) {
                changeByModeEdit();
            }
        });
        disposable.add(modeSubscription);
    }

    public void setBottomSheetCallback(BottomSheetBehavior.BottomSheetCallback callback) {
        bottomSheetCallback = callback;
        if (behavior != null) {
            behavior.setBottomSheetCallback(callback);
        }
    }

    public void expandBottomSheet() {
        if (behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public void hideBottomSheet() {
        if (behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        View view = getView();
        if (view != null) {
            KeyboardUtils.hideKeyboard(view);
        }
    }

    public boolean isExpanded() {
        return behavior != null && behavior.getState() == BottomSheetBehavior.STATE_EXPANDED;
    }

    public boolean isCollapsed() {
        return behavior == null
                || behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED
                || behavior.getState() == BottomSheetBehavior.STATE_HIDDEN;
    }

    /**
     * Reads the form; when it is valid, posts the item for the screen to save and returns true.
     */
    public abstract boolean collectData();

    /**
     * Empties the form.
     */
    public abstract void clearFields();

    /**
     * Fills the form with the item to edit (the section adapter's view type).
     */
    public abstract void apply(Object model);

    protected abstract void changeByModeAdd();

    protected abstract void changeByModeEdit();
}
