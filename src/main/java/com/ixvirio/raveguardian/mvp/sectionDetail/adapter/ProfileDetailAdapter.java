/*
 * Shows a mixed list of emergency contacts and vehicles by routing each row to a delegate. An
 * item's view type is its layout resource id, and the adapter uses that id to look up the delegate
 * that creates and binds the holder. The delegate map is filled once in the constructor, which
 * also hands each delegate its callback.
 */
package com.ixvirio.raveguardian.mvp.sectionDetail.adapter;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.altevan.helpers.adapterDelegate.ViewType;
import com.altevan.helpers.adapterDelegate.ViewTypeDelegateAdapter;
import com.ixvirio.raveguardian.R;

import java.util.ArrayList;
import java.util.List;

public class ProfileDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ViewType> mList;
    /**
     * Maps a layout resource id to the delegate that creates and binds that kind of row.
     */
    private SparseArrayCompat<ViewTypeDelegateAdapter> mDelegates;

    public ProfileDetailAdapter(ActionsCallback<EmergencyViewType> emergencyCallback, ActionsCallback<VehicleViewType> vehicleCallback) {
        this.mList = new ArrayList<>();
        this.mDelegates = new SparseArrayCompat<>();
        mDelegates.put(R.layout.profile_detail_emergency_item, new EmergencyAdapterDelegate(emergencyCallback));
        mDelegates.put(R.layout.profile_detail_vehicle_item, new VehicleAdapterDelegate(vehicleCallback));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mDelegates.get(viewType).onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewType item = mList.get(position);
        mDelegates.get(getItemViewType(position)).onBindViewHolder(holder, item, position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getViewType();
    }

    /**
     * Replaces the whole list rather than appending: it clears first, then redraws every row.
     */
    public void addAll(List<? extends ViewType> items) {
        mList.clear();
        mList.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Removes one row and notifies only that position, so just that row changes on screen.
     */
    public void remove(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
    }

    public ViewType getItem(int position) {
        return mList.get(position);
    }
}
