/*
 * Shows the user's profile screen: account details, a photo and a list of custom fields, vehicles
 * and emergencies, and lets the user replace the photo from the camera or the gallery. Storages
 * are created in onAttach, the ProfilePresenter is built from them in onCreate, and the binding
 * and ProfileAdapter are built in onCreateView, so these callbacks must run in that order. The
 * presenter drives the screen through the ProfileView methods and through LiveData for loading,
 * edit state and emergencies, while onViewCreated first shows whatever storage already holds. A
 * photo change goes from a chooser dialog through runtime permission checks to an activity result,
 * which becomes a File handed to presenter.saveProfilePicture; changeMainScreenPhoto posts the new
 * photo on RxBus.
 */
package com.ixvirio.raveguardian.mvp.profile

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import com.hwangjr.rxbus.RxBus
import com.altevan.helpers.KeyboardUtils
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.data.Metadata
import com.ixvirio.raveguardian.data.MetadataStorage
import com.ixvirio.raveguardian.data.myProfile.AccountData
import com.ixvirio.raveguardian.data.myProfile.AccountDataStorage
import com.ixvirio.raveguardian.data.myProfile.CustomFieldDescriptionStorage
import com.ixvirio.raveguardian.data.myProfile.CustomFields
import com.ixvirio.raveguardian.data.myProfile.EmergencyStorage
import com.ixvirio.raveguardian.data.myProfile.MyProfileStorage
import com.ixvirio.raveguardian.data.myProfile.ProfilePhotoStorage
import com.ixvirio.raveguardian.data.myProfile.ShareProfile
import com.ixvirio.raveguardian.data.myProfile.Vehicle
import com.ixvirio.raveguardian.data.myProfile.VehiclesStorage
import com.ixvirio.raveguardian.databinding.FragmentProfileBinding
import com.ixvirio.raveguardian.di.Injection
import com.ixvirio.raveguardian.model.UserPhoto
import com.ixvirio.raveguardian.mvp.base.BaseFragment
import com.ixvirio.raveguardian.mvp.profileDetail.ProfileDetailActivity
import com.ixvirio.raveguardian.mvp.timer.model.PhoneContactsUtil
import com.ixvirio.raveguardian.utils.Permissions
import com.ixvirio.raveguardian.utils.bar_helper.RecolorBars
import com.ixvirio.raveguardian.utils.imageUtils.ImageUtils
import com.ixvirio.raveguardian.utils.logging.Analytics

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

class ProfileFragment : BaseFragment(), ProfileView {

    /**
     * Assigned in onCreateView; as a lateinit, any view access before that throws
     * UninitializedPropertyAccessException, so every method touching views relies on the view
     * already existing.
     */
    private lateinit var screen: FragmentProfileBinding
    lateinit var profileAdapter: ProfileAdapter
    private lateinit var presenter: ProfilePresenter
    private lateinit var metadataStorage: MetadataStorage
    private lateinit var accountDataStorage: AccountDataStorage
    private lateinit var profileStorage: MyProfileStorage
    private lateinit var emergencyStorage: EmergencyStorage
    private lateinit var vehiclesStorage: VehiclesStorage
    private lateinit var photoStorage: ProfilePhotoStorage
    private lateinit var custFieldStor: CustomFieldDescriptionStorage
    /**
     * Shown and hidden only through handleLoading, which follows presenter.loading.
     */
    private lateinit var profileLoadingDialog: AlertDialog
    /**
     * Toggled by the presenter through showSavePictureLoading and hideSavePictureLoading while a
     * new picture is saved.
     */
    private lateinit var mSavePictureDialog: ProgressDialog


