/*
 * Creates and binds rows for emergency contacts. It inflates the emergency item layout into a
 * data-bound holder, and on bind it hands that holder the shared callback before filling it from
 * the item.
 */
package com.ixvirio.raveguardian.mvp.sectionDetail.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.altevan.helpers.adapterDelegate.ViewType;
import com.altevan.helpers.adapterDelegate.ViewTypeDelegateAdapter;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.databinding.ProfileDetailEmergencyItemBinding;

class EmergencyAdapterDelegate implements ViewTypeDelegateAdapter {

    private ActionsCallback<EmergencyViewType> mCallback;

    public EmergencyAdapterDelegate(ActionsCallback<EmergencyViewType> callback) {
        this.mCallback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ProfileDetailEmergencyItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.profile_detail_emergency_item,
                parent,
                false);

        return new EmergencyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, ViewType item, int position) {
        // Skips items whose view type is not the emergency layout, so the casts below are only
        // made on emergency items.
        if (item.getViewType() != R.layout.profile_detail_emergency_item) return;

        EmergencyViewHolder vh = (EmergencyViewHolder) holder;
        EmergencyViewType vt = (EmergencyViewType) item;

        // The holder is built with only its binding, so the callback given to this delegate is
        // attached here before bind runs.
        vh.setCallback(mCallback);
        vh.bind(vt);
    }
}
