/*
 * Shows one emergency contact in a swipeable list: three icon-and-text rows for relationship,
 * primary and alternative contact, plus edit and delete controls that forward to a shared
 * callback. The binding constructor stores the layout binding and hides the name and rows from
 * analytics once per holder. bind runs on each reuse, refreshing text, icons, accessibility labels
 * and click listeners. foregroundView and backgroundView hand the swipe handling its top layer and
 * the delete layer underneath.
 */
package com.ixvirio.raveguardian.mvp.sectionDetail.adapter

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import com.altevan.helpers.getString
import com.altevan.helpers.getStringArray
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.data.myProfile.EmergencyContact
import com.ixvirio.raveguardian.databinding.ProfileDetailEmergencyItemBinding
import com.ixvirio.raveguardian.utils.logging.Analytics

class EmergencyViewHolder private constructor(itemView: View) : RecyclerView.ViewHolder(itemView),
        SwipableViewHolder {
    /**
     * Assigned only in the binding constructor; the primary constructor is private, so it is set
     * before bind can run.
     */
    private lateinit var screen: ProfileDetailEmergencyItemBinding
    /**
     * When null, taps on edit or delete do nothing because of the safe calls below.
     */
    var callback: ActionsCallback<EmergencyViewType>? = null

    constructor(binding: ProfileDetailEmergencyItemBinding): this(binding.root) {
        this.screen = binding
        val viewsToHide: Array<View> = arrayOf(screen.row1.root, screen.row2.root, screen.row3.root, screen.itemName)
        Analytics.hideSensitiveViews(*viewsToHide)
    }


    fun bind(profileDetail: EmergencyViewType) {
        val contact = profileDetail.emergencyContact
        setAccessibility(contact)
        screen.itemName.text = contact.name
        val primary = contact.primary
        val alternative = contact.alternative

        screen.row1.rowText.text = contact.relationshipOrNone
        screen.row2.rowText.text = primary.dataOrNone
        screen.row3.rowText.text = alternative.dataOrNone

        screen.row1.rowImage.setImageResource(R.drawable.ic_relations)

        // A phone or N/A value gets the phone icon. If none of isPhone, isNA or isEmail holds, no
        // branch runs and the image left from a previous bind stays.
        when {
            primary.isPhone() || primary.isNA() -> screen.row2.rowImage.setImageResource(R.drawable.ic_phone_android_black_24dp)
            primary.isEmail() -> screen.row2.rowImage.setImageResource(R.drawable.ic_email_black_24dp)
        }

        when {
            alternative.isPhone() || alternative.isNA() -> screen.row3.rowImage.setImageResource(R.drawable.ic_phone_android_black_24dp)
            alternative.isEmail() -> screen.row3.rowImage.setImageResource(R.drawable.ic_email_black_24dp)
        }
        // Applies pending binding changes now instead of on the next frame, so a recycled row does
        // not show stale data.
        screen.executePendingBindings()

        // Listeners are replaced on every bind so they capture the current item; three views (the
        // action icon and the background delete icon and text) all lead to delete.
        screen.actions.deleteImageView.setOnClickListener {
            delete(it, profileDetail)
        }
        screen.actions.editImageView.setOnClickListener {
            edit(it, profileDetail)
        }

        screen.delete.deleteIcon.setOnClickListener {
            delete(it, profileDetail)
        }

        screen.delete.deleteText.setOnClickListener {
            delete(it, profileDetail)
        }
    }

    private fun setAccessibility(contact: EmergencyContact) {
        // Clears the row-level description and focus so accessibility focus goes to the labelled
        // child views instead.
        screen.root.contentDescription = null
        screen.root.isFocusable = false
        screen.actions.editImageView.contentDescription = "Edit Emergency for ${contact.name}"
        screen.actions.deleteImageView.contentDescription = "Delete Emergency for ${contact.name}"
        // Numbered by adapterPosition as read during bind, with the contact name as the spoken
        // label.
        screen.removable.contentDescription = screen.getStringArray(R.array.accessibility_numbering, adapterPosition,
                "Emergency contact. ${contact.name}")
        screen.row1.rowImage.contentDescription = screen.getString(R.string.accessibility_relationship)
        screen.row2.rowImage.contentDescription = screen.getString(R.string.accessibility_primary_contact)
        screen.row3.rowImage.contentDescription = screen.getString(R.string.accessibility_alternate_contact)
    }

    /**
     * Hands the clicked view, the bound item and this holder to the callback.
     */
    private fun edit(v: View, profileDetail: EmergencyViewType) = callback?.edit(v, profileDetail, this)

    private fun delete(v: View, profileDetail: EmergencyViewType) = callback?.delete(v, profileDetail, this)

    /**
     * The removable layout is the swipe foreground; backgroundView returns the delete layout that
     * sits beneath it.
     */
    override fun foregroundView(): ConstraintLayout = screen.removable

    override fun backgroundView(): View = screen.delete.root
}
