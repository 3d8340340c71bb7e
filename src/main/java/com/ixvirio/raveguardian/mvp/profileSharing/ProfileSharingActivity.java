/*
 * Starts the switch from the stored sharing flag and makes the label act as a second tap target
 * for it. Nothing is saved while the user toggles. On Done, the switch's state at that moment is
 * wrapped in one ShareProfile. That object is both sent to the server and passed to
 * DialogUtils.saveThenFinish as the local store step.
 */
package com.ixvirio.raveguardian.mvp.profileSharing;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.data.myProfile.MyProfileStorage;
import com.ixvirio.raveguardian.data.myProfile.ShareProfile;
import com.ixvirio.raveguardian.databinding.ActivityProfileSharingBinding;
import com.ixvirio.raveguardian.di.Injection;
import com.ixvirio.raveguardian.utils.DialogUtils;

/**
 * Whether the profile is shared with the emergency services (the profile's location-sharing section opens it).
 * Tapping the label toggles the switch; Done sends the choice to the server, keeps it once saved and closes the screen.
 */
public class ProfileSharingActivity extends AppCompatActivity {

    private ActivityProfileSharingBinding screen;
    private MyProfileStorage myProfileStorage;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ProfileSharingActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screen = DataBindingUtil.setContentView(this, R.layout.activity_profile_sharing);
        myProfileStorage = new MyProfileStorage(this);

        screen.toolbar.topBarTitle.setText(R.string.profile_sharing_title);
        screen.toolbar.topBarBack.setOnClickListener(v -> onBackPressed());

        screen.shareSwitchLabel.setText(R.string.profile_sharing_switch_label);
        // Only the starting position; toggling alone changes nothing stored.
        screen.shareSwitch.setChecked(myProfileStorage.isSharingProfile());
        // performClick toggles the switch and runs its click handling as a real tap would.
        screen.shareSwitchLabel.setOnClickListener(v -> screen.shareSwitch.performClick());

        screen.doneButton.setText(R.string.action_done);
        screen.doneButton.setOnClickListener(v -> {
            // Read when Done is tapped, so the last toggle counts; the same object is sent and
            // stored.
            ShareProfile sharing = new ShareProfile(screen.shareSwitch.isChecked());
            DialogUtils.saveThenFinish(this, Injection.net().provideMyProfileApiWithToken().saveProfileSharing(sharing),
                    () -> myProfileStorage.save(sharing));
        });
    }
}
