/*
 * Defines the calls a presenter makes on the section detail screen. Through them it fills and
 * empties the item list, switches between the list and its empty state, shows or hides the action
 * button, and reports loading, validation, save and delete results with undo.
 */
package com.ixvirio.raveguardian.mvp.sectionDetail;

import android.os.Parcelable;

import com.ixvirio.raveguardian.data.myProfile.EmergencyContact;
import com.ixvirio.raveguardian.data.myProfile.Vehicle;

import java.util.ArrayList;
import java.util.List;

interface SectionDetailContract {
    interface ProfileDetailView {
        void disableZeroState(ArrayList<Parcelable> detailList);

        void hideEmptyLayout();

        void showEmptyLayout();

        void showFab();

        /**
         * Takes the item count and decides from it whether the action button and the empty layout
         * are shown.
         */
        void updateFab(int n);

        void hideFab();

        void onSaveSuccessful();

        void onSaveFailed();

        void showLoading(int stringId);

        void hideLoading();

        void onValidationFailed(int errorResId);

        void showDeleteFail(int errorResId);

        void showEmergencies(List<EmergencyContact> emergencies);

        void showVehicles(List<Vehicle> vehicles);

        void showUndoSnackbar(int position, EmergencyContact emergencyContact);

        void showUndoSnackbar(int position, Vehicle vehicle);

        void onTimeExpired();

        void remove(int position);
    }
}
