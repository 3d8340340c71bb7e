/*
 * The view holder for one organization row. It looks up the radio button once. bind resets the
 * click listener, text and checked state every time, because holders are reused for different
 * items.
 */
package com.ixvirio.raveguardian.mvp.register.organization

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RadioButton
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.model.Organization

class OrganizationVH(itemView: View,
                     private val itemInteraction: OrganizationItemInteraction?) : RecyclerView.ViewHolder(itemView) {

    var button: RadioButton = itemView.findViewById<View>(R.id.radioButton) as RadioButton

    fun bind(organization: Organization, selected: Organization?) {
        button.setOnClickListener { itemInteraction?.onCheckedListener(organization) }
        button.text = organization.name
        // Uses Organization equality; a null selected leaves every row unchecked.
        button.isChecked = organization == selected
        button.isSelected = organization == selected
    }

}
