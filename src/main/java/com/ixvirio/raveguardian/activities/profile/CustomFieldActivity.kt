/*
 * Edits one custom field passed in by the launching intent, serving as the view for
 * CustomFieldPresenter. onCreate injects the presenter and attaches the view, then binds the
 * field. It wires throttled save and delete taps and debounced description edits to the presenter,
 * and only then asks it to load the field. The presenter answers through the view methods for
 * progress, errors, hints, text and save button state. Views come from findViewCached, which
 * remembers each findViewById result.
 */
package com.ixvirio.raveguardian.activities.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.ixvirio.raveguardian.GuardianApplication
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.ViewIds
import com.ixvirio.raveguardian.activities.BaseActivity
import com.ixvirio.raveguardian.di.components.ActivityComponent
import com.ixvirio.raveguardian.di.modules.ActivityModule
import com.ixvirio.raveguardian.domain.models.account.CustomFieldsModel
import com.ixvirio.raveguardian.domain.models.branding.BrandingModel
import com.ixvirio.raveguardian.presenters.customfield.CustomFieldPresenter
import com.ixvirio.raveguardian.ui.dialogs.ConfirmDialog
import com.ixvirio.raveguardian.ui.dialogs.ConfirmDialogFragment
import com.ixvirio.raveguardian.viewmodels.ConfirmDialogViewModel
import com.ixvirio.raveguardian.viewmodels.ErrorMessageViewModel
import com.ixvirio.raveguardian.views.customfield.CustomFieldView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.HashMap
import java.util.concurrent.TimeUnit

import javax.inject.Inject

class CustomFieldActivity : BaseActivity(), CustomFieldView {

    /**
     * The intent carries no field; the caller must add a CustomFieldsModel extra under
     * "customFieldModel", or the cast in onCreate fails.
     */
    companion object Launcher {
        fun createIntent(context: Context): Intent {
            return Intent(context, CustomFieldActivity::class.java)
        }
    }

    /**
     * Collects the subscriptions made in bindCustomField and onCreate.
     */
    private val disposables = CompositeDisposable()

    @Inject
    lateinit var presenter: CustomFieldPresenter

    override fun closeScreen() {
        onBackPressed()
    }

    override fun setDescriptionHint(text: String) {
        (findViewCached(ViewIds.customFieldDescription) as EditText).hint = text
    }
    override fun showDeleteButton() {
        // The delete icon sits inside the toolbar layout, so it is found through the cached
        // toolbar rather than cached itself.
        findViewCached(ViewIds.customFieldToolbar).findViewById<ImageView>(ViewIds.topBarDeleteImageView)!!.visibility = View.VISIBLE
    }

    override fun hideDeleteButton() {
        // INVISIBLE, unlike GONE, keeps the icon's space in the toolbar layout.
        findViewCached(ViewIds.customFieldToolbar).findViewById<ImageView>(ViewIds.topBarDeleteImageView)!!.visibility = View.INVISIBLE
    }

    override fun showProgress() {
        (findViewCached(ViewIds.progressMessageTextView) as TextView).setTextColor(getColor(R.color.black))
        (findViewCached(ViewIds.progressBarGroup) as Group).isVisible = true
        (findViewCached(ViewIds.progressMessageTextView) as TextView).text = getString(R.string.loading)
    }

    override fun hideProgress() {
        (findViewCached(ViewIds.progressBarGroup) as Group).isVisible = false
    }
    override fun showErrorDialog(errorMessageViewModel: ErrorMessageViewModel) {

        var errorMessage = getString( errorMessageViewModel.errorMessageId)
        val viewModel = ConfirmDialogViewModel(message = errorMessage, negativeButtonText = "")
        val dialog: ConfirmDialog = ConfirmDialogFragment(viewModel)
        dialog.show(supportFragmentManager, "ConfirmDialogFragment")
    }

    /**
     * Maps view id to view; stays null until the first findViewCached call creates it.
     */
    private var viewCache: HashMap<Int, View>? = null

    // Looks up views by id once and keeps them for later calls
     override fun findViewCached(viewId: Int) : View {

        // On the first call the map is created and view is null; later calls return the entry for
        // the id, or null if it has not been looked up yet.
        val view = viewCache?.let {
            it.get(viewId)
        } ?: run {
            if (viewCache == null) {
                viewCache = hashMapOf()
            }
            null
        }


         // A miss runs findViewById once and stores the result, so later calls skip the view-tree
         // search.
         return view ?: run {
            val newView = findViewById<View>(viewId)
            viewCache?.put(viewId, newView)
            newView
        }
    }

    private fun bindCustomField(customField: CustomFieldsModel)
    {
        // The label becomes the activity title and is also copied into the toolbar's own title
        // view.
        title = customField.label
        findViewCached(ViewIds.customFieldToolbar).findViewById<TextView>(ViewIds.topBarTitleTextView)!!.text = title
        findViewCached(ViewIds.customFieldToolbar).findViewById<ImageView>(ViewIds.topBarDeleteImageView)!!.visibility = View.VISIBLE

        // throttleFirst passes the first tap and drops taps in the next 300 ms, so a double tap
        // sends one delete for this field number.
        disposables.add(RxView.clicks(findViewCached(ViewIds.customFieldToolbar).findViewById<ImageView>(ViewIds.topBarDeleteImageView))
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                presenter.onDeleteClicked(customField.number)
            })
    }
    override fun applyBranding(branding: BrandingModel) {
        updateBranding(branding)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.custom_field_activity)
        // presenter is a lateinit field filled by inject, so this must run before attachView or
        // any other presenter use.
        injectDependencies()
        presenter.attachView(this)

        val customFieldModel = intent.extras?.get("customFieldModel") as CustomFieldsModel
        bindCustomField(customFieldModel)

        disposables.add(
            RxView.clicks(findViewCached(ViewIds.customFieldSaveButton) as Button)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe {
                    // The text is read at tap time rather than from the debounced stream, so
                    // characters typed less than 300 ms before the tap are still saved.
                    presenter.saveField(customFieldModel.number,
                        (findViewCached(ViewIds.customFieldDescription) as EditText).text.toString())
                }
        )
        // debounce forwards the text only after 300 ms without a change, on the main thread;
        // textChanges also emits the current text on subscription.
        disposables.add(RxTextView.textChanges(findViewCached(ViewIds.customFieldDescription) as EditText)
            .debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                presenter.onDescriptionChanged(it.toString())
            })

        // This runs last, so the listeners above are already subscribed when the presenter pushes
        // text and state back into the views.
        presenter.loadCustomField(customFieldModel)
    }

    override fun setSaveButtonState(isEnabled: Boolean, colorResId: Int) {
            (findViewCached(ViewIds.customFieldSaveButton) as Button).isEnabled = isEnabled
            (findViewCached(ViewIds.customFieldSaveButton) as Button).setTextColor(ContextCompat.getColor(this, colorResId))
    }

    override fun setDescriptionText(text: String) {
        (findViewCached(ViewIds.customFieldDescription) as EditText).setText(text)
    }

    private fun injectDependencies() =
        ActivityComponent.builder()
            .appComponent(GuardianApplication.appComponent)
            .activityModule(ActivityModule())
            .build()
            .inject(this)

}
