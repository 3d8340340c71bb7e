/*
 * Shows the signed-in user's own profile: header views are filled from locally stored account and
 * photo data, and a RecyclerView adapter is filled with custom fields, vehicles, emergency
 * contacts and metadata that the presenter pushes through the ProfileView callbacks. The storages
 * are created in createPresenter and the same instances go to the presenter and the adapter, so
 * onCreate can show cached data at once, before any presenter result arrives. Tapping the photo
 * opens an action dialog that leads to the gallery or the camera. EasyImage then delivers the
 * picked file to onActivityResult. There the file is scaled, written as a JPEG into
 * "profile_image_folder", and the save callback decides whether the copy or the original goes to
 * presenter.uploadPhoto.
 */
package com.ixvirio.raveguardian.mvp.profile;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.altevan.helpers.ActivityHelper;
import com.altevan.helpers.SettingsHelper;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.data.myProfile.CustomField;
import com.ixvirio.raveguardian.data.myProfile.CustomFieldDescriptionStorage;
import com.ixvirio.raveguardian.data.myProfile.EmergencyStorage;
import com.ixvirio.raveguardian.data.myProfile.MyProfile;
import com.ixvirio.raveguardian.data.myProfile.PhotoStorage;
import com.ixvirio.raveguardian.data.myProfile.ProfileStorage;
import com.ixvirio.raveguardian.data.myProfile.ProfileStore;
import com.ixvirio.raveguardian.data.myProfile.Rave911Sharing;
import com.ixvirio.raveguardian.data.myProfile.Vehicle;
import com.ixvirio.raveguardian.data.myProfile.VehiclesStorage;
import com.ixvirio.raveguardian.databinding.FragmentProfileBinding;
import com.ixvirio.raveguardian.databinding.ProfileDetailsBinding;
import com.ixvirio.raveguardian.di.AppComponent;
import com.ixvirio.raveguardian.metadata.ProfileResult;
import com.ixvirio.raveguardian.metadata.ProfileSettings;
import com.ixvirio.raveguardian.mvp.base.BaseActivity;
import com.ixvirio.raveguardian.mvp.profileDetail.ProfileDetailActivityOld;
import com.ixvirio.raveguardian.mvp.timer.model.AccessibilityHelper;
import com.ixvirio.raveguardian.utils.AndroidVersion;
import com.ixvirio.raveguardian.utils.PermissionUtils;
import com.ixvirio.raveguardian.utils.ToastUtils;
import com.ixvirio.raveguardian.utils.VersionUtils;
import com.ixvirio.raveguardian.utils.accessibility.FocusHelper;
import com.ixvirio.raveguardian.utils.branding.BrandingUtils;
import com.ixvirio.raveguardian.utils.image.BitmapScaler;
import com.ixvirio.raveguardian.utils.image.DrawableTintHelper;
import com.ixvirio.raveguardian.viewmodels.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import kotlin.text.StringsKt;
import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

/**
 * Implements the view side of the presenter; every view callback reaches widgets through screen,
 * so these callbacks need onCreate to have run.
 */
public final class ProfileActivityOld extends BaseActivity<ProfileView, ProfilePresenterOld> implements ProfileView
{

    //region Inner Classes / Interfaces (Listeners, etc)

    public interface PhotoSaveCallback
    {
        /**
         * Called with true once the scaled bitmap has been written and flushed, and with false
         * when writing throws; saveBitmapToFile makes no call at all when free space is under its
         * threshold.
         */
        void onResult(boolean success);
    }

    //endregion

    //region Fields

    /** Request code whose granted result opens the camera. */
    private static final int REQUEST_CAMERA_PERMISSIONS = 1;

    /** Request code for the external storage permissions needed by the gallery. */
    private static final int REQUEST_STORAGE_PERMISSIONS = 11;

