/*
 * Shows up to three vehicle slots of the profile screen in one RecyclerView row, filling each
 * slot's make-and-colour and registration text and hiding unused slots. Construction wires the
 * edit views to an editor by their tag order, makes the header start the add flow, and sets the
 * empty message, all from the storage's items at that moment. Only bind takes the list to display,
 * so it should come from the same storage.
 */
package com.ixvirio.raveguardian.mvp.profile

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.annimon.stream.Stream
import com.altevan.helpers.context
import com.altevan.helpers.getChildsByTag
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.data.myProfile.Vehicle
import com.ixvirio.raveguardian.data.myProfile.VehiclesStorage
import com.ixvirio.raveguardian.databinding.ProfileVehiclesLayoutBinding
import com.ixvirio.raveguardian.mvp.sectionDetail.SectionDetailActivity
import com.ixvirio.raveguardian.mvp.sectionDetail.SectionDetailFactory
import com.ixvirio.raveguardian.mvp.sectionDetail.domain.ProfileDetail
import com.ixvirio.raveguardian.utils.logging.Analytics

class ProfileVehicleViewHolder(val screen: ProfileVehiclesLayoutBinding, var vehiclesStorage: VehiclesStorage) : RecyclerView.ViewHolder(screen.root) {
    init {
        Analytics.hideSensitiveView(screen.root)
        refreshEmptyState()

        // The nth view tagged as edit opens the editor at position n, so the layout's tag order
        // must match slot order.
        screen.root.getChildsByTag(R.string.tag_edit)
                .forEachIndexed { index, view -> view.setOnClickListener { startVehicleEditActivity(index) } }

        // resetVehiclesHeader, called just after, keeps or clears this listener depending on the
        // stored count.
        screen.header.setOnClickListener { vehiclesAddClick() }
        resetVehiclesHeader()
    }

    fun bind(list: List<Vehicle>) {
        val vehiclesMakeAndColor = vehiclesMakeAndColor()
        val vehiclesRegistration = vehiclesRegistration()
        val childsByTag = itemView.getChildsByTag(R.string.tag_root)
        // The list must not be longer than the tagged slots, since each index reads the slot lists
        // directly.
        list.forEachIndexed { index, it ->
            val vehicleNumber = index + 1
            childsByTag[index].visibility = View.VISIBLE
            setUserDetailsText(vehiclesMakeAndColor[index], it.makeAndColor)
            setUserDetailsText(vehiclesRegistration[index], it.registration)
            // Example: a second vehicle "Red Ford" gets the accessibility label followed by "2.
            // Red Ford".
            childsByTag[index].contentDescription = context.getString(R.string.accessibility_vehicle) + vehicleNumber + ". " + it.makeAndColor
        }

        // Hide the remaining vehicle slots of the three available
        Stream.range(list.size, 3).forEach { index -> childsByTag[index].visibility = View.GONE }
    }

    private fun resetVehiclesHeader() {
        // At three or more stored vehicles the header stops reacting and its add icon is hidden.
        if (vehiclesStorage.getItems().size >= 3) {
            screen.header.setOnClickListener(null)
            screen.headerAdd.visibility = View.GONE
        } else {
            screen.header.setOnClickListener { vehiclesAddClick() }
            screen.headerAdd.visibility = View.VISIBLE
        }
    }

    /**
     * itemPosition is the index of the clicked edit view and is passed with the full item list.
     */
    internal fun startVehicleEditActivity(itemPosition: Int) {
        val items = vehiclesStorage.getItems()
        if (items.size >= itemPosition) {
            val detail = SectionDetailFactory.factory(screen.root.context, ProfileDetail.Types.VEHICLES, ProfileDetail.Mode.EDIT)
            SectionDetailActivity.start(itemView.context, detail, items, itemPosition)
        }
    }

    private fun vehiclesAddClick() {
        val detail = SectionDetailFactory.factory(screen.root.context, ProfileDetail.Types.VEHICLES, ProfileDetail.Mode.ADD)
        // No position is passed here, unlike the edit path.
        SectionDetailActivity.start(itemView.context, detail, vehiclesStorage.getItems())
    }

    private fun vehiclesMakeAndColor(): List<TextView> {
        // Only TextViews with the tag are kept, in the order returned, so index i lines up with
        // slot i.
        return screen.root.getChildsByTag(R.string.tag_message).filter { it is TextView }.map { it as TextView }
    }

    private fun vehiclesRegistration(): List<TextView> {
        return screen.root.getChildsByTag(R.string.tag_registration).filter { it is TextView }.map { it as TextView }
    }

    private fun refreshEmptyState() {
        if (vehiclesStorage.getItems().isEmpty()) {
            showNoVehicles()
        } else {
            hideNoVehicles()
        }
    }

    private fun showNoVehicles() {
        screen.noItemsMessage.visibility = View.VISIBLE
        // For screen readers the empty message is read with the vehicles label in front.
        screen.noItemsMessage.contentDescription = screen.noItemsMessage.context.getString(R.string.vehicles) + ". " + screen.noItemsMessage.text.toString()
    }

    private fun hideNoVehicles() {
        screen.noItemsMessage.visibility = View.GONE
        screen.noItemsMessage.contentDescription = screen.noItemsMessage.text.toString()
    }

    private fun setUserDetailsText(textView: TextView, text: String?) {
        // Null, empty or whitespace-only text hides the view rather than showing a blank line.
        if (text.isNullOrBlank()) {
            textView.visibility = View.GONE
        } else {
            textView.text = text
            textView.visibility = View.VISIBLE
        }
    }

}
