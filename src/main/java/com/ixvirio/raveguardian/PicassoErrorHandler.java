package com.ixvirio.raveguardian;

import android.net.Uri;

import com.ixvirio.raveguardian.utils.ErrorLogger;
import com.squareup.picasso.Picasso;

/**
 * Picasso listener kept as one shared instance; each failed image load sends its exception to
 * ErrorLogger, and the Picasso instance and URI are ignored.
 */
final class PicassoErrorHandler implements Picasso.Listener {
    public static final PicassoErrorHandler INSTANCE;

    @Override
    public final void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
        ErrorLogger.logError(exception);
    }

    static {
        INSTANCE = new PicassoErrorHandler();
    }
}
