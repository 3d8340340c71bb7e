/*
 * Reads phone and structured-name rows from the contacts provider, merges them per contact id into
 * TimerContactsModel entries, and emits those entries as an Observable. Selection state comes from
 * a TimerContactsStorage: its non-zero ids go into a sparse array first. That array is then
 * checked against each contact id and against per-phone keys built by PhoneGroupId. Numbers are
 * stripped to digits, parentheses and plus, and those of 10 to 15 characters are reformatted. An
 * exception, a null cursor or an empty cursor yields an empty Observable.
 */
package com.ixvirio.raveguardian.mvp.timer.model

import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract
import android.support.v4.util.LongSparseArray
import android.telephony.PhoneNumberUtils

import io.reactivex.Observable

import java.util.Locale

import kotlin.jvm.JvmStatic

object PhoneContactsUtil {
    /**
     * Maps each stored item's id to its selected flag; id 0 is left out, and a later item with the
     * same id overwrites an earlier one.
     */
    private fun selectedContact(timerContactsList: TimerContactsStorage): LongSparseArray<Boolean> {
        val result = LongSparseArray<Boolean>()
        timerContactsList.items
            .filter { it.id != 0L }
            .forEach { result.put(it.id, it.selected) }
        return result
    }

    /**
     * Sorts by the primary display name, or by the alternative one when isFamilyNameSort is true;
     * the whole list is built eagerly inside this call, before the Observable is returned.
     */
    @JvmStatic
    fun getContactList(context: Context, timerContactsStorage: TimerContactsStorage, isFamilyNameSort: Boolean = false): Observable<TimerContactsModel> {
        try {
            val selectedContact = selectedContact(timerContactsStorage)

            val columnsToFetch = arrayOf(
                ContactsContract.Data.CONTACT_ID,
                ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.TYPE,
                ContactsContract.CommonDataKinds.Phone.LABEL,
                ContactsContract.Contacts.PHOTO_URI,
                ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
                ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME,
                ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER,
                ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME,
                ContactsContract.Data.DISPLAY_NAME_PRIMARY,
                ContactsContract.Data.DISPLAY_NAME_ALTERNATIVE)

            // Fills the two placeholders in the selection, so only phone rows and structured-name
            // rows are returned.
            val specificRowsToFetch = arrayOf(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)

            val sortingOrder = if (isFamilyNameSort) ContactsContract.Data.DISPLAY_NAME_ALTERNATIVE else ContactsContract.Data.DISPLAY_NAME_PRIMARY

            // The selection also requires HAS_PHONE_NUMBER to be true, so name rows of contacts
            // without a number are skipped; use closes the cursor on every return path.
            context.contentResolver.query(ContactsContract.Data.CONTENT_URI, columnsToFetch, "${ContactsContract.Data.MIMETYPE} in (?, ?) AND\n" +
                    "${ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER}\n",
                specificRowsToFetch,
                sortingOrder)?.use { cursor ->
                if (cursor.moveToFirst().not()) return Observable.empty()

                // Column indexes are looked up once by name through the local get extension, then
                // read on each row.
                val idColumn = cursor.get(ContactsContract.Data.CONTACT_ID)
                val phoneColumn = cursor.get(ContactsContract.CommonDataKinds.Phone.NUMBER)
                val phoneTypeColumn = cursor.get(ContactsContract.CommonDataKinds.Phone.TYPE)
                val labelTypeColumn = cursor.get(ContactsContract.CommonDataKinds.Phone.LABEL)
                val phoneImageUriColumn = cursor.get(ContactsContract.Contacts.PHOTO_URI)

                val firstNameColumn = cursor.get(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME)
                val nameMiddleColumn = cursor.get(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME)
                val nameLastColumn = cursor.get(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME)
                val displayNamePrimaryColumn = cursor.get(ContactsContract.Data.DISPLAY_NAME_PRIMARY)
                val displayNameAlternativeColumn = cursor.get(ContactsContract.Data.DISPLAY_NAME_ALTERNATIVE)

                // Removes every character except digits, parentheses and plus, so spaces and
                // dashes disappear.
                val regex = "[^0-9()+]".toRegex()
                // Keyed by contact id, so the separate name and phone rows of one contact merge
                // into one model; the map keeps insertion order.
                val items = mutableMapOf<Long, TimerContactsModel>()

                do {
                    val id = cursor.getLong(idColumn)
                    // Reuses the model created by an earlier row of the same contact, otherwise
                    // starts a new one.
                    val contactEntry = items[id] ?: TimerContactsModel()
                    contactEntry.id = id
                    // Ids absent from storage come back as null and count as unselected.
                    contactEntry.selected = selectedContact.get(id) ?: false

                    when (cursor.getMime()) {
                        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE -> {
                            val firstname = cursor.get(firstNameColumn) ?: ""
                            val middleName = cursor.get(nameMiddleColumn) ?: ""
                            // last holds the display name matching the sort order, while fullName
                            // holds the family name.
                            val last = if (isFamilyNameSort) cursor.get(displayNameAlternativeColumn) else cursor.get(displayNamePrimaryColumn)
                            val fullName = cursor.get(nameLastColumn) ?: ""

                            // The given name wins, then the middle name, otherwise the first name
                            // is empty.
                            if (firstname.isNotEmpty()) {
                                contactEntry.firstName = firstname
                            } else if (middleName.isNotEmpty()) {
                                contactEntry.firstName = middleName
                            } else {
                                contactEntry.firstName = ""
                            }
                            contactEntry.lastName = fullName
                            contactEntry.displayName = last ?: ""
                        }
                        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE -> {
                            // A number already containing a parenthesis is kept as stripped; other
                            // numbers of 10 to 15 characters are reformatted, so 15551234567
                            // becomes 1(555)1234567.
                            var phoneColumnValue = cursor.get(phoneColumn).replace(regex, "")
                            if(!phoneColumnValue.contains("(")) {
                                if (phoneColumnValue.length in 10..15) {
                                    phoneColumnValue = formatPhoneNumberForAccessibility(phoneColumnValue)
                                }
                            }
                            // Compares only with the most recently stored number; on a match,
                            // continue jumps to the moveToNext check and skips storing the entry
                            // for this row. Image and phone type are overwritten by each new phone
                            // row.
                            if (contactEntry.phoneNumber != phoneColumnValue) {
                                contactEntry.phoneNumber = phoneColumnValue
                                contactEntry.imageId = cursor.get(phoneImageUriColumn)

                                val label = cursor.get(labelTypeColumn)
                                // Turns the numeric phone type into a label, using the row's own
                                // label for the custom type.
                                val phoneTypeLabel = ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.resources, cursor.getInt(phoneTypeColumn), label).toString()

                                contactEntry.phoneType = phoneTypeLabel

                                // A phone counts as selected when storage holds the key built from
                                // its type label and contact id; only the key's presence is
                                // checked, not its stored flag.
                                val selected = selectedContact.indexOfKey(PhoneGroupId.createCustomPhoneId(phoneTypeLabel, id)) >= 0
                                contactEntry.phones.add(TimerContactsPhone(phoneColumnValue, phoneTypeLabel, selected))
                            } else {
                                // Same number already stored for this contact: skip the row
                                continue
                            }
                        }
                    }

                    items[id] = contactEntry
                } while (cursor.moveToNext())

                // Contacts come out in the order of their first row in the sorted cursor.
                return Observable.fromIterable(items.values)
            }
        } catch (e: Exception) {
            // Any exception is only printed, and the caller then receives the empty Observable
            // below.
            e.printStackTrace()
        }

