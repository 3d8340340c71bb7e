/*
 * Holds one vehicle row and forwards its taps to a callback. The constructor passes the name view
 * and the first row's view to Analytics.hideSensitiveViews and sets the accessibility order. bind
 * fills the views from the vehicle and wires the edit button plus three delete targets. Each
 * target goes through a null check on the callback that the delegate sets.
 */
package com.ixvirio.raveguardian.mvp.sectionDetail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.altevan.helpers.AccessibilitiesKt;
import com.altevan.helpers.accessibility.ViewExtensionsKt;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.data.myProfile.Vehicle;
import com.ixvirio.raveguardian.databinding.ProfileDetailVehicleItemBinding;
import com.ixvirio.raveguardian.utils.logging.Analytics;

public class VehicleViewHolder extends RecyclerView.ViewHolder implements SwipableViewHolder {
    private ActionsCallback<VehicleViewType> mCallback;
    private ProfileDetailVehicleItemBinding screen;

    public VehicleViewHolder(ProfileDetailVehicleItemBinding s) {
        super(s.getRoot());
        this.screen = s;
        Analytics.hideSensitiveViews(screen.itemName, screen.row1.getRoot());
        // Makes accessibility traversal reach the edit button after the item name.
        ViewExtensionsKt.accessibilityTraversalAfter(screen.actions.editImageView, screen.itemName);
    }

    public void bind(VehicleViewType data) {
        Vehicle vehicle = data.getVehicle();

        screen.setVehicle(vehicle);
        screen.row1.rowText.setText(vehicle.getRegistration());
        screen.actions.editImageView.setOnClickListener(v -> edit(v, data));
        screen.actions.deleteImageView.setOnClickListener(v -> delete(v, data));

        screen.actions.deleteImageView.setContentDescription(itemView.getContext().getString(R.string.accessibility_delete_vehicle));
        AccessibilitiesKt.changeAccessibilityDoubleTap(screen.actions.deleteImageView, itemView.getContext().getString(R.string.action_delete));
        screen.actions.editImageView.setContentDescription(itemView.getContext().getString(R.string.title_edit_vehicle));

        // Applies the pending vehicle binding now rather than on the next frame, so the row shows
        // the new data at once.
        screen.executePendingBindings();

        // The icon and text in the background delete view call delete too, exactly like the delete
        // button.
        screen.delete.deleteIcon.setOnClickListener(v -> delete(v, data));
        screen.delete.deleteText.setOnClickListener(v -> delete(v, data));
    }

    private void edit(View v, VehicleViewType data) {
        // Taps are dropped until setCallback has been called.
        if (mCallback == null) return;

        mCallback.edit(v, data, this);
    }

    private void delete(View v, VehicleViewType data) {
        if (mCallback == null) return;

        mCallback.delete(v, data, this);
    }

    @Override
    public View foregroundView() {
        return screen.removable;
    }

    @Override
    public View backgroundView() {
        return screen.delete.getRoot();
    }

    public void setCallback(ActionsCallback<VehicleViewType> callback) {
        this.mCallback = callback;
    }

}