    /**
     * Binding for fragment_profile, assigned in onCreate; all view access goes through it.
     */
    private FragmentProfileBinding screen;
    /**
     * Created in onCreate; refreshMetadata, showVehicles, showCustomFields and showPhotoMetadata
     * dereference it, so those callbacks must arrive after onCreate has built it.
     */
    public ProfileAdapterOld profileAdapterOld;
    /**
     * Assigned only in createPresenter; onCreate reads photoStorage and accountDataStorage after
     * super.onCreate, so createPresenter has to have run by then.
     */
    private ProfileStorage profileStorage;
    private ProfileStore accountDataStorage;
    private EmergencyStorage emergencyStorage;
    private VehiclesStorage vehiclesStorage;
    private PhotoStorage photoStorage;
    /**
     * Driven by the presenter's loading flag through setLoadingDialogVisible and cancelled again
     * in onDestroy.
     */
    private AlertDialog profileLoadingDialog;
    /**
     * Opened by showSavePictureDialog and closed by hideSavePictureDialog or onDestroy.
     */
    private ProgressDialog savePictureDialog;
    private CustomFieldDescriptionStorage customFieldDescriptionStorage;
    /**
     * Pick time in milliseconds, used as the prefix of the compressed file name so that each pick
     * writes its own file.
     */
    private Long photoTimestamp;
    /**
     * Set just before each save in the pick handler and never cleared, so a later save reuses the
     * most recently set callback.
     */
    private PhotoSaveCallback photoCallback;
    /**
     * Files from the latest pick; the save callback reads element 0 later as its fallback upload.
     */
    private List<? extends File> pickedFiles;

    //endregion

    //region Override Methods

    @Override
    protected ProfilePresenterOld createPresenter()
    {
        profileStorage = new ProfileStorage(this);
        emergencyStorage = new EmergencyStorage(this);
        vehiclesStorage = new VehiclesStorage(this);
        photoStorage = new PhotoStorage(this);
        accountDataStorage = new ProfileStore(this);
        new ProfileSettings(this);
        customFieldDescriptionStorage = new CustomFieldDescriptionStorage(this);

        // The presenter gets the same storage instances that onCreate and the adapter read, so
        // anything it stores there is what those readers see.
        presenter = new ProfilePresenterOld(this, accountDataStorage, emergencyStorage, photoStorage,
                AppComponent.getNetworkComponent().getApiClient(), profileStorage, vehiclesStorage);

        return presenter;
    }

    @Override
    public void loadProfilePhoto(String photoUrl)
    {
        // Passes a 128 by 128 size and the user_account drawable to the loader along with the URL.
        DrawableTintHelper.loadImage(screen.details.profilePhoto, photoUrl, 128, 128, R.drawable.user_account);
    }

