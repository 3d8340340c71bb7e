/*
 * Presents the user's own profile. On start it requests the profile from ApiClient, saves the
 * reply in MyProfileStorage, and fills the view from the reply and from the emergency, vehicle and
 * account stores. On resume it refills the view from what MyProfileStorage already holds. Photo
 * uploads send the chosen file as multipart data and record the local path with the returned
 * checksum. Three t holders are shared with the view.
 */
package com.ixvirio.raveguardian.mvp.profile;

import androidx.lifecycle.t;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.api.ApiClient;
import com.ixvirio.raveguardian.data.myProfile.EmergencyContact;
import com.ixvirio.raveguardian.data.myProfile.EmergencyStorage;
import com.ixvirio.raveguardian.data.myProfile.MyProfile;
import com.ixvirio.raveguardian.data.myProfile.MyProfileStorage;
import com.ixvirio.raveguardian.data.myProfile.PhotoStorage;
import com.ixvirio.raveguardian.data.myProfile.ProfileData;
import com.ixvirio.raveguardian.data.myProfile.ProfileFlags;
import com.ixvirio.raveguardian.data.myProfile.ProfileStore;
import com.ixvirio.raveguardian.data.myProfile.VehiclesStorage;
import com.ixvirio.raveguardian.domain.ProfileResult;
import com.ixvirio.raveguardian.mvp.base.RxPresenter;
import com.ixvirio.raveguardian.network.MediaTypes;
import com.ixvirio.raveguardian.viewmodels.Photo;

import f.a.x;
import f.a.y;

