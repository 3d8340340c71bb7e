/*
 * Backs a single-choice list of site locations shown as radio buttons. The adapter keeps two
 * selections: the stored site given at construction, which nothing here changes afterwards, and
 * the user's current choice, which starts as that same object and is replaced through setSelected.
 * Row clicks and some binds call the SitesItemInteraction set by the host, so it must be set
 * before any row is bound or clicked. replace swaps the list contents and redraws every row.
 */
package com.ixvirio.raveguardian.mvp.siteLocation;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.data.siteLocation.SiteLocation;

import java.util.ArrayList;
import java.util.List;

public class SitesRvAdapter extends RecyclerView.Adapter<SitesRvAdapter.SitesVH> {

    private List<SiteLocation> mSiteLocationList;
    private SiteLocation mUserSelectedSite;
    private SiteLocation mStoredSelectedSite;
    private SitesItemInteraction itemInteraction;
    private boolean isFromSettingsScreen;


    /**
     * The stored site must not be null, because every bind reads the id of the user selection,
     * which starts as this object.
     */
    SitesRvAdapter(SiteLocation mStoredSelectedSite, boolean isFromSettingsScreen, List<SiteLocation> siteLocationList) {
        this.mStoredSelectedSite = mStoredSelectedSite;
        this.mUserSelectedSite = mStoredSelectedSite;
        this.isFromSettingsScreen = isFromSettingsScreen;
        this.mSiteLocationList = siteLocationList;
    }

    void setItemInteraction(SitesItemInteraction itemInteraction){
        this.itemInteraction = itemInteraction;
    }

    /**
     * Does not redraw, so checked states follow the new site only on the next bind.
     */
    public void setSelected(SiteLocation selectedSite){
        this.mUserSelectedSite = selectedSite;
    }

    SiteLocation getUserSelectedSite(){
        return this.mUserSelectedSite;
    }

    SiteLocation getStoredSelectedSite(){
        return this.mStoredSelectedSite;
    }


    static class SitesVH extends RecyclerView.ViewHolder {

        private RadioButton radioButton;

        SitesVH(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.radioButton);
        }
    }

    @NonNull
    @Override
    public SitesVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.organization_view_holder, parent, false);
        return new SitesVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SitesVH holder, int position) {
        final SiteLocation siteLocation = mSiteLocationList.get(position);

        holder.radioButton.setText(siteLocation.getName());
        // Only the row whose id equals the current user selection is checked; rows are recycled,
        // so the checked state is set again on every bind.
        holder.radioButton.setChecked(siteLocation.getId() == mUserSelectedSite.getId());
        holder.radioButton.setOnClickListener((View view) -> {
            itemInteraction.onCheckedListener(siteLocation);
            if (isFromSettingsScreen) {
                    itemInteraction.isButtonEnabled(siteLocation);

            } else {
                itemInteraction.isButtonEnabled(siteLocation);
            }
        });

        // Outside the settings screen, once a site with a nonzero id is selected, each bound row
        // reports its own site through isButtonEnabled, so binding three rows makes three calls.
        if (!isFromSettingsScreen) {
            if(mUserSelectedSite.getId() != 0) {
                itemInteraction.isButtonEnabled(siteLocation);
            }
        }
    }


    @Override
    public int getItemCount() {
        return mSiteLocationList.size();
    }

    /**
     * Clears and refills the same list object given to the constructor, so the caller's list
     * changes too.
     */
    public void replace(ArrayList<SiteLocation> siteLocations) {
        mSiteLocationList.clear();
        mSiteLocationList.addAll(siteLocations);
        notifyDataSetChanged();
    }

    /**
     * onCheckedListener receives each clicked site; isButtonEnabled is called on every click and,
     * outside settings, on binds.
     */
    interface SitesItemInteraction {
        void onCheckedListener(SiteLocation siteLocation);
        void isButtonEnabled(SiteLocation siteLocation);
    }

}
