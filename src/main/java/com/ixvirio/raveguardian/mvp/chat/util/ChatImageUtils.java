/*
 * Loads chat images with Picasso from a server URL, a local File or a Uri, into an ImageView or
 * into a TextView's left drawable. Each image is scaled to fit a square of imageSize pixels and
 * shown with rounded corners. Each loader builds a Target, stores it as the view's tag and starts
 * the request, and cancelImageDownloadRequest later reads that tag to cancel it. On completion,
 * the three ImageView loaders report the adapter position to the shared static listener on success
 * and -1 on failure.
 */
package com.ixvirio.raveguardian.mvp.chat.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.utils.logging.Analytics;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;

import timber.log.Timber;

public class ChatImageUtils {

    /**
     * One listener for the whole process; setting a new one replaces the old, and loads already in
     * flight report to whichever listener is set when they finish.
     */
    private static OnImageFetchCompletionListener mListener;
    /**
     * Overwritten by each device fetch, so it only ever refers to the most recent device Target.
     */
    private static Target sDeviceTarget;

    public static void setOnImageFetchCompletionListener(OnImageFetchCompletionListener listener) {
        mListener = listener;
    }

    public interface OnImageFetchCompletionListener {
        void onImageFetchForChatUiDisplayCompleted(int positionAdapter);
    }

    public static void cancelImageDownloadRequest(ImageView imageView) {
        // Cancels both a request bound to the view itself and one bound to the Target kept in the
        // view's tag.
        Picasso.get().cancelRequest(imageView);
        if (imageView.getTag() instanceof Target) {
            Picasso.get().cancelRequest((Target) imageView.getTag());
        }
    }

    /*  Download image from server
     *
     *  */
    public static void downloadImageFileFromServer(final ProgressBar progressBar, String url, int imageSize, final ImageView imageView, final int adapterPosition) {
        Timber.i("Download bitmap triggered");
        Analytics.hideSensitiveView(imageView);
        imageView.setVisibility(View.VISIBLE);
        // Clearing first stops a reused view from showing an earlier image while this one loads.
        imageView.setImageDrawable(null);
        final Target bitmapTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }

                // The corner radius of 20 is in pixels; setCircular(false) keeps the image a
                // rounded rectangle.
                RoundedBitmapDrawable d = RoundedBitmapDrawableFactory.create(imageView.getContext().getResources(), bitmap);
                d.setCircular(false);
                d.setCornerRadius(20);
                imageView.setImageDrawable(d);

                if (mListener != null) {
                    mListener.onImageFetchForChatUiDisplayCompleted(adapterPosition);
                }
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                imageView.setImageDrawable(null);
                if (progressBar != null   ) {
                    progressBar.setVisibility(View.GONE);
                }

                if (mListener != null) {
                    // On failure the listener receives -1 instead of the adapter position.
                    mListener.onImageFetchForChatUiDisplayCompleted(-1);
                }
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) { }
        };

        // The tag holds a strong reference to the Target for as long as the view lives and lets
        // cancelImageDownloadRequest find it.
        imageView.setTag(bitmapTarget);
        // NO_CACHE and NO_STORE make Picasso skip its disk cache for both reading and writing.
        // resize with centerInside fits the image within imageSize by imageSize and keeps its
        // aspect ratio.
        Picasso.get()
                .load(url)
                .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
                .noPlaceholder()
                .resize(imageSize, imageSize)
                .centerInside()
                .noFade()
                .into(bitmapTarget);
    }

    /** Fetch image from device for display in Chat UI
     *
     * */
    public static void fetchImageFileFromDevice(final ProgressBar progressBar, final Context context, File imageFile, int imageSize, final ImageView imageView, final int adapterPosition) {
        Analytics.hideSensitiveView(imageView);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageDrawable(null);

        sDeviceTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // progressBar is used here without a null check, so callers must pass a non-null
                // bar.
                progressBar.setVisibility(View.GONE);

                RoundedBitmapDrawable d = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                d.setCircular(false);
                d.setCornerRadius(20);
                imageView.setImageDrawable(d);

                if (mListener != null) {
                    mListener.onImageFetchForChatUiDisplayCompleted(adapterPosition);
                }
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                progressBar.setVisibility(View.GONE);

                if (mListener != null) {
                    mListener.onImageFetchForChatUiDisplayCompleted(-1);
                }
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) { }
        };

        imageView.setTag(sDeviceTarget);
        // A failed load hands over the ic_no_photo drawable, but this onBitmapFailed ignores it,
        // so the view stays cleared.
        Picasso.get().load(imageFile)
                .error(context.getResources().getDrawable(R.drawable.ic_no_photo))
                .noPlaceholder()
                .resize(imageSize, imageSize)
                .centerInside()
                .noFade()
                .into(sDeviceTarget);
    }

    /** Fetch image from device for display in Chat UI
     *
     * */
    public static void fetchImageFileFromDevice(Uri imageUri, int imageSize, final ImageView imageView, final int adapterPosition) {
        Analytics.hideSensitiveView(imageView);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageDrawable(null);

        sDeviceTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                RoundedBitmapDrawable d = RoundedBitmapDrawableFactory.create(imageView.getResources(), bitmap);
                d.setCircular(false);
                d.setCornerRadius(20);
                imageView.setImageDrawable(d);

                if (mListener != null) {
                    mListener.onImageFetchForChatUiDisplayCompleted(adapterPosition);
                }
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                // Unlike the File variant, this one shows the ic_no_photo error drawable that
                // Picasso passes in.
                imageView.setImageDrawable(errorDrawable);
                if (mListener != null) {
                    mListener.onImageFetchForChatUiDisplayCompleted(-1);
                }
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) { }
        };

        imageView.setTag(sDeviceTarget);
        Picasso.get().load(imageUri)
                .error(imageView.getResources().getDrawable(R.drawable.ic_no_photo))
                .noPlaceholder()
                .resize(imageSize, imageSize)
                .centerInside()
                .noFade()
                .into(sDeviceTarget);
    }

    /**
     * Puts the loaded image as the TextView's left compound drawable. It does not clear the view
     * first, and it calls no listener. A failure leaves the view unchanged.
     */
    public static void fetchImageFileFromDevice(Uri imageUri, int imageSize, final TextView textView) {
        Analytics.hideSensitiveView(textView);
        sDeviceTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                RoundedBitmapDrawable d = RoundedBitmapDrawableFactory.create(textView.getResources(), bitmap);
                d.setCircular(false);
                // A radius of 300 gives much rounder corners than the 20 used for chat images.
                d.setCornerRadius(300);
                textView.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                textView.setCompoundDrawablePadding(20);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) { }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) { }
        };

        textView.setTag(sDeviceTarget);
        Picasso.get().load(imageUri)
                .error(textView.getResources().getDrawable(R.drawable.ic_no_photo))
                .noPlaceholder()
                .resize(imageSize, imageSize)
                .centerInside()
                .noFade()
                .into(sDeviceTarget);
    }
}
