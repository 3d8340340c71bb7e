/*
 * Lists the phone's contacts that have a phone number and lets the user tick guardians among them.
 * Loading runs on an IO thread and is started by the sort spinner's listener, each time the order
 * changes. The result replaces contacts, and filter copies the part matching the search into the
 * adapter. The adapter holds the same objects as contacts, so a tick made in a filtered view
 * survives clearing the search. On back, the ticked contacts are stored once a load has finished,
 * and RESULT_OK is set either way.
 */
package com.ixvirio.raveguardian.mvp.timer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.net.Uri
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.BaseAdapter
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.databinding.ActivityPhoneContactsBinding
import com.ixvirio.raveguardian.databinding.ContactItemBinding
import com.ixvirio.raveguardian.di.Injection
import com.ixvirio.raveguardian.mvp.chat.util.ChatImageUtils
import com.ixvirio.raveguardian.mvp.timer.model.PhoneContactsUtil
import com.ixvirio.raveguardian.mvp.timer.model.TimerContactsModel
import com.ixvirio.raveguardian.mvp.timer.util.TimerAlertContactsWarning
import com.altevan.helpers.px2dp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale

/**
 * The phone's contacts, to pick the social guardians of the timer. The picked ones are stored in
 * [com.ixvirio.raveguardian.mvp.timer.model.TimerContactsStorage] when the screen closes.
 */
class TimerContactsActivity : AppCompatActivity() {

    private lateinit var screen: ActivityPhoneContactsBinding
    private val contactsStorage by lazy { Injection.repo().timerContactsStorage() }
    private val adapter by lazy { ContactsAdapter() }
    /**
     * Holds the contact loads so onDestroy can cancel one still running.
     */
    private val disposables = CompositeDisposable()

    /** Every contact of the phone, in the chosen order. */
    private var contacts = listOf<TimerContactsModel>()
    /**
     * Turns true after the first load that succeeds and stays true.
     */
    private var loaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screen = DataBindingUtil.setContentView(this, R.layout.activity_phone_contacts)

        screen.timerToolbarTitleTextView.setText(R.string.guardian_contacts_title)
        screen.timerToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        screen.timerToolbar.setNavigationOnClickListener { onBackPressed() }

        screen.contactsListView.adapter = adapter
        screen.contactsListView.setOnItemClickListener { _, _, position, _ -> toggle(adapter.getItem(position)) }

        screen.sortTextView.setText(R.string.timer_contacts_sort)
        val sortAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item,
                resources.getStringArray(R.array.name_sort_array))
        sortAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        screen.sortSpinner.adapter = sortAdapter
        screen.sortSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position 1 of name_sort_array sorts by family name, and any other position by
                // the other order.
                loadContacts(position == SORT_BY_FAMILY_NAME)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        screen.search.setHint(R.string.timer_contacts_search)
        screen.search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = filter()
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun onBackPressed() {
        // Until the phone's contacts are listed the guardians stay as they were
        if (loaded) contactsStorage.store(contacts.filter { it.selected })
        // RESULT_OK is set even when nothing was stored, and the caller refreshes after every
        // visit.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    private fun loadContacts(isFamilyNameSort: Boolean) {
        // Keep what was picked on this screen when the order changes
        val picked = contacts.filter { it.selected }.map { it.id }.toSet()
        disposables.add(PhoneContactsUtil.getContactList(this, contactsStorage, isFamilyNameSort)
                .filter { !it.phoneNumber.isNullOrBlank() }
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    list.forEach { if (it.id in picked) it.selected = true }
                    // The fresh list replaces the old one whole, so the screen shows only what
                    // this load returned.
                    contacts = list
                    loaded = true
                    filter()
                }, { filter() }))
    }

    private fun filter() {
        // Names match without regard to case, and numbers match as typed: "ann" finds Anna, and
        // "555" finds any number containing it.
        val query = screen.search.text.toString().trim().lowercase(Locale.getDefault())
        adapter.replace(if (query.isEmpty()) contacts else contacts.filter {
            it.displayName.lowercase(Locale.getDefault()).contains(query)
                    || (it.phoneNumber ?: "").contains(query)
        })
    }

    private fun toggle(contact: TimerContactsModel) {
        // The tick flips on the shared model object, and the list is redrawn to show it.
        contact.selected = !contact.selected
        adapter.notifyDataSetChanged()
        // Guardians are alerted by text message: remind the user once to pick mobile numbers
        if (contact.selected && TimerAlertContactsWarning.shouldShowAlert()) {
            TimerAlertContactsWarning.createWarningDialog(this).show()
        }
    }

    private inner class ContactsAdapter : BaseAdapter() {
        private val items = mutableListOf<TimerContactsModel>()
        /**
         * The placeholder for contacts without a photo is loaded once per adapter.
         */
        private val emptyImage = ContextCompat.getDrawable(this@TimerContactsActivity, R.drawable.ic_no_photo)

        fun replace(list: List<TimerContactsModel>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        override fun getCount() = items.size

        override fun getItem(position: Int) = items[position]

        /**
         * Contact ids serve as the list's item ids.
         */
        override fun getItemId(position: Int) = items[position].id

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled row keeps its binding; otherwise a new row is inflated.
            val row: ContactItemBinding = DataBindingUtil.getBinding(convertView)
                    ?: ContactItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val contact = getItem(position)
            row.contactName.text = contact.displayName
            row.contactPhone.text = contact.phoneNumber
            row.contactCheckBox.isChecked = contact.selected
            // The checkbox ignores touches, so a tap reaches the list's item click, which toggles
            // the contact.
            row.contactCheckBox.isClickable = false
            val imageId = contact.imageId
            if (imageId.isNullOrBlank()) {
                row.contactImage.setImageDrawable(emptyImage)
            } else {
                // The photo is loaded from the contact's image URI into the row, with 40 converted
                // through px2dp as the size.
                ChatImageUtils.fetchImageFileFromDevice(Uri.parse(imageId), 40.px2dp(parent.context), row.contactImage, 0)
            }
            return row.root
        }
    }

    companion object {
        private const val SORT_BY_FAMILY_NAME = 1

        @JvmStatic
        fun startForResult(activity: Activity?, requestCode: Int) {
            activity?.startActivityForResult(Intent(activity, TimerContactsActivity::class.java), requestCode)
        }
    }
}
