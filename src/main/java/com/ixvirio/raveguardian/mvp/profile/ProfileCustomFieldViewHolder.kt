/*
 * Binds one custom profile field to its card: a title, a 48x48 icon with a placeholder drawable,
 * and a description line. Tapping the title or the add button opens CustomSectionActivity with the
 * field's number, label and placeholder and all stored descriptions.
 */
package com.ixvirio.raveguardian.mvp.profile

import android.support.v7.widget.RecyclerView
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.data.myProfile.CustomFieldDescriptionStorage
import com.ixvirio.raveguardian.data.myProfile.CustomFields
import com.ixvirio.raveguardian.databinding.DomainCustomViewBinding
import com.ixvirio.raveguardian.mvp.sectionCustom.CustomSectionActivity
import com.ixvirio.raveguardian.utils.imageUtils.ImageUtils

class ProfileCustomFieldViewHolder(private val screen: DomainCustomViewBinding)
    : RecyclerView.ViewHolder(screen.root) {

    fun bind(field: CustomFields, descriptionStorage: CustomFieldDescriptionStorage) {
        screen.titleCustom.text = field.label
        ImageUtils.applyPicture(screen.imageCustom, field.iconUrl,
                48, 48, R.drawable.ic_rave_guardian_place_holder)

        screen.titleCustom.setOnClickListener { startCustomField(field, descriptionStorage) }
        screen.addDomain.setOnClickListener { startCustomField(field, descriptionStorage) }

        // The placeholder is set first, so a field with no stored description still shows text.
        screen.userDescription.text = field.placeholderText

        descriptionStorage.items
            .filter { it.number == field.number }
            .map { it.description }
            .forEach {
                // Each stored description with this field's number is checked in turn, so the last
                // matching entry decides. A non-blank description replaces the text. A blank one
                // sets the placeholder again if the placeholder is non-blank, so a "" description
                // leaves the placeholder showing.
                when {
                    it.isNotBlank() -> screen.userDescription.text = it

                    field.placeholderText.isNotBlank() -> screen.userDescription.text = field.placeholderText
                }
            }
    }

    private fun startCustomField(field: CustomFields, descriptionStorage: CustomFieldDescriptionStorage) {
        CustomSectionActivity.start(itemView.context, field.number, field.label,
                field.placeholderText, descriptionStorage.items)
    }
}