import h.b0;
import h.g0;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ProfilePresenterOld extends RxPresenter<ProfileViewOld> {
    private final ProfileStore accountDataStorage;
    private final EmergencyStorage emergencyStorage;
    private final PhotoStorage photoStorage;
    private final ApiClient profileApi;
    private t<Boolean> hasAccount;
    private t<List<EmergencyContact>> emergencyContacts;
    /**
     * Only the profile request writes loading; uploadPhoto reports its progress through the view
     * instead.
     */
    private final t<Boolean> loading;
    private final MyProfileStorage myProfileStorage;
    private final VehiclesStorage vehiclesStorage;

    public ProfilePresenterOld(ProfileViewOld viewOld,
                               ProfileStore mAccountDataStorage,
                               EmergencyStorage mEmergencyStorage,
                               PhotoStorage photoStorage,
                               ApiClient mProfileApi, MyProfileStorage mMyProfileStorage,
                               VehiclesStorage mVehiclesStorage) {
        super(viewOld);
        this.accountDataStorage = mAccountDataStorage;
        this.emergencyStorage = mEmergencyStorage;
        this.photoStorage = photoStorage;
        this.profileApi = mProfileApi;
        this.myProfileStorage = mMyProfileStorage;
        this.vehiclesStorage = mVehiclesStorage;
        this.hasAccount = new t<>();
        this.emergencyContacts = new t<>();
        this.loading = new t<>();
    }

    /**
     * Contacts, vehicles and account come from their own stores rather than from the argument, so
     * the view shows whatever those stores hold at call time.
     */
    private final void bindProfile(ProfileResult profile) {
        emergencyContacts.j(emergencyStorage.getItems());
        getView().showVehicles(vehiclesStorage.getItems());
        MyProfile account = accountDataStorage.getAccount();
        getView().showAccount(account);
        getView().showProfile(profile);
    }

    private final void storeAccountFlag(ProfileFlags flags) {
        // Null flags leave hasAccount holding its earlier value, or none if it was never set.
        if (flags == null) {
            return;
        }
        hasAccount.j(flags.hasAccount());
    }

    private final void loadProfile() {
        // Every include option is true except withPhoto, so the reply carries account data, custom
        // fields, contacts, vehicles, metadata and sharing settings, but no photo.
        Map<String, Boolean> map = new HashMap<>();
        Boolean enabled = Boolean.TRUE;
        map.put("withAccountData", enabled);
        map.put("withPhoto", Boolean.FALSE);
        map.put("withCustomFields", enabled);
        map.put("withEmergencyContacts", enabled);
        map.put("withVehicles", enabled);
        map.put("withMetadata", enabled);
        map.put("withRave911Sharing", enabled);
        f.a.t single = profileApi.getMyProfile(map);
        // Function reference to applySchedulers, handed to compose through a transformer adapter
        final class ApplySchedulers extends g.b0.d.j_2 implements g.b0.c.l_2<f.a.t<ProfileData>, f.a.t<ProfileData>> {
            @Override
            public final f.a.t<ProfileData> invoke(f.a.t<ProfileData> upstream) {
                // Casts the inherited receiver field back to this presenter and calls its
                // applySchedulers.
                return ((ProfilePresenterOld) this.receiver).applySchedulers(upstream);
            }

            ApplySchedulers(ProfilePresenterOld presenter) {
                super(1, presenter, ProfilePresenterOld.class, "applySchedulers",
                        "applySchedulers(Lio/reactivex/Single;)Lio/reactivex/Single;", 0);
            }
        }

        ApplySchedulers applySchedulers = new ApplySchedulers(this);
        // The callback given to j sets loading to true and the one given to g sets it to FALSE;
        // the failure callback wraps ErrorLogger and makes no view call.
        single.d(new TransformerAdapter(applySchedulers)).j(new f.a.c0.e_2<f.a.a0.b_2>() {
            @Override
            public final void accept(f.a.a0.b_2 disposable) {
                loading.j(true);
            }
        }).g(new f.a.c0.a() {
            @Override
            public final void run() {
                loading.j(Boolean.FALSE);
            }
        }).u(new f.a.c0.e_2<ProfileData>() {
            @Override
            public final void accept(ProfileData myProfileData) {
                final ProfileResult profile = myProfileData.getProfile();
                // The reply is saved before binding, so a later onResume reads this same data from
                // getCached().
                myProfileStorage.save(myProfileData);
                bindProfile(profile);
                getView().onProfileLoaded(profile);
                getView().showSharingSettings(myProfileData.getSharingSettings());
                getView().showCustomFields(profile.getCustomFields(), profile.getCustomFieldValues());
                storeAccountFlag(profile.getFlags());
            }
        }, new FunctionAdapter(ErrorLogger.INSTANCE));
    }

    public final void uploadPhoto(final File file) {
        // Only an empty file name is rejected up front; file itself must be non-null because
        // getName is called on it.
        if (file.getName().length() == 0) {
            getView().showError(R.string.image_not_set);
        } else {
            g0 fileBody = g0.c(MediaTypes.parse("multipart/form-data"), file);
            b0.b_2 filePart = b0.b_2.c("file", file.getName(), fileBody);
            // fileBody is reused: the part built from the file already sits in filePart, and the
            // variable now holds a value built from the literal "file", which uploadPhoto receives
            // as its first argument.
            fileBody = g0.d(MediaTypes.parse("multipart/form-data"), "file");
            // The photo progress appears before the request, and only the callback given to h
            // hides it.
            getView().showPhotoProgress();
            profileApi.uploadPhoto(fileBody, filePart).d(new y<Photo, Photo>() {
                @Override
                public final x<Photo> a(f.a.t<Photo> it) {
                    return applySchedulers(it);
                }
            }).h(new f.a.c0.a() {
                @Override
                public final void run() {
                    getView().showPhoto(file.getAbsolutePath());
                    getView().hidePhotoProgress();
                }
            }).u(new f.a.c0.e_2<Photo>() {
                @Override
                public final void accept(Photo photo) {
                    // Pairs the local absolute path with the checksum from the server, so the
                    // stored photo points at the on-device copy.
                    Photo localPhoto = new Photo(file.getAbsolutePath(), photo.getChecksum());
                    photoStorage.setPhoto(localPhoto);
                    getView().onPhotoUploaded(photo);
                }
            }, new f.a.c0.e_2<Throwable>() {
                @Override
                public final void accept(Throwable it) {
                    // Every failure shows the same message and does not look at the throwable.
                    getView().showError(R.string.profile_picture_not_saved);
                }
            });
        }
    }

    @Override
    public void onResume(androidx.lifecycle.o owner) {
        // Calls getProfile on getCached() directly, so it expects a non-null cached reply by the
        // time the screen resumes.
        bindProfile(myProfileStorage.getCached().getProfile());
        getView().showSharingSettings(myProfileStorage.getSharingSettings());
    }

    @Override
    public void onStart(androidx.lifecycle.o owner) {
        super.onStart(owner);
        // loadProfile runs after super.onStart on every start, so each time the screen starts
        // again it requests the profile again.
        loadProfile();
    }

    public final t<Boolean> getHasAccount() {
        return this.hasAccount;
    }

    /**
     * Refreshed from EmergencyStorage on every bindProfile, both on resume and after each
     * successful load.
     */
    public final t<List<EmergencyContact>> getEmergencyContacts() {
        return this.emergencyContacts;
    }

    public final t<Boolean> getLoading() {
        return this.loading;
    }

}
