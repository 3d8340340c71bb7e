/*
 * Makes the trailing part of a TextView's text a blue clickable link that opens an email draft
 * addressed to that part. On a click, the handler starts an email activity directly when
 * isEmailAppAvailable finds one. Otherwise it falls back to a chooser and shows an error toast if
 * that launch fails.
 */
package com.ixvirio.raveguardian.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

import java.util.List;

import timber.log.Timber;

public class HyperlinkStringUtil {


    public static void createHyperTextString(TextView textView, String text, final String clickableString, final boolean shouldRecolorLink, final HyperlinkClickedListener hyperlinkClickedListener){
        final SpannableStringBuilder spannableStringBuilder;
        int textLength = Math.abs(text.length());
        int clickableStringLength = clickableString.length();
        // The link is assumed to end the text: a 30-character text with a 12-character clickable
        // string gets a span over 18..30.
        int startSpanAt = Math.abs(textLength - clickableStringLength);
        final Context activity = textView != null ? textView.getContext() : null;

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", clickableString, null));
                // The recipient is the clickable string itself as a mailto address, and the
                // subject comes from a string resource.
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.email_suggestion));

                if(isEmailAppAvailable(activity, emailIntent)){
                    activity.startActivity(emailIntent);
                } else {
                    try {
                        activity.startActivity(Intent.createChooser(emailIntent, activity.getString(R.string.send_email)));
                        // The listener is notified only on this chooser path, after startActivity
                        // returns without throwing.
                        if(hyperlinkClickedListener != null)
                            hyperlinkClickedListener.onHyperlinkClicked();
                    } catch (ActivityNotFoundException e) {
                        Timber.w(e.getLocalizedMessage());
                        CustomToastMessage
                                .showToastError(activity, activity.getString(R.string.no_email_client));
                    }
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // When recoloring is off, super is skipped, so the default link paint changes are
                // not applied; the ForegroundColorSpan below still colors the range blue.
                if(shouldRecolorLink) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.BLUE);
                    ds.setUnderlineText(false);
                }
            }
        };

        if(textView != null) {
            spannableStringBuilder = new SpannableStringBuilder(text);
            spannableStringBuilder.setSpan(clickableSpan, startSpanAt, textLength,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.BLUE), startSpanAt,
                    textLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is needed for the ClickableSpan to receive taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        }
    }

    public static boolean isEmailAppAvailable(Context context, Intent intent){
        PackageManager packageManager = context.getPackageManager();
        // MATCH_DEFAULT_ONLY limits results to activities accepting the default category, which
        // startActivity requires for implicit intents; any single match counts as available.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return  list.size() > 0;
    }

    public interface HyperlinkClickedListener{
        void onHyperlinkClicked();
    }
}
