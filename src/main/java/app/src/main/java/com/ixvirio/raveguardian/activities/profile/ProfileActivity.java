/*
 * Runs the account screen. A presenter fetches the profile and feeds it back through the
 * screen-view callbacks, and those callbacks fill a list of account rows built by
 * AccountListAdapter. Tapping a row opens a navigator screen or a dialog. The photo row opens a
 * picker dialog: the camera or gallery result comes back in onActivityResult and is handed to the
 * presenter for upload. Dependencies must be injected before the presenter is attached, and the
 * profile is reloaded on every resume so that edits made on other screens appear here.
 */
package com.ixvirio.raveguardian.activities.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.ixvirio.raveguardian.GuardianApplication;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.ViewIds;
import com.ixvirio.raveguardian.activities.BaseActivity;
import com.ixvirio.raveguardian.adapter.profile.AccountListAdapter;
import com.ixvirio.raveguardian.di.DaggerActivityComponent;
import com.ixvirio.raveguardian.domain.models.branding.BrandingModel;
import com.ixvirio.raveguardian.domain.models.profile.CustomFieldsModel;
import com.ixvirio.raveguardian.domain.models.profile.EmergencyContactModel;
import com.ixvirio.raveguardian.domain.models.profile.ProfileModel;
import com.ixvirio.raveguardian.domain.models.profile.VehicleModel;
import com.ixvirio.raveguardian.module.ActivityModule4;
import com.ixvirio.raveguardian.photo.PhotoPickerLauncher;
import com.ixvirio.raveguardian.presenter.profile.ProfilePresenter;
import com.ixvirio.raveguardian.ui.dialog.BaseDialogFragment;
import com.ixvirio.raveguardian.ui.dialog.ConfirmDialogFragment;
import com.ixvirio.raveguardian.ui.dialog.photo.PhotoOptionsDialogFragment;
import com.ixvirio.raveguardian.view.profile.ProfileScreenView;
import com.ixvirio.raveguardian.viewmodels.AccountViewModel;
import com.ixvirio.raveguardian.viewmodels.ConfirmDialogViewModel;
import com.ixvirio.raveguardian.viewmodels.ErrorMessageViewModel;

import io.reactivex.disposables.CompositeDisposable;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