    @Override
    @SuppressLint("CheckResult")
    public void refreshMetadata(ProfileResult metadata)
    {
        // Updates only the adapter; unlike showPhotoMetadata it leaves the photo view and its
        // click handler as they are.
        profileAdapterOld.updateMetadata(metadata.getCustomFields(), metadata.getSections());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must come first, because every later step reaches its views through screen.
        screen = DataBindingUtil.setContentView(this, R.layout.fragment_profile);

        FocusHelper.setup(screen.details.u());

        // Indeterminate and not cancelable, so the user cannot close it; only
        // setLoadingDialogVisible(false) or onDestroy closes it.
        ProgressDialog loadingDialog = new ProgressDialog(this);
        loadingDialog.setTitle(R.string.loading);
        loadingDialog.setMessage(getString(R.string.profile_loading_msg));
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(false);

        profileLoadingDialog = loadingDialog;

        // Configured the same way as the loading dialog, but with the photo-saving message.
        ProgressDialog savePictureDialog = new ProgressDialog(this);
        savePictureDialog.setTitle(R.string.loading);
        savePictureDialog.setMessage(getString(R.string.profile_photo_saving));
        savePictureDialog.setIndeterminate(true);
        savePictureDialog.setCancelable(false);

        this.savePictureDialog = savePictureDialog;

        screen.toolbar.topBarTitle.setText(R.string.my_account);

        // Shows the cached photo and account right away, before the presenter delivers fresh data.
        loadProfilePhoto(photoStorage.getPhoto().getPhotoUrl());
        bindProfile(accountDataStorage.getAccount());
        // setupClickListeners sets a back-button handler that pops the fragment back stack, but
        // the onBackPressed listener set a few steps later replaces it, so the later one is what
        // runs.
        setupClickListeners();
        observeBranding();

        // Makes the title reachable by keyboard and screen-reader focus, so it can be announced
        // when the screen opens.
        screen.toolbar.topBarTitle.setFocusable(true);
        screen.toolbar.topBarTitle.setFocusableInTouchMode(true);
        screen.toolbar.topBarTitle.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        screen.toolbar.backButton.setOnClickListener((View v) -> {
            onBackPressed();
        });

        // Built after bindProfile; the header does not depend on it, but every presenter result
        // that follows does.
        profileAdapterOld = new ProfileAdapterOld(customFieldDescriptionStorage, profileStorage, vehiclesStorage, emergencyStorage);

        ((ProfilePresenterOld) this.presenter).getEmergencyContacts().e(this, emergencyContacts -> {
            // A null contact list is replaced with an empty one, so the adapter always receives a
            // list.
            profileAdapterOld.updateEmergencyContacts((emergencyContacts == null) ? Collections.emptyList() : emergencyContacts);
        });

        // The adapter is attached only after it exists, so the list never sees a null adapter.
        screen.list.setAdapter(profileAdapterOld);
        screen.list.setLayoutManager(new LinearLayoutManager(this));

        ((ProfilePresenterOld) this.presenter).getHasAccount().e(this, this::editProfileState);

        ((ProfilePresenterOld) this.presenter).getLoading().e(this, loading -> setLoadingDialogVisible(loading));

        p0().a(presenter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK returns here without reaching EasyImage, including a
        // user cancel.
        if(resultCode != RESULT_OK)
        {
            return;
        }

        // EasyImage turns the result into one of the three callbacks below.
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback()
        {
            @Override
            public void onImagesPicked(List<File> imagesFiles, EasyImage.ImageSource source, int type)
            {
                // Only picks of type 0 or 1 are handled
                if(type == 1 || type == 0)
                {
                    // An empty pick returns before a timestamp is taken or any state changes.
                    if(imagesFiles.isEmpty())
                    {
                        return;
                    }
                    Calendar calendar = Calendar.getInstance();
                    // For example, a value of 12345 yields the file name
                    // 12345_compressed_image.jpg below.
                    photoTimestamp = calendar.getTimeInMillis();

                    try
                    {
                        if(pickedFiles != null)
                        {
                            pickedFiles = null;
                        }

                        // Kept in the field because the save callback runs later and falls back to
                        // these files.
                        pickedFiles = imagesFiles;

                        // Only a pick of exactly one file is processed; a pick with two or more
                        // files uploads nothing.
                        if(pickedFiles != null && pickedFiles.size() == 1)
                        {
                            // Scales the image with bounds of 960 and 540; when the scaler returns
                            // null, the original file is uploaded unchanged.
                            Bitmap scaledBitmap = BitmapScaler.decodeScaled(pickedFiles.get(0).getPath(), 960.0f, 540.0f);

                            if(scaledBitmap == null)
                            {
                                presenter.uploadPhoto(pickedFiles.get(0));
                            }
                            else
                            {
                                final String fileName = String.format("%s_%s", photoTimestamp, "compressed_image.jpg");
                                // Set before saving, because saveBitmapToFile reads photoCallback
                                // while it writes.
                                setPhotoCallback(new PhotoSaveCallback()
                                {
                                    @Override
                                    public void onResult(boolean saved)
                                    {
                                        if(saved)
                                        {
                                            // Looks the saved copy up by the same name and folder
                                            // that createFile used; if it is not found, the
                                            // original picked file is uploaded instead.
                                            File file = DrawableTintHelper.findFile(ProfileActivityOld.this, fileName, "profile_image_folder");
                                            if(file == null)
                                            {
                                                file = pickedFiles.get(0);
                                            }

                                            presenter.uploadPhoto(file);
                                        }
                                        else
                                        {
                                            // When the write failed, the unscaled original is
                                            // uploaded.
                                            presenter.uploadPhoto(pickedFiles.get(0));
                                        }
                                    }
                                });

                                saveBitmapToFile(ProfileActivityOld.this, fileName, scaledBitmap);
                            }

                        }

                    }
                    catch(Exception e)
                    {
                        // Any exception during scaling or saving is only logged; the picked files
                        // stay in pickedFiles.
                        l.a.a.c("Image Picker List Error: %s", e.getLocalizedMessage());
                    }
                }
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type)
            {
                // Only a cancelled camera capture is acted on: the last captured file is uploaded
                // and then deleted.
                if(source == EasyImage.ImageSource.CAMERA_IMAGE)
                {
                    File photoFile = EasyImage.lastlyTakenButCanceledPhoto(ProfileActivityOld.this);
                    presenter.uploadPhoto(photoFile);
                    photoFile.delete();
                }
            }

            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type)
            {
                l.a.a.c("Image Picker Failed Error: %s", e.getLocalizedMessage());
            }
        });
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Both dialogs are cancelled so that neither stays attached to a window that is going
        // away.
        profileLoadingDialog.cancel();
        savePictureDialog.cancel();

