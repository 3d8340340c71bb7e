/*
 * Shows a bottom-sheet form for adding or editing a vehicle, bound to a Vehicle model held by the
 * data binding. The form starts with an empty Vehicle, and apply() swaps in one taken from a
 * VehicleViewType. collectData() requires a non-blank make and colour; if both are present, it
 * posts the bound Vehicle on RxBus under TAG_VEHICLE and returns true. Typing in the make or
 * colour field clears that field's error, and clearFields() empties the inputs and binds a fresh
 * Vehicle. The base class's mode hooks switch the title between add and edit.
 */
package com.ixvirio.raveguardian.mvp.sectionDetail;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hwangjr.rxbus.RxBus;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.data.myProfile.Vehicle;
import com.ixvirio.raveguardian.databinding.BottomSheetVehiclesBinding;
import com.ixvirio.raveguardian.mvp.base.BottomSheetBaseFragment;
import com.ixvirio.raveguardian.mvp.sectionDetail.adapter.VehicleViewType;
import com.ixvirio.raveguardian.utils.StringUtils;

import java.util.Objects;

public class BottomSheetVehicleFragment extends BottomSheetBaseFragment {
    /**
     * Bus tag under which collectData() posts the vehicle; subscribers must register with this
     * same string to receive it.
     */
    public static final String TAG_VEHICLE = "com.zentaza.guardianapp.TAG_VEHICLE";

    private BottomSheetVehiclesBinding screen;

    public static BottomSheetVehicleFragment newInstance() {
        return new BottomSheetVehicleFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the returned view is attached by the fragment machinery.
        screen = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_vehicles, container, false);
        screen.getRoot().setContentDescription(getString(R.string.bottom_sheet_accessibility));
        return screen.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding gets a non-null model before any input arrives. apply() and clearFields()
        // use screen, so they need the view to exist first.
        screen.setVehicle(new Vehicle());
        setUpInputFields();
    }

    @Override
    public boolean collectData() {
        if (fieldsAreNotValid()) {
            return false;
        }

        // The posted object is the one currently held by the binding. The form keeps that same
        // instance until clearFields() or apply() replaces it.
        Vehicle vehicle = screen.getVehicle();
        RxBus.get().post(TAG_VEHICLE, vehicle);
        return true;
    }

    @Override
    public void clearFields() {
        clearField(screen.vehicleMake);
        clearField(screen.vehicleModelName);
        clearField(screen.tietYear);
        clearField(screen.tietColor);
        clearField(screen.tietRegistration);
        clearField(screen.tietRegistrationRegion);
        screen.vehicleMakeLayout.setErrorEnabled(false);
        screen.vehicleColor.setErrorEnabled(false);
        screen.vehicleYear.setErrorEnabled(false);
        // Binds a new empty model instead of reusing the one that was edited before.
        screen.setVehicle(new Vehicle());
    }

    /**
     * Returns true when the form is invalid. Make is checked before colour and the check stops at
     * the first failure, so if both are blank only the make error appears. A valid field gets its
     * text as its content description.
     */
    private boolean fieldsAreNotValid() {
        // requireNonNull throws if the input returns a null Editable.
        String make = Objects.requireNonNull(screen.vehicleMake.getText()).toString();
        if (StringUtils.isBlank(make)) {
            showEmptyInputError(screen.vehicleMakeLayout, R.string.empty_make);
            return true;
        }
        screen.vehicleMake.setContentDescription(make);

        String color = Objects.requireNonNull(screen.tietColor.getText()).toString();
        if (StringUtils.isBlank(color)) {
            showEmptyInputError(screen.vehicleColor, R.string.empty_color);
            return true;
        }
        screen.tietColor.setContentDescription(color);

        return false;
    }

    @Override
    public void apply(Object model) {
        // Throws ClassCastException if the model passed in is not a VehicleViewType.
        Vehicle vehicle = ((VehicleViewType) model).getVehicle();
        screen.setVehicle(vehicle);
    }

    private void clearField(TextInputEditText input) {
        // Focus is cleared before the text is emptied so that no field stays active after a reset.
        input.clearFocus();
        input.setText("");
        input.setContentDescription("");

    }

    /**
     * The same message is set as the layout's content description so screen readers announce the
     * error.
     */
    private void showEmptyInputError(TextInputLayout input, @StringRes int idRes) {
        input.setError(getString(idRes));
        input.setContentDescription(getString(idRes));

    }

    private void setUpInputFields() {
        // RxBinding also emits once on subscribe, which only clears an error that is already off.
        // Both subscriptions go into the base fragment's disposable.
        RxTextView.afterTextChangeEvents(screen.vehicleMake)
                .doOnSubscribe(disposable::add)
                .subscribe(text -> screen.vehicleMakeLayout.setErrorEnabled(false));
        RxTextView.afterTextChangeEvents(screen.tietColor)
                .doOnSubscribe(disposable::add)
                .subscribe(text -> screen.vehicleColor.setErrorEnabled(false));
    }

    private void setTitle(@StringRes int stringRes) {
        screen.titleVehicle.setText(stringRes);
    }

    /**
     * Called by the base fragment in add mode; the title is the only thing that changes.
     */
    @Override
    protected void changeByModeAdd() {
        setTitle(R.string.title_add_vehicle);
    }

    @Override
    protected void changeByModeEdit() {
        setTitle(R.string.title_edit_vehicle);
    }
}
