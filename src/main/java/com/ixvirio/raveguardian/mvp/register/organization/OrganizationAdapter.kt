/*
 * A RecyclerView adapter that shows organizations as radio-button rows. replace swaps the whole
 * list and redraws it. Each bound row compares its item to selected to decide its checked state.
 */
package com.ixvirio.raveguardian.mvp.register.organization

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.data.settings.SettingsRepository
import com.ixvirio.raveguardian.model.Organization

class OrganizationAdapter(private val settingsRepository: SettingsRepository) : RecyclerView.Adapter<OrganizationVH>() {
    private val items = mutableListOf<Organization>()

    /**
     * Assigning this does not refresh visible rows; they pick it up only when rebound.
     */
    var selected: Organization? = null
    var itemInteraction: OrganizationItemInteraction? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewtype: Int): OrganizationVH {
        // itemInteraction is captured when the holder is created, so it must be set before rows
        // exist. Existing holders never see later changes.
        return OrganizationVH(LayoutInflater.from(parent.context).inflate(R.layout.organization_view_holder, parent, false), itemInteraction)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(vh: OrganizationVH, pos: Int) {
        vh.bind(items[pos], selected)
    }


    /**
     * Copies the given list into items, so later changes to the caller's list have no effect. An
     * empty list clears the rows.
     */
    fun replace(organizations: List<Organization>) {
        items.clear()
        items.addAll(organizations)
        notifyDataSetChanged()
    }

}
