/*
 * Creates and binds vehicle rows. It inflates the vehicle item layout and sets the first row's car
 * icon and grey tint once at creation. On bind it gives the holder the callback before filling it
 * from the item.
 */
package com.ixvirio.raveguardian.mvp.sectionDetail.adapter;

import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.altevan.helpers.adapterDelegate.ViewType;
import com.altevan.helpers.adapterDelegate.ViewTypeDelegateAdapter;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.databinding.ProfileDetailVehicleItemBinding;

public class VehicleAdapterDelegate implements ViewTypeDelegateAdapter {

    private ActionsCallback<VehicleViewType> callback;

    public VehicleAdapterDelegate(ActionsCallback<VehicleViewType> mCallback) {
        this.callback = mCallback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ProfileDetailVehicleItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.profile_detail_vehicle_item,
                parent,
                false);
        // The icon and tint are the same for every vehicle, so they are set once here rather than
        // on each bind.
        binding.row1.rowImage.setImageResource(R.drawable.ic_car_black_24dp);
        binding.row1.rowImage.setColorFilter(ContextCompat.getColor(parent.getContext(), R.color.grey));
        return new VehicleViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, ViewType item, int position) {
        // Ignores items of other view types so the casts below are only made on vehicle items.
        if (item.getViewType() != R.layout.profile_detail_vehicle_item) return;

        VehicleViewHolder vh = (VehicleViewHolder) holder;
        VehicleViewType vt = (VehicleViewType) item;
        vh.setCallback(callback);
        vh.bind(vt);
    }
}