        return Observable.empty()
    }

    /**
     * get(String) returns a column index, which is -1 when the column is absent, and get(Int)
     * reads that column as a string.
     */
    private fun Cursor.getMime(): String? = getString(getColumnIndex(ContactsContract.Data.MIMETYPE))
    private fun Cursor.get(columnName: String) = getColumnIndex(columnName)
    private fun Cursor.get(columnIndex: Int) = getString(columnIndex)
    /**
     * Ten characters are formatted for the device's default country, falling back to the input on
     * null. For 11 to 15 characters, the leading extra digits become the country code and the
     * three digits before the last seven are bracketed. Other lengths are returned unchanged.
     */
    @JvmStatic
    fun formatPhoneNumberForAccessibility(phoneNumberStripped: String): String {
        val length = phoneNumberStripped.length
        var formatPhoneNumber = phoneNumberStripped
        when (length) {
            in 10..10 -> {
                formatPhoneNumber = PhoneNumberUtils.formatNumber(
                    phoneNumberStripped,
                    Locale.getDefault().country
                ) ?: phoneNumberStripped
            }
            in 11..15 -> {
                val area = phoneNumberStripped.substring(length - 10, length - 7)
                val number = phoneNumberStripped.substring(length - 7)
                val areaNumber = String.format("(%s)%s", area, number)
                val countryCode = phoneNumberStripped.substring(0, length - 10)
                formatPhoneNumber = String.format("%s%s", countryCode, areaNumber)
            }
        }
        return formatPhoneNumber
    }
}
