/*
 * Decorates a guardian-removal Snackbar. shouldShowText gives the action view a delete icon and a
 * spoken label. setupSnackBarTextView styles the message view and sets the guardian's photo, or a
 * placeholder, as its leading drawable. Both return early when the snackbar or the looked-up view
 * is missing, and both pass the view to Analytics.hideSensitiveView.
 */
package com.ixvirio.raveguardian.mvp.timer.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.mvp.chat.util.ChatImageUtils;
import com.ixvirio.raveguardian.mvp.timer.adapter.TimerGridAdapter;
import com.ixvirio.raveguardian.utils.logging.Analytics;

public class SnackBarUtil {

    public static boolean shouldShowText(Snackbar snackbar, String firstName) {
        // Returns true when there is no snackbar or action view to decorate, and false once the
        // action view has been decorated.
        if (snackbar == null) {
            return true;
        }

        TextView text = snackbar.getView().findViewById(R.id.snackbar_action);
        if (text == null) {
            return true;
        }

        Analytics.hideSensitiveView(text);
        text.setCompoundDrawablesWithIntrinsicBounds(snackbar.getContext().getDrawable(R.drawable.delete_guardian), null, null, null);
        // The trailing comma becomes part of the content description that screen readers speak.
        text.setContentDescription(snackbar.getContext().getString(R.string.accessibility_should_remove_guardian, firstName) + ",");

        return false;
    }

    public static void setupSnackBarTextView(Snackbar snackbar, int guardianPosition, boolean showNoImage, TimerGridAdapter mAdapter) {
        if (snackbar == null) {
            return;
        }

        TextView text = snackbar.getView().findViewById(R.id.snackbar_text);
        if (text == null) {
            return;
        }

        Analytics.hideSensitiveView(text);
        text.setTextSize(16);

        int dimen = (int) text.getResources().getDimension(R.dimen.photo_dimensions_large);

        // Uses the placeholder when the caller asks for no image or when the guardian at
        // guardianPosition has no stored uri.
        if (showNoImage || !mAdapter.getItem(guardianPosition).hasUri()) {
            Bitmap photo = BitmapFactory.decodeResource(text.getResources(), R.drawable.ic_no_photo);
            if (photo == null) {
                return;
            }

            // Scales the placeholder to a square that is photo_dimensions_large on each side.
            Bitmap no_photo = Bitmap.createScaledBitmap(photo, dimen, dimen, true);

            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(text.getResources(), no_photo);
            // Turns circular mode off and gives the drawable rounded corners of radius 300
            // instead.
            circularBitmapDrawable.setCircular(false);
            circularBitmapDrawable.setCornerRadius(300);
            text.setCompoundDrawablesWithIntrinsicBounds(circularBitmapDrawable, null, null, null);
            text.setCompoundDrawablePadding(20);
        } else {
            // Hands the guardian's parsed uri, the target size and the text view to
            // ChatImageUtils.fetchImageFileFromDevice.
            ChatImageUtils.fetchImageFileFromDevice(Uri.parse(mAdapter.getItem(guardianPosition).getUri()), dimen, text);
        }
    }
}