import timber.log.Timber;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public final class ProfileActivity extends BaseActivity implements ProfileScreenView, PhotoOptionsDialogFragment.ImagePickerView {
   public static final Companion Companion = new Companion();

   @Inject
   public ProfilePresenter presenter;
   private AccountListAdapter accountListAdapter;
   private HashMap viewCache;

   // Prepares the photo picker before a camera or gallery request.
   private final void configurePhotoPicker() {
      EasyImage.a(this);
      EasyImage.configuration(this).c(false);
   }

   /**
    * Builds the activity component from the application-wide component and injects the presenter
    * field, which onCreate uses straight after.
    */
   private final void injectDependencies() {
      DaggerActivityComponent.Builder builder = DaggerActivityComponent.builder();
      builder.applicationComponent(GuardianApplication.Companion.getApplicationComponent());
      builder.activityModule4(new ActivityModule4());
      builder.build().inject(this);
   }

   /**
    * Creates the adapter, attaches it and a vertical layout manager to the account list, and maps
    * each row callback to a screen or dialog. The cached view lookup needs the content view set
    * first.
    */
   private final void setupAccountList() {
      accountListAdapter = new AccountListAdapter(this);
      int accountRecyclerView = ViewIds.accountRecyclerView;
      RecyclerView recyclerView = (RecyclerView) findCachedViewById(accountRecyclerView);
      recyclerView.setAdapter(accountListAdapter);
      RecyclerView recyclerView1 = (RecyclerView) findCachedViewById(accountRecyclerView);
      recyclerView1.setLayoutManager(new LinearLayoutManager(this));
      AccountListAdapter adapter = accountListAdapter;
      if (adapter != null) {
         adapter.setListener(new AccountListAdapter.Listener() {
            @Override
            public void onCustomFieldsClicked(CustomFieldsModel customFieldsModel) {
               ProfileActivity.this.getNavigator().openCustomFields(customFieldsModel);
            }

            @Override
            public void onEmergencyContactsClicked(List<EmergencyContactModel> emergencyContactList) {
               // Casting to ArrayList assumes the adapter hands over an ArrayList. Any other List
               // implementation would fail this cast.
               ProfileActivity.this.getNavigator().openEmergencyContacts((ArrayList) emergencyContactList);
            }

            @Override
            public void onProfileSharingClicked(boolean isSharingOn) {
               ProfileActivity.this.getNavigator().openProfileSharing(isSharingOn);
            }

            // The adapter reports a failure as a string resource id, which is resolved here and
            // shown as a confirmation dialog with no title.
            @Override
            public void onError(int errorMessageId) {
               String message = ProfileActivity.this.getString(errorMessageId);
               // The trailing mask and marker select the Kotlin default arguments.
               ConfirmDialogViewModel viewModel = new ConfirmDialogViewModel(null,
                     message, null, null, "", null, false, 109, null);
               BaseDialogFragment dialog = new ConfirmDialogFragment(viewModel);
               FragmentManager fragmentManager = ProfileActivity.this.getSupportFragmentManager();
               dialog.show(fragmentManager, "ConfirmDialogFragment");
            }

            @Override
            public void onPhotoClicked() {
               // The chosen option returns to this activity through the ImagePickerView callbacks:
               // onTakePhoto, onChooseFromGallery and onRemovePhoto.
               BaseDialogFragment dialog = new PhotoOptionsDialogFragment();
               FragmentManager fragmentManager = ProfileActivity.this.getSupportFragmentManager();
               dialog.show(fragmentManager, "PhotoOptionsDialogFragment");
            }

            @Override
            public void onVehiclesClicked(List<VehicleModel> vehicleList) {
               ProfileActivity.this.getNavigator().openVehicles((ArrayList) vehicleList);
            }

            @Override
            public void onProfileClicked(ProfileModel profileModel) {
               ProfileActivity.this.getNavigator().openEditProfile(profileModel);
            }
         });
      }
   }

   @Override
   public boolean hasCamera() {
      // The any-camera feature counts a front, back or external camera, so a device with only a
      // front camera still returns true.
      return getPackageManager().hasSystemFeature("android.hardware.camera.any");
   }

   public final ProfilePresenter getPresenter() {
      return presenter;
   }

   @Override
   public void showProgress() {
      ProgressBar progressBar = (ProgressBar) findCachedViewById(ViewIds.progressBar);
      progressBar.setVisibility(View.VISIBLE);
   }

   /**
    * Both the title and the message arrive as string resource ids and are resolved here before the
    * dialog is built.
    */
   @Override
   public void showError(ErrorMessageViewModel errorMessageViewModel) {
      String title = getString(errorMessageViewModel.getErrorMessageTitleId());
      String message = getString(errorMessageViewModel.getErrorMessageId());
      // The trailing mask and marker select the Kotlin default arguments.
      ConfirmDialogViewModel viewModel = new ConfirmDialogViewModel(title,
            message, null, null, null, null, false, 60, null);
      BaseDialogFragment dialog = new ConfirmDialogFragment(viewModel);
      FragmentManager fragmentManager = getSupportFragmentManager();
      dialog.show(fragmentManager, "ConfirmDialogFragment");
   }

   @Override
   public void onTakePhoto() {
      configurePhotoPicker();
      PhotoPickerLauncher.openCamera(this);
   }

   @Override
   public void hideProgress() {
      ProgressBar progressBar = (ProgressBar) findCachedViewById(ViewIds.progressBar);
      progressBar.setVisibility(View.GONE);
   }

   @Override
   public void showBranding(BrandingModel brandingModel) {
      applyBranding(brandingModel);
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // The library reads the result and reports one of three outcomes. Picked files go straight
      // to the presenter for upload, a failure is only logged, and a cancel changes nothing.
      EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
         @Override
         public void onImagesPicked(List<? extends File> imagesFiles, EasyImage.ImageSource source, int type) {
            ProfileActivity.this.getPresenter().uploadPhoto(imagesFiles);
         }

         @Override
         public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
            Timber.e("Image Picker Failed Error: %s", e.getLocalizedMessage());
         }

         @Override
         public void onCanceled(EasyImage.ImageSource source, int type) {
         }
      });
   }

   /**
    * Each ConfirmDialogViewModel posted on the "ConfirmDialog" bus tag closes this screen through
    * back navigation. The payload itself is not read.
    */
   @Subscribe(tags = {@Tag("ConfirmDialog")})
   public final void onConfirmError(ConfirmDialogViewModel confirmDialogViewModel) {
      onBackPressed();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.profile_activity);
      // Injection must come before attachView below, since the presenter field is null until then.
      injectDependencies();
      setupAccountList();
      View toolbar = findCachedViewById(ViewIds.toolbar);
      TextView titleTextView = (TextView) toolbar.findViewById(ViewIds.topBarTitleTextView);
      titleTextView.setText(getString(R.string.my_account));
      presenter.attachView(this);
   }

   /**
    * The presenter is detached first so it stops calling into this view. The adapter's own
    * subscriptions are then disposed, if it and its disposables exist.
    */
   @Override
   protected void onDestroy() {
      super.onDestroy();
      presenter.detachView();
      AccountListAdapter adapter = accountListAdapter;
      if (adapter != null) {
         CompositeDisposable disposables = adapter.getDisposables();
         if (disposables != null) {
            disposables.dispose();
         }
      }
   }

   @Override
   protected void onResume() {
      super.onResume();
      // Runs on the first start as well as on each return from an edit screen, so the list always
      // reflects the latest saved profile.
      presenter.loadProfile();
   }

   @Override
   public void onProfileUpdated(String s) {
      presenter.loadProfile();
   }

   @Override
   public void showAccounts(ArrayList<AccountViewModel> accountList) {
      // The list is made visible on each call. The whole data set is then replaced and redrawn
      // rather than updated item by item.
      RecyclerView recyclerView = (RecyclerView) findCachedViewById(ViewIds.accountRecyclerView);
      recyclerView.setVisibility(View.VISIBLE);
      AccountListAdapter adapter = accountListAdapter;
      if (adapter != null) {
         adapter.setAccounts(accountList);
      }
      RecyclerView.Adapter recyclerAdapter = accountListAdapter;
      if (recyclerAdapter != null) {
         recyclerAdapter.notifyDataSetChanged();
      }
   }

   @Override
   public void showToast(int messageId) {
      Toast.makeText(this, messageId, Toast.LENGTH_LONG).show();
   }

   @Override
   public void onChooseFromGallery() {
      configurePhotoPicker();
      PhotoPickerLauncher.openGallery(this);
   }

   @Override
   public void onRemovePhoto() {
      presenter.removePhoto();
   }

   @Override
   public void onPhotoOptionSelected(int option) {}

   // Caches view lookups by id.
   @Override
   public View findCachedViewById(int id) {
      // A view that findViewById does not find is stored as null, so it is looked up again on
      // every later call. Cached views stay valid only for the content view set in onCreate.
      if (viewCache == null) {
         viewCache = new HashMap<>();
      }
      View view = (View) viewCache.get(id);
      if (view == null) {
         view = findViewById(id);
         viewCache.put(id, view);
      }
      return view;
   }

   public static final class Companion {
      private Companion() {}

      /**
       * The screen needs no extras, so the intent carries only the target class.
       */
      public final Intent newIntent(Context context) {
         return new Intent(context, ProfileActivity.class);
      }
   }
}
