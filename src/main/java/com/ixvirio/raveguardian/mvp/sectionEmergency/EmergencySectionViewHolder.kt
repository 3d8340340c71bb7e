/*
 * Binds a profile card that lists emergency contacts and opens the section detail screen in add or
 * edit mode. Rows, name labels and edit controls are found by view tags and matched by their order
 * in the layout, so the nth edit control edits the nth stored contact. The add header and the edit
 * lookup read the injected storage, while apply draws names from the list it is handed. A new
 * holder starts in the empty state and shows contacts only after apply is called.
 */
package com.ixvirio.raveguardian.mvp.sectionEmergency

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.altevan.helpers.getChildsByTag
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.data.myProfile.EmergencyContact
import com.ixvirio.raveguardian.data.myProfile.EmergencyStorage
import com.ixvirio.raveguardian.databinding.ProfileEmergencyLayoutBinding
import com.ixvirio.raveguardian.di.Injection
import com.ixvirio.raveguardian.mvp.sectionDetail.SectionDetailActivity
import com.ixvirio.raveguardian.mvp.sectionDetail.SectionDetailFactory
import com.ixvirio.raveguardian.mvp.sectionDetail.domain.ProfileDetail
import com.ixvirio.raveguardian.utils.logging.Analytics

class EmergencySectionViewHolder(val screen: ProfileEmergencyLayoutBinding) : RecyclerView.ViewHolder(screen.root) {
    /**
     * Resolved on first use, so storage is not reached until apply or a click needs the stored
     * items.
     */
    private val emergencyStorage: EmergencyStorage by lazy { Injection.repo().provideEmergencyStorage() }

    init {
        Analytics.hideSensitiveViews(screen.root)
        enableEmptyState()
        screen.header.setOnClickListener { emergencyAddClick() }
        // Edit controls are numbered from one in tag order, so the first tagged view maps to
        // position 1.
        screen.root.getChildsByTag(R.string.tag_edit).forEachIndexed { index, childView ->
            childView.setOnClickListener { startEmergencyEditActivity(position = index + 1) }
        }
    }

    // position is 1-based
    private fun startEmergencyEditActivity(position: Int) {
        // For the third edit control, position is 3: it opens only when at least three contacts
        // are stored and passes list index 2; with fewer contacts the tap does nothing.
        emergencyStorage.items.takeIf { it.size >= position }
                ?.let { contacts ->
                    screen.root.apply {
                        val sectionDetail = SectionDetailFactory.factory(context, ProfileDetail.Types.EMERGENCY, ProfileDetail.Mode.EDIT)
                        SectionDetailActivity.start(itemView.context, sectionDetail, contacts, position - 1)
                    }
                }
    }

    fun apply(contact: List<EmergencyContact>?) {
        // The header state comes from storage, not from the list passed in, and is refreshed
        // before the rows are drawn.
        resetEmergencyHeader()
        if (contact.isNullOrEmpty()) {
            enableEmptyState()
        } else {
            disableEmptyState()
            val textviews = screen.root.getChildsByTag(R.string.tag_message).map { it as TextView }
            val rows = screen.root.getChildsByTag(R.string.tag_root)
            // Rows and name labels are matched by index, so contact 0 fills the first tagged row
            // and the first tagged label.
            contact.forEachIndexed { index, emergencyContact ->
                screen.rows.referencedIds.run {

                    rows[index].visibility = View.VISIBLE
                    // Only the name is shown; a null or blank name hides its label while the row
                    // stays visible.
                    setUserDetailsText(textviews[index], emergencyContact.name)
                }
            }
        }
    }

    private fun setUserDetailsText(textView: TextView, text: String?) {
        if (text.isNullOrBlank()) {
            textView.visibility = View.GONE
        } else {
            textView.text = text
            textView.visibility = View.VISIBLE
        }
    }

    // The add action is disabled once three contacts are stored
    private fun resetEmergencyHeader() {
        if (emergencyStorage.items.size >= 3) {
            screen.header.setOnClickListener(null)
            screen.headerAdd.visibility = View.GONE
        } else {
            enableEmergencyAddClick()
            screen.headerAdd.visibility = View.VISIBLE
        }
    }

    private fun enableEmptyState() {
        screen.noItemsMessage.visibility = View.VISIBLE
        // The empty card is announced as the header title, a period, then the empty-state message.
        screen.root.contentDescription = "${screen.headerTitle.text}. ${itemView.context.getString(R.string.accessibility_empty_state_emergency)}"
        getTextViews().apply {
            // Rows and labels are paired by index, and passing an empty string hides each label
            // along with its row.
            getRowsRoot().forEachIndexed { index, rows ->
                rows.visibility = View.GONE
                setUserDetailsText(this[index], "")
            }
        }
    }

    private fun disableEmptyState() {
        screen.noItemsMessage.visibility = View.GONE
        // With contacts present, the description is the header title alone.
        screen.root.contentDescription = screen.headerTitle.text.toString()
    }

    fun hide() {
        screen.root.visibility = View.GONE
    }

    fun show() {
        screen.root.visibility = View.VISIBLE
    }

    private fun enableEmergencyAddClick() {
        screen.header.setOnClickListener { emergencyAddClick() }
    }

    private fun emergencyAddClick() {
        screen.root.run {
            val sectionDetail = SectionDetailFactory.factory(context, ProfileDetail.Types.EMERGENCY, ProfileDetail.Mode.ADD)
            // Add mode receives the whole stored list and no index, unlike the edit path.
            SectionDetailActivity.start(itemView.context, sectionDetail, emergencyStorage.items)
        }
    }

    /**
     * Same tag lookup that apply uses; enableEmptyState pairs this list by index with getRowsRoot.
     */
    fun getTextViews(): List<TextView> = screen.root.getChildsByTag(R.string.tag_message).map { it as TextView }

    fun getRowsRoot() = screen.root.getChildsByTag(R.string.tag_root)
}
