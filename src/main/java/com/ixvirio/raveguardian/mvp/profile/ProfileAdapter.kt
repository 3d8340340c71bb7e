/*
 * Shows the profile screen as a list of sections (custom fields, location sharing, emergency
 * contacts and vehicles), each backed by a section entry kept in an insertion-ordered map. insert
 * builds that map from the metadata section list and must run before the list shows anything.
 * applyCustomFields, applyEmergencies and applyVehicles then update the existing entries in place.
 * Each entry's view type is a layout resource id, which onCreateViewHolder turns into the matching
 * binding and holder, and onBindViewHolder casts the entry according to the holder's type.
 */
package com.ixvirio.raveguardian.mvp.profile

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.altevan.helpers.adapterDelegate.ViewType
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.data.Metadata
import com.ixvirio.raveguardian.data.myProfile.CustomFieldDescriptionStorage
import com.ixvirio.raveguardian.data.myProfile.CustomFields
import com.ixvirio.raveguardian.data.myProfile.EmergencyContact
import com.ixvirio.raveguardian.data.myProfile.EmergencyStorage
import com.ixvirio.raveguardian.data.myProfile.MyProfileStorage
import com.ixvirio.raveguardian.data.myProfile.Vehicle
import com.ixvirio.raveguardian.data.myProfile.VehiclesStorage
import com.ixvirio.raveguardian.databinding.DomainCustomViewBinding
import com.ixvirio.raveguardian.databinding.LayoutProfileSharingBinding
import com.ixvirio.raveguardian.databinding.ProfileEmergencyLayoutBinding
import com.ixvirio.raveguardian.databinding.ProfileVehiclesLayoutBinding
import com.ixvirio.raveguardian.mvp.sectionEmergency.EmergencySectionViewHolder

