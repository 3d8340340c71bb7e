/*
 * Static helpers for Android runtime permissions, notification settings and the app's settings
 * screens, wrapping ContextCompat, ActivityCompat and NotificationManagerCompat. The Fragment
 * overloads mostly pass fragment.getContext() or fragment.getActivity() on to the Context or
 * Activity checks, so the fragment must be attached. The checks are synchronous and keep no state.
 * Requests only start the system dialog, and the answer comes back through the caller's result
 * callback under the given request code.
 */
package com.ixvirio.raveguardian.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;

import com.annimon.stream.IntStream;
import com.annimon.stream.Stream;

import io.reactivex.Observable;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS;

public class Permissions {

    /** Request code for location permission requests. */
    public static final int PERM_LOCATION_REQ_CODE = 8413;

    /**
     * Same test as isGranted(Context, String): true only when checkSelfPermission reports
     * PERMISSION_GRANTED.
     */
    public static boolean hasPermission(Context context, String permission){
      return   ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isGranted(Context context, String permission){
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * All listed permissions must be granted, and blockingGet returns the answer synchronously; an
     * empty list gives true because all() over no items is true.
     */
    public static boolean isGranted(Fragment fragment, String... permissions){
        return Observable.fromArray(permissions)
                .all(permission -> isGranted(fragment.getContext(), permission)).blockingGet();
    }

    /**
     * checkSelfPermission returns either GRANTED or DENIED, so this is the negation of isGranted.
     */
    public static boolean isDenied(Context context, String permission){
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }

    public static boolean isDenied(Fragment fragment, String permission){
        return  isDenied(fragment.getContext(), permission);
    }

    /**
     * True as soon as one permission is denied; an empty list gives false.
     */
    public static boolean isDenied(Context context, String... permissions){
        return Stream.of(permissions).anyMatch(permission -> isDenied(context, permission));
    }

    public static boolean hasPermission(Fragment fragment, String permission){
        return hasPermission(fragment.getContext(), permission);
    }

    /**
     * The parameter is an Activity despite its name; the result is true when the user has refused
     * before without choosing not to be asked again.
     */
    public static boolean shouldShowRationale(Activity fragment, String permission){
        return ActivityCompat.shouldShowRequestPermissionRationale(fragment, permission);
    }

    /**
     * Also true for a permission that has never been requested, because the rationale check
     * returns false in that case as well.
     */
    public static boolean isDontAskAgain(Activity fragment, String permission){
        return !shouldShowRationale(fragment, permission);
    }

    /**
     * True if any one of the permissions has no rationale to show.
     */
    public static boolean isDontAskAgain(Activity fragment, String... permissions){
        return Stream.of(permissions).anyMatch(permission -> !shouldShowRationale(fragment, permission));
    }

    /**
     * The answer is delivered to the activity's onRequestPermissionsResult with the same
     * requestCode.
     */
    public static void requestFor(Activity activity, int requestCode, String... permissions){
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Requesting through the fragment sends the result to the fragment's own
     * onRequestPermissionsResult.
     */
    public static void requestFor(Fragment fragment, int requestCode, String... permissions){
            fragment.requestPermissions(permissions, requestCode);
    }

    /**
     * True if at least one result is granted, so {DENIED, GRANTED} gives true and an empty array
     * gives false.
     */
    public static boolean isGranted(int[] grantResults) {
        return IntStream.of(grantResults).anyMatch(permission -> permission == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Denial of either fine or coarse location counts, so a location grant needs both.
     */
    public static boolean isLocationDenied(Context context) {
        return isDenied(context,
                ACCESS_FINE_LOCATION,
                ACCESS_COARSE_LOCATION);
    }

    /**
     * Only fine location is checked here.
     */
    public static boolean isLocationDenied(Fragment fragment) {
        return isDenied(fragment,
                ACCESS_FINE_LOCATION);
    }

    public static boolean isLocationGranted(Context context) {
        return !isLocationDenied(context);
    }

    /**
     * Goes through the Context overload, so both fine and coarse location must be granted, unlike
     * isLocationDenied(Fragment).
     */
    public static boolean isLocationGranted(Fragment fragment) {
        return !isLocationDenied(fragment.getContext());
    }

    public static void openAppSettings(Context context){
        Intent intent = new Intent(ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK is required when startActivity is called from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openAppNotificationsPermissions(Fragment fragment, int code){
        Intent intent = new Intent();
        FragmentActivity activity = fragment.getActivity();
        // A detached fragment has no activity, so the method returns without opening anything.
        if(activity == null) return;
        // Above N_MR1 the settings screen reads the package from the APP_PACKAGE extra.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        } else {
            // Below Lollipop there is no notification screen, so the general app details page
            // opens instead.
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
        }
       // The return from settings reaches the fragment's onActivityResult under the given code.
       fragment.startActivityForResult(intent, code);
    }

    public static boolean areNotificationsDisabled(Context context){
        return !areNotificationsEnabled(context);
    }

    public static boolean areNotificationsEnabled(Context context){
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