    companion object {
        fun newInstance() = ProfileFragment()
        /**
         * Request codes for startActivityForResult, told apart again in onActivityResult.
         */
        private const val MY_REQUEST_PHOTO = 100
        private const val REQUEST_CAMERA = 2
        /**
         * Request codes for permission prompts, told apart in onRequestPermissionsResult: the
         * plain one leads to the gallery, the _CAM one to the camera.
         */
        private const val PERMISSIONS_REQUEST_STORAGE = 1
        private const val PERMISSIONS_REQUEST_STORAGE_CAM = 11
        const val ITEMS_NUMBER: Int = 3
        const val PROFILE_FRAGMENT_TAG = "profile_fragment_tag"  // for Rx. Change the main screen's photo
        const val CLICK_WINDOW_DURATION = 400
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Storages are built here because onCreate passes them to the presenter and onCreateView
        // to the adapter, and onAttach runs before both.
        profileStorage = MyProfileStorage(context!!)
        emergencyStorage = EmergencyStorage(context)
        vehiclesStorage = VehiclesStorage(context)
        photoStorage = ProfilePhotoStorage(context)
        accountDataStorage = AccountDataStorage(context)
        metadataStorage = MetadataStorage(context)
        custFieldStor = CustomFieldDescriptionStorage(context)

        profileLoadingDialog = ProgressDialog(context).apply {
            setTitle(R.string.loading)
            setMessage(getString(R.string.profile_loading_msg))
            isIndeterminate = true
            setCancelable(false)
            // cancel() ends in a dismiss, so each time loading finishes focus moves to the toolbar
            // title, which onViewCreated makes focusable for this purpose.
            setOnDismissListener { screen.toolbar.topBarTitle.requestFocus() }
        }

        mSavePictureDialog = ProgressDialog(context).apply {
            setTitle(R.string.loading)
            setMessage(getString(R.string.profile_saving_msg))
            isIndeterminate = true
            setCancelable(false)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Closes both dialogs so neither stays on screen after the fragment leaves its activity.
        profileLoadingDialog.cancel()
        mSavePictureDialog.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val profileApiWithToken = Injection.net().provideMyProfileApiWithToken()

        presenter = ProfilePresenter(
                this,
                accountDataStorage,
                emergencyStorage,
                photoStorage,
                profileApiWithToken,
                profileStorage,
                vehiclesStorage)

        // Both observers use the fragment as lifecycle owner, so updates arrive only while it is
        // at least started.
        presenter.disableEditProfile.observe(this,Observer { editProfileState(it) })

        presenter.loading.observe(this, Observer { handleLoading(it) })

        // Lets the presenter react to this fragment's lifecycle events on its own.
        lifecycle.addObserver(presenter)

    }

    private fun handleLoading(loading: Boolean?){
        // A null value counts as not loading and closes the dialog.
        if(loading == true) {
            profileLoadingDialog.show()
        } else {
            profileLoadingDialog.cancel()
        }
    }

    private fun editProfileState(isDisabled : Boolean?){
        if (isDisabled == true){
            disableEditProfile()
        } else{
            enableEditProfile()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        screen = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false)
        profileAdapter = ProfileAdapter(custFieldStor, profileStorage, vehiclesStorage, emergencyStorage)
        // Observed only after the adapter exists; a null list is replaced by an empty one so the
        // adapter is cleared rather than skipped.
        presenter.emergencies.observe(this, Observer { profileAdapter.applyEmergencies(it ?: emptyList()) })
        with(screen) {
            list.adapter = profileAdapter
            list.layoutManager = LinearLayoutManager(context)
        }
        return screen.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Analytics.hideSensitiveViews(screen.details.root)

        screen.toolbar.topBarTitle.setText(R.string.my_account)

        // Fills the header from stored photo and account data at once; later calls to apply from
        // the presenter overwrite these values.
        val userPh = photoStorage.photo
        apply(userPh.photoUrl)

        val userAccount = accountDataStorage.account
        apply(userAccount)

        setupClickListeners()

        setupBranding()

        // Makes the title reachable by focus and accessibility services so the loading dialog's
        // dismiss listener can move focus onto it.
        with(screen.toolbar.topBarTitle){
            isFocusable = true
            isFocusableInTouchMode = true
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }

    }


    private fun setupClickListeners() {
        with(screen) {
            details.profilePicture.setOnClickListener { selectImage() }

            with(toolbar.topBarBack) {
                setOnClickListener { fragmentManager!!.popBackStack() }
            }

            // Editing starts enabled; a true value from presenter.disableEditProfile replaces the
            // listener with an inert one.
            enableEditProfile()

            details.name.setOnClickListener { ProfileDetailActivity.start(activity) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        KeyboardUtils.run { hideKeyboard() }
    }

    override fun applyVehicles(list: List<Vehicle>) {
        profileAdapter.applyVehicles(list)
    }

    override fun apply(photoUrl: String?) {
        with(screen.details) {
            ImageUtils.applyPicture(profilePicture,
                    photoUrl,
                    128,
                    128,
                    R.drawable.ic_person_black_24dp)
        }
    }

    override fun disableEditProfile() {
        with(screen.details) {
            // An empty listener keeps the view clickable but makes a tap do nothing.
            editProfileId.setOnClickListener { }
        }
    }

    override fun enableEditProfile() {
        with(screen.details) {

            editProfileId.setOnClickListener { ProfileDetailActivity.start(activity) }

        }
    }

    /**
     * Rebuilds the custom field list from the metadata and decides from isShowPhoto whether the
     * photo is shown and can be changed.
     */
    override fun apply(metadata: Metadata) {
        with (metadata) {

            profileAdapter.insert(customFields, sectionsOrEmpty())

            // Reads the photo URL from photoStorage rather than from the metadata, and replaces
            // the listener set in setupClickListeners in both branches.
            if (isShowPhoto) {
                screen.details.profilePicture.apply {
                    ImageUtils.applyPicture(
                            this,  // use the last or updated photo
                            photoStorage.photo.photoUrl,
                            128,
                            128,
                            R.drawable.ic_person_black_24dp)
                    setOnClickListener { selectImage() }
                }
            } else {
                screen.details.profilePicture.apply {
                    setImageResource(R.drawable.ic_person_black_24dp)
                    // With photos turned off the picture is a fixed icon and a tap only opens a
                    // dialog with profile_disabled.
                    setOnClickListener {profilePictureDisabled(it)}
                }
            }
        }
    }

    override fun applyCustomFields(customFields: List<CustomFields>, sections: List<Metadata.Section>) {
        profileAdapter.applyCustomFields(customFields, sections)
    }

    private fun profilePictureDisabled(view: View) {
        AlertDialog
                .Builder(view.context)
                .setMessage(R.string.profile_disabled)
                .setPositiveButton(R.string.action_ok) { dialog, _ -> dialog.dismiss() }
                .show()
    }

    override fun changeMainScreenPhoto(photo: UserPhoto) {
        RxBus.get().post(PROFILE_FRAGMENT_TAG, photo)
    }

    override fun showSavePictureLoading() {
        mSavePictureDialog.show()
    }

    override fun hideSavePictureLoading() {
        mSavePictureDialog.cancel()
    }

    @SuppressLint("CheckResult")
    override fun createCustomFields(metadata: Metadata) {
        // Same adapter insert as in apply(metadata), without touching the profile picture.
        profileAdapter.insert(metadata.customFields, metadata.sectionsOrEmpty())
    }

    override fun apply(profile: AccountData) {
        with (screen.details) {

            // Concatenate the first and last names together
            name.text = String.format("%s %s", profile.name.firstName, profile.name.lastName)

            // Each field is hidden when its value is null or blank, so the header shows only the
            // contact entries the account has.
            setUserDetailsText(username, profile.handle)
            setUserDetailsText(email, profile.email1)
            setUserDetailsText(email2, profile.email2)
            setUserDetailsText(email3, profile.email3)
            setUserDetailsText(landline, profile.landline1.phoneNumber)
            setUserDetailsText(landline2, profile.landline2.phoneNumber)
            setUserDetailsText(landline3, profile.landline3.phoneNumber)
            setUserDetailsText(phoneNumber, profile.mobile1.phoneNumber)
            setUserDetailsText(phoneNumber2, profile.mobile2.phoneNumber)
            setUserDetailsText(phoneNumber3, profile.mobile3.phoneNumber)

            // The handle and email descriptions are built directly from the profile values, unlike
            // the phone descriptions below.
            username.contentDescription = getString(R.string.accessibility_account_handle, profile.handle)

            email.contentDescription = getString(R.string.accessibility_email, profile.email1)

            email2.contentDescription = getString(R.string.accessibility_email2, profile.email2)

            email3.contentDescription = getString(R.string.accessibility_email3, profile.email3)

            // The phone descriptions read the text already placed in each view, so they must come
            // after the setUserDetailsText calls above.
            if(screen.details.landline.text != null){
                setAccessibilityDescription(screen.details.landline, getString(R.string.accessibility_landline))
            }

            if(screen.details.landline2.text != null){
                setAccessibilityDescription(screen.details.landline2, getString(R.string.accessibility_landline2))
            }

            if(screen.details.landline3.text != null){
                setAccessibilityDescription(screen.details.landline3, getString(R.string.accessibility_landline3))
            }

            if(screen.details.phoneNumber.text != null){
                setAccessibilityDescription(screen.details.phoneNumber, getString(R.string.accessibility_phone))
            }

            if(screen.details.phoneNumber2.text != null){
                setAccessibilityDescription(screen.details.phoneNumber2, getString(R.string.accessibility_phone2))
            }

            if(screen.details.phoneNumber3.text != null){
                setAccessibilityDescription(screen.details.phoneNumber3, getString(R.string.accessibility_phone3))
            }

        }
    }

    private fun setAccessibilityDescription(textView: TextView, description: String) {
        // Joins the label and the number, reformatted by PhoneContactsUtil for screen readers,
        // with one space between them.
        textView.contentDescription = String.format("%s %s", description, PhoneContactsUtil.formatPhoneNumberForAccessibility(textView.text.toString()))
    }

    private fun setUserDetailsText(textView: TextView, text: String?) {
        // Null, "" and "   " all hide the view; setting VISIBLE in the other branch restores a
        // view that an earlier call had hidden.
        if (text == null || text.isBlank()) {
            textView.visibility = View.GONE
        } else {
            textView.text = text
            textView.visibility = View.VISIBLE
        }
    }

    override fun apply(rave911Sharing: ShareProfile) {
    }

    private fun selectImage() {
        // The position in R.array.photo_actions picks the action: 0 camera, 1 gallery, 2 close.
        AlertDialog.Builder(activity)
                .setItems(R.array.photo_actions) { dialog, which ->
                    when (which) {
                        0 -> cameraIntent()
                        1 -> getPhoto()
                        2 -> dialog.dismiss()
                    }
                }
                .show()
    }

    private fun cameraIntent() {
        // check permissions
        if (Permissions.isDenied(this@ProfileFragment, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || Permissions.isDenied(this@ProfileFragment, Manifest.permission.READ_EXTERNAL_STORAGE)
                ) {

            Permissions.requestFor(this@ProfileFragment,
                    PERMISSIONS_REQUEST_STORAGE_CAM,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE)

        } else {
            takePhoto()
        }
    }

    /**
     * start the camera intent
     */
    private fun takePhoto() {
        // No EXTRA_OUTPUT is given, so the camera app returns only a small bitmap in the "data"
        // extra, which onCaptureImageResult reads.
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        startActivityForResult(takePictureIntent, REQUEST_CAMERA)
    }

    private fun getPhoto() {

        // The gallery path asks only when both permissions are denied; if either is granted, the
        // picker opens directly.
        if (Permissions.isDenied(this@ProfileFragment, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && Permissions.isDenied(this@ProfileFragment, Manifest.permission.READ_EXTERNAL_STORAGE)
        ) {

            Permissions.requestFor(
                    this,
                    PERMISSIONS_REQUEST_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE)

        } else {

            startIntentForGetPhoto()

        }
    }

    private fun startIntentForGetPhoto() {
        // ACTION_PICK limited to image MIME types, shown in a chooser titled choose_folder.
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        startActivityForResult(
                Intent.createChooser(intent, resources
                        .getString(R.string.choose_folder)),
                MY_REQUEST_PHOTO)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result ends here for both request codes, without any message.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            MY_REQUEST_PHOTO -> {
                // A result with no URI returns silently, without a toast.
                val uri = data!!.data ?: return

                // requireContext throws IllegalStateException if the fragment is detached, before
                // context!! on the next call is reached.
                requireContext()
                // Pull the actual file path from the content URI selected
                var imagePath: String? = ImageUtils.getRealPathFromURI(context!!, uri)

                // A null or blank path means the URI could not be resolved to a file, so the user
                // is told the image was not set.
                if (imagePath == null || imagePath.isBlank()) {
                    showMessage(R.string.image_not_set)
                    return
                }

                val imageFile = File(imagePath)
                presenter.saveProfilePicture(imageFile)

            }
            REQUEST_CAMERA -> {
                // Compressing and writing the bitmap run on the computation scheduler, and the
                // result comes back on the main thread for the presenter. In RxJava 2 fromCallable
                // signals an error when the callable returns null, so a null from
                // onCaptureImageResult, like any exception thrown inside it, ends in the
                // image_not_set toast.
                Single.fromCallable { onCaptureImageResult(data!!) }
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                   {
                        presenter.saveProfilePicture(it!!)
                   },
                   {showMessage(R.string.image_not_set)}
                )
            }
        }
    }

    override fun showMessage(message: Int) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    private fun onCaptureImageResult(data: Intent): File? {
        // A missing "data" extra or a value that is not a Bitmap throws here and reaches the error
        // branch above.
        val thumbnail = data.extras!!.get("data") as Bitmap
        val bytes = ByteArrayOutputStream()
        // JPEG at quality 70 of 100 is encoded into memory before a destination is chosen.
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 70, bytes)

        var destination: File?

            destination = context?.filesDir

            // With no context or no files directory there is nowhere to write, so the method
            // returns null.
            if (destination == null) return null

            // With write permission the photo goes to a folder named after app_name in the public
            // Pictures directory, created if absent; otherwise it stays in the app's private files
            // directory.
            if (Permissions.isGranted(this@ProfileFragment, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                destination = File(Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                        getString(R.string.app_name))
                if (!destination.exists()) {
                    destination.mkdir()
                }

            }

        //create a file to write bitmap data
        val f = File(destination, System.currentTimeMillis().toString() + ".jpg")
        // The name is the current time in milliseconds plus ".jpg"; createNewFile returns false if
        // that file already exists, which gives null.
        if (!f.createNewFile()) return null

        //write the bytes in file
        try {
            // use closes the stream even when writing throws; only NullPointerException is caught
            // here, so IOException reaches the Single's error branch.
            FileOutputStream(f).use { fo ->
                if (!destination.exists()) {
                    destination.mkdir()
                }
                fo.write(bytes.toByteArray())
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

        return f
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {

            // The picker opens only when Permissions reports both the returned results and the
            // current permission state as granted; otherwise nothing happens.
            PERMISSIONS_REQUEST_STORAGE -> if (Permissions.isGranted(grantResults) && Permissions.isGranted(this@ProfileFragment, *permissions)) {

                startIntentForGetPhoto()

            }
            PERMISSIONS_REQUEST_STORAGE_CAM -> {
                // Checks the current state again instead of reading grantResults.
                if (Permissions.isDenied(context, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // show the rationale to the user if the user has denied permission, but has not selected the "never show me again" checkbox
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            && !shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        // shouldShowRequestPermissionRationale is false for both when the user
                        // chose not to be asked again, and the camera then starts anyway; without
                        // write permission onCaptureImageResult saves into the private files
                        // directory.
                        takePhoto()
                    } else {
                        // The rationale's OK button asks again with the same request code, so the
                        // answer comes back to this branch.
                        val builder = AlertDialog.Builder(context)
                        builder.setMessage(R.string.rationale_no_external_storage)
                                .setPositiveButton(R.string.action_ok) { dialog, which ->
                                    Permissions.requestFor(this@ProfileFragment,
                                            PERMISSIONS_REQUEST_STORAGE_CAM,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE)
                                }
                                .setNegativeButton(R.string.action_cancel) { dialog, _ -> dialog.dismiss() }
                                .setCancelable(true)
                                .show()
                    }
                } else {
                    // With permission granted the camera starts directly.
                    takePhoto()
                }
            }
        }
    }

    /**
     * Subscribes to the branding repository and recolors the toolbar root, title and back button
     * each time a branding value is emitted.
     */
    private fun setupBranding() {

        // Retrieve and apply branding colors (if available)
        Injection.repo().provideBrandingRepository()
                .branding
                .subscribe { branding ->
                    RecolorBars.brandActionBar(branding, screen.toolbar.rootTopBar, screen.toolbar.topBarTitle, screen.toolbar.topBarBack)
                }
    }
}