        ActivityHelper.cleanUp(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode)
        {

            case REQUEST_CAMERA_PERMISSIONS:
            {
                // The camera opens only when every result is granted and the permissions are still
                // held; otherwise the rationale dialog appears.
                if(PermissionUtils.areAllGranted(grantResults) && PermissionUtils.hasPermissions(this, permissions))
                {
                    openCamera();
                }
                else
                {
                    showPermissionRationaleDialog();
                }
                break;
            }

            case REQUEST_STORAGE_PERMISSIONS:
            {
                // Checks the current permission state rather than grantResults; if either storage
                // permission is still missing, the rationale dialog appears, otherwise the gallery
                // opens.
                if(PermissionUtils.lacksAnyPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE))
                {
                    showPermissionRationaleDialog();
                }
                else
                {
                    openGallery();
                }
                break;
            }
            default:
            {
                break;
            }
        }
    }

    //endregion

    //region Activity Override Members

    public void setDisabledClickListener()
    {
        // Replaces the details handler with a no-op, so tapping the details button does nothing.
        screen.details.detailsButton.setOnClickListener(view -> {});
    }

    public void setDetailClickListener()
    {
        // Tapping the details button opens the profile detail screen.
        screen.details.detailsButton.setOnClickListener(view -> {
            ProfileDetailActivityOld.start(this);
        });
    }

    @Override
    public void bindProfile(MyProfile profile)
    {
        ProfileDetailsBinding details = screen.details;

        // Bind profile
        String name = String.format("%s %s", profile.getName().getFirstName(), profile.getName().getLastName());
        // Joins first and last name with a space, for example "Ann Lee"; a null part is formatted
        // as the text "null".
        details.name.setText(name);
        // Each optional value goes through bindOptionalText, which hides the view when the value
        // is null or blank.
        bindOptionalText(details.username, profile.getUsername());
        bindOptionalText(details.email, profile.getEmail());
        bindOptionalText(details.email2, profile.getEmail2());
        bindOptionalText(details.email3, profile.getEmail3());

        // getLandline1 to getLandline3 and getMobile1 to getMobile3 are dereferenced directly, so
        // they must return objects; only their number and extension may be empty.
        bindOptionalText(details.landline, profile.getLandline1().getNumber());
        bindOptionalText(details.landline2, profile.getLandline2().getNumber());
        bindOptionalText(details.landline3, profile.getLandline3().getNumber());

        String ext1 = profile.getLandline1().getExtension();
        String ext2 = profile.getLandline2().getExtension();
        String ext3 = profile.getLandline3().getExtension();

        // All extension rows are hidden first, so rebinding a profile that no longer has an
        // extension also hides that row.
        details.extensionLayout.setVisibility(View.GONE);
        details.extension2Layout.setVisibility(View.GONE);
        details.extension3Layout.setVisibility(View.GONE);

        // A null or blank extension leaves its row hidden; otherwise the row is shown, the value
        // is set with spoken text as its description, and the label gets the Extension
        // description.
        if(ext1 == null || StringsKt.isBlank(ext1))
        {
        }
        else
        {
            details.extensionLayout.setVisibility(View.VISIBLE);
            details.extension.setContentDescription(AccessibilityHelper.spokenText(ext1));
            details.extension.setText(ext1);
            details.extensionLabel.setContentDescription(getString(R.string.Extension));
        }

        if(ext2 == null || StringsKt.isBlank(ext2))
        {
        }
        else
        {
            details.extension2Layout.setVisibility(View.VISIBLE);
            details.extension2.setContentDescription(AccessibilityHelper.spokenText(ext2));
            details.extension2.setText(ext2);
            details.extensionLabel2.setContentDescription(getString(R.string.Extension));
        }

        if(ext3 == null || StringsKt.isBlank(ext3))
        {
        }
        else
        {
            details.extension3Layout.setVisibility(View.VISIBLE);
            details.extension3.setContentDescription(AccessibilityHelper.spokenText(ext3));
            details.extension3.setText(ext3);
            details.extensionLabel3.setContentDescription(getString(R.string.Extension));
        }

        bindOptionalText(details.phoneNumber, profile.getMobile1().getNumber());
        bindOptionalText(details.phoneNumber2, profile.getMobile2().getNumber());
        bindOptionalText(details.phoneNumber3, profile.getMobile3().getNumber());

        // These descriptions are set even when bindOptionalText has hidden the view.
        details.username.setContentDescription(getString(R.string.accessibility_account_handle, profile.getUsername()));
        details.email.setContentDescription(getString(R.string.accessibility_email, profile.getEmail()));
        details.email2.setContentDescription(getString(R.string.accessibility_email2, profile.getEmail2()));
        details.email3.setContentDescription(getString(R.string.accessibility_email3, profile.getEmail3()));

        if(screen.details.landline.getText() != null)
        {
            AccessibilityHelper.setLabel(screen.details.landline, getString(R.string.accessibility_landline));
        }
        if(screen.details.landline2.getText() != null)
        {
            AccessibilityHelper.setLabel(screen.details.landline2, getString(R.string.accessibility_landline2));
        }
        if(screen.details.landline3.getText() != null)
        {
            AccessibilityHelper.setLabel(screen.details.landline3, getString(R.string.accessibility_landline3));
        }

        if(screen.details.phoneNumber.getText() != null)
        {
            AccessibilityHelper.setLabel(screen.details.phoneNumber, getString(R.string.accessibility_phone));
        }
        if(screen.details.phoneNumber2.getText() != null)
        {
            AccessibilityHelper.setLabel(screen.details.phoneNumber2, getString(R.string.accessibility_phone2));
        }
        if(screen.details.phoneNumber3.getText() != null)
        {
            AccessibilityHelper.setLabel(screen.details.phoneNumber3, getString(R.string.accessibility_phone3));
        }

        // The container gets one combined description, for example "Name: Ann Lee, " followed by
        // the handle string built from the username view's text rather than from profile.
        ViewGroup layout = screen.details.profileDetailsLayoutMain;
        String format = "%s: %s, %s";
        String description = String.format(format, getString(R.string.name), details.name.getText().toString(),
                getString(R.string.accessibility_account_handle, details.username.getText()));
        layout.setContentDescription(description);
    }

    @Override
    public void showVehicles(List<? extends Vehicle> vehicles)
    {
        profileAdapterOld.updateVehicles(vehicles);
    }

    @Override
    public void showSavePictureDialog()
    {
        savePictureDialog.show();
    }

    @Override
    public void showCustomFields(List<? extends CustomField> customFields, List<? extends ProfileResult.Section> sections)
    {
        profileAdapterOld.updateFields(customFields, sections);
    }

    @Override
    public void showToast(int resId)
    {
        ToastUtils.show(this, resId);
    }

    @Override
    public void showPhotoMetadata(ProfileResult metadata)
    {
        // Refreshes the adapter as refreshMetadata does, then replaces the photo tap handler set
        // in setupClickListeners according to whether photos are available.
        profileAdapterOld.updateMetadata(metadata.getCustomFields(), metadata.getSections());

        if(metadata.isPhotoAvailable())
        {
            // When photos are available, the cached URL is reloaded and a tap opens the gallery or
            // camera choice.
            loadProfilePhoto(photoStorage.getPhoto().getPhotoUrl());
            screen.details.profilePhoto.setOnClickListener((View view) -> {
                showPhotoActionsDialog();
            });
        }
        else
        {
            // When photos are unavailable, the placeholder is shown and a tap only explains that
            // the profile is disabled.
            screen.details.profilePhoto.setImageResource(R.drawable.user_account);
            screen.details.profilePhoto.setOnClickListener(v -> {
                showProfileDisabledDialog(v);
            });
        }
    }

    @Override
    public void showRave911Sharing(Rave911Sharing rave911Sharing)
    {

    }

    @Override
    public void publishPhoto(Photo photo)
    {
        d.d.a.b_2.a().h("profile_activity_tag", photo);
    }

    @Override
    public void hideSavePictureDialog()
    {
        savePictureDialog.cancel();
    }

    //endregion

    //region Helper Methods

    private void onPhotoClick()
    {
        showPhotoActionsDialog();
    }

    private void showPhotoActionsDialog()
    {
        // Positions follow R.array.photo_actions: 0 is the permission-checked gallery, 1 opens the
        // camera directly, and 2 dismisses; the array order must match these cases.
        new AlertDialog.Builder(this).setItems(R.array.photo_actions, (dialog, which) -> {
            switch (which)
            {
                case 0:
                {
                    onGallerySelected();
                    break;
                }
                case 1:
                {
                    openCamera();
                    break;
                }
                case 2:
                {
                    dialog.dismiss();
                    break;
                }
                default:
                {
                    break;
                }
            }

        }).show();
    }

    private void showProfileDisabledDialog(View view)
    {
        // The OK button only closes the message; the dialog is built on the tapped view's context.
        new AlertDialog.Builder(view.getContext()).setMessage(R.string.profile_disabled).setPositiveButton(R.string.action_ok, (dialog, which) -> {

        }).show();
    }

    @SuppressLint("NewApi")
    private void showPermissionRationaleDialog()
    {
        // Because && binds tighter than ||, the Marshmallow check guards only the WRITE test. If a
        // rationale still applies to either storage permission, the permissions are requested
        // again under REQUEST_STORAGE_PERMISSIONS; otherwise the app settings open, since a new
        // request would not show a prompt.
        new AlertDialog.Builder(this).setTitle(R.string.accessibility_launch_camera_settings).setMessage(R.string.rationale_no_external_storage)
                .setPositiveButton(R.string.action_ok, (dialog, which) -> {

                    if((VersionUtils.isAtLeast(AndroidVersion.MARSHMALLOW) && shouldShowRequestPermissionRationale(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) || shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE))
                    {
                        PermissionUtils.requestPermissions(this, REQUEST_STORAGE_PERMISSIONS, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                    else
                    {
                        SettingsHelper.openAppSettings(this);
                    }

                }).setNegativeButton(R.string.action_cancel, (dialog, which) -> {
        }).setCancelable(true).show();
    }

    private void editProfileState(Boolean hasAccount)
    {
        // TRUE installs the no-op handler; false or null installs the handler that opens the
        // detail screen.
        if(Boolean.TRUE.equals(hasAccount))
        {
            setDisabledClickListener();
        }
        else
        {
            setDetailClickListener();
        }
    }

    //endregion

    //region Extensions

    /**
     * Gallery, after the storage permissions are available.
     */

    private void onGallerySelected()
    {
        // When both storage permissions are held, the gallery opens at once; otherwise both are
        // requested, and onRequestPermissionsResult opens the gallery once neither is missing.
        if(!PermissionUtils.lacksPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && !PermissionUtils.lacksPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE))
        {
            openGallery();
        }
        else
        {
            PermissionUtils.requestPermissions(this, REQUEST_STORAGE_PERMISSIONS, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * Gallery.
     */

    private void openGallery()
    {
        EasyImage.a(this);

        DrawableTintHelper.configurePicker(ProfileActivityOld.this, false);

        DrawableTintHelper.openGallery(ProfileActivityOld.this, null);
    }

    /**
     * Camera.
     */

    private void openCamera()
    {
        EasyImage.a(this);

        DrawableTintHelper.configurePicker(ProfileActivityOld.this, false);

        DrawableTintHelper.openCamera(ProfileActivityOld.this, null);
    }

    private static void bindOptionalText(TextView view, String text)
    {
        // Null or whitespace-only text, such as "  ", hides the view; any other value is shown
        // through displayText and the view is made visible.
        if(text == null || StringsKt.isBlank(text))
        {
            view.setVisibility(View.GONE);
        }
        else
        {
            view.setText(AccessibilityHelper.displayText(text));
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Branding.
     */

    private void observeBranding()
    {
        AppComponent.getDataComponent().getBrandingRepository().getBranding().l0(b -> {
            // The branding value passed to this callback is applied to the toolbar layout, title
            // and back button.
            BrandingUtils.applyBranding(b, screen.toolbar.toolbarLayout, screen.toolbar.topBarTitle, screen.toolbar.backButton);
        });
    }

    //endregion

    private void setupClickListeners()
    {
        // This is the starting photo tap handler; showPhotoMetadata later replaces it according to
        // photo availability.
        screen.details.profilePhoto.setOnClickListener((View view1) -> {
            onPhotoClick();
        });

        screen.toolbar.backButton.setOnClickListener((View view) -> {
            FragmentManager fragmentManager = getFragmentManager();
            fragmentManager.popBackStack();
        });

        // Opening the detail screen is the default until the hasAccount flag picks a handler.
        setDetailClickListener();
        // Tapping the name always opens the detail screen, whatever the hasAccount state.
        screen.details.name.setOnClickListener((View view) -> {
            ProfileDetailActivityOld.start(this);
        });
    }

    public final void saveBitmapToFile(Context context, String fileName, Bitmap bitmap)
    {
        // Nothing is written when the available space is below the threshold
        if(DrawableTintHelper.getFreeSpace() >= 1024)
        {
            // Below the threshold, neither the file nor photoCallback is touched, so the pick that
            // started the save uploads nothing.
            File file = DrawableTintHelper.createFile(context, fileName, "profile_image_folder");

            // Try-with-resources closes the stream on both the success and the failure path.
            try(FileOutputStream fileOutputStream = new FileOutputStream(file))
            {
                // Quality 100 keeps the JPEG close to the source; the reduction in size comes from
                // the earlier scaling.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
                l.a.a.e("Bitmap Compressed Write Success for file: %s", file.getAbsolutePath());
                // The success callback runs inside the try, so an exception thrown from it is
                // caught and leads to onResult(false), which uploads the original file.
                if(photoCallback != null)
                {
                    photoCallback.onResult(true);
                }
            }
            catch(Exception e)
            {
                if(photoCallback != null)
                {
                    photoCallback.onResult(false);
                }

                l.a.a.c("Bitmap Compressed Write Error : %s", e.getLocalizedMessage());
            }
        }
    }

    public final ProfileAdapterOld getProfileAdapter()
    {
        return profileAdapterOld;
    }

    private void setLoadingDialogVisible(Boolean loading)
    {
        // Only TRUE shows the dialog; false or null cancels it.
        if(Boolean.TRUE.equals(loading))
        {
            profileLoadingDialog.show();
        }
        else
        {
            profileLoadingDialog.cancel();
        }
    }

    public final void setPhotoCallback(PhotoSaveCallback photoCallback)
    {
        // Replaces any earlier callback; the next saveBitmapToFile call reports to this one.
        this.photoCallback = photoCallback;
    }
}