class ProfileAdapter(private val customFieldDescriptionStorage: CustomFieldDescriptionStorage,
                     private val myProfileStorage: MyProfileStorage,
                     private val vehicleStorage: VehiclesStorage,
                     private val emergencyStorage: EmergencyStorage)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Keys are the section's index in the list given to insert, and values are the section
     * entries. Adapter positions come from iteration order, not from the keys, so a skipped
     * section leaves a gap in the keys but not in the positions: sections [custom, unrecognised,
     * sharing] give keys 0 and 2 at positions 0 and 1.
     */
    private val mViewTypeList = LinkedHashMap<Int, ViewType>()
    /**
     * Numbers of the custom fields in the current metadata, refilled by mangeValidList;
     * onBindViewHolder hides any custom section whose number is not here.
     */
    private val mValidCustomList = arrayListOf<Int>()

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Refreshes the valid numbers from metadata before a holder can be bound, so the first
        // bind checks against current metadata.
        mangeValidList()
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        // viewType is the layout id returned by getItemViewType, so it doubles as the resource to
        // inflate; any other id throws.
        return when (viewType) {
            R.layout.domain_custom_view -> {
                val screen = DataBindingUtil.inflate<DomainCustomViewBinding>(layoutInflater, viewType, viewGroup, false)
                ProfileCustomFieldViewHolder(screen)
            }
            R.layout.layout_profile_sharing -> {
                val screen = DataBindingUtil.inflate<LayoutProfileSharingBinding>(layoutInflater, viewType, viewGroup, false)
                ProfileSharingViewHolder(screen)
            }
            R.layout.profile_emergency_layout -> {
                val screen = DataBindingUtil.inflate<ProfileEmergencyLayoutBinding>(layoutInflater, viewType, viewGroup, false)
                EmergencySectionViewHolder(screen)
            }
            R.layout.profile_vehicles_layout -> {
                val screen = DataBindingUtil.inflate<ProfileVehiclesLayoutBinding>(layoutInflater, viewType, viewGroup, false)
                ProfileVehicleViewHolder(screen, vehicleStorage)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Copies the values to a list on every call and indexes it by position; the entry's
        // ViewType supplies the layout id.
        return mViewTypeList.values.toList()[position].viewType
    }

    override fun getItemCount(): Int {
        return mViewTypeList.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, pos: Int) {
        // The cast in each branch holds because the holder was created from the view type of the
        // entry at this same position.
        val values = mViewTypeList.values.toList()
        when (viewHolder) {
            is ProfileCustomFieldViewHolder -> {
                val customField = values[pos] as CustomFieldSection
                viewHolder.bind(customField.customField, customFieldDescriptionStorage)

                // Custom fields missing from the metadata are collapsed to an empty, hidden item
                if (mValidCustomList.contains(customField.customField.number)) {
                    // Margins and size are set in full on every bind because a recycled view may
                    // still carry the 0x0 params set by the hidden branch below.
                    val margin = viewHolder.itemView.resources.getDimensionPixelSize(R.dimen.padding_large)

                    viewHolder.itemView.visibility = View.VISIBLE

                    (viewHolder.itemView.layoutParams as RecyclerView.LayoutParams).also {
                        it.topMargin = margin
                        it.leftMargin = margin
                        it.rightMargin = margin
                        it.bottomMargin = margin
                        it.height = RecyclerView.LayoutParams.WRAP_CONTENT
                        it.width = RecyclerView.LayoutParams.MATCH_PARENT

                        viewHolder.itemView.layoutParams = it
                    }
                } else {
                    viewHolder.itemView.visibility = View.GONE

                    // Zero-sized params together with GONE make the hidden item take no space in
                    // the list.
                    viewHolder.itemView.layoutParams = RecyclerView.LayoutParams(0,0)
                }
            }
            is ProfileSharingViewHolder -> {
                val sharing = values[pos] as LocationSharingSection
                viewHolder.bind(sharing.sharing)
            }
            is EmergencySectionViewHolder -> {
                val emergencySection = values[pos] as EmergencySection
                viewHolder.apply(emergencySection.emergencies)
            }
            is ProfileVehicleViewHolder -> {
                val vehicleSection = values[pos] as VehicleSection
                viewHolder.bind(vehicleSection.vehicles)
            }
        }
    }

    private fun mangeValidList() {
        mValidCustomList.clear()
        // Collects the number of every custom field in the current metadata; if the metadata has
        // no custom fields, every custom section is hidden.
        for (i in 0 until myProfileStorage.metadataStorage.getMetadata().customFields.size) {
            mValidCustomList.add(myProfileStorage.metadataStorage.getMetadata().customFields[i].number)
        }
    }

    /**
     * Rebuilds all entries from the sections. Flags are tested in order, so the first match wins,
     * and a section with none of the four flags gets no entry. When customFields has no entry with
     * the section's number, a fallback is built from the section's number, with its name used for
     * both remaining arguments.
     */
    fun insert(customFields: List<CustomFields>, sections: List<Metadata.Section>) {
        // Put the view type in the list in the correct order
        mViewTypeList.clear()
        sections.forEachIndexed { index, section ->
            when {
                section.isCustom -> {
                    val field = customFields.firstOrNull { it.number == section.customNumber }
                            ?: CustomFields(section.customNumber, section.name, section.name)
                    mViewTypeList[index] = CustomFieldSection(field)
                }
                section.isSharing -> {
                    // The sharing state is read once here; a later change shows only after another
                    // insert.
                    mViewTypeList[index] = LocationSharingSection(myProfileStorage.isSharingProfile)
                }
                section.isEmergency -> mViewTypeList[index] = EmergencySection(emergencyStorage.items)
                section.isVehicle -> mViewTypeList[index] = VehicleSection(vehicleStorage.items)
            }
        }

        notifyDataSetChanged()
    }

    /**
     * Replaces the custom entries under their existing keys. A LinkedHashMap keeps a replaced key
     * in its old place, so positions are unchanged, while a key that insert never added is
     * appended at the end. Non-custom entries are left untouched.
     */
    fun applyCustomFields(customFields: List<CustomFields>, sections: List<Metadata.Section>) {
        mangeValidList()
        sections.forEachIndexed { index, section ->
            when {
                section.isCustom -> {
                    val field = customFields.firstOrNull { it.number == section.customNumber }
                            ?: CustomFields(section.customNumber, section.name, section.name)
                    mViewTypeList[index] = CustomFieldSection(field)
                }
            }
        }

        notifyDataSetChanged()
    }

    fun applyEmergencies(list: List<EmergencyContact>) {
        // Refills every emergency section with the list's contents. The position comes from
        // indexOf over the values, which compares with equals, and the section itself is passed as
        // the change payload.
        mViewTypeList.filterValues { it is EmergencySection }
                .map { it.value as EmergencySection }
                .forEach { emergencySection ->
                    emergencySection.emergencies.clear()
                    emergencySection.emergencies.addAll(list)

                    notifyItemChanged(mViewTypeList.values.indexOf(emergencySection), emergencySection)
                }
    }

    /**
     * Works like applyEmergencies, but for the vehicle sections.
     */
    fun applyVehicles(list: List<Vehicle>) {
        mViewTypeList.filterValues { it is VehicleSection }
                .map { it.value as VehicleSection }
                .forEach { vehicleSection ->
                    vehicleSection.vehicles.clear()
                    vehicleSection.vehicles.addAll(list)

                    notifyItemChanged(mViewTypeList.values.indexOf(vehicleSection), vehicleSection)
                }
    }
}
