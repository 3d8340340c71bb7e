package com.ixvirio.raveguardian.utils.imageUtils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/**
 * Helpers for the pictures the screens show: remote photos and icons, tinted text icons, picked images.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * Loads the picture at url into the view, sized widthDp x heightDp and cropped to fill it; the placeholder
     * shows while it loads, when it fails and when there is no url.
     */
    public static void applyPicture(ImageView imageView, @Nullable String url, int widthDp, int heightDp,
                                    @DrawableRes int placeholder) {
        // A null, empty or blank url cancels any earlier load into this view. Otherwise a slow
        // earlier request could still replace the placeholder later.
        if (url == null || TextUtils.getTrimmedLength(url) == 0) {
            Picasso.get().cancelRequest(imageView);
            imageView.setImageResource(placeholder);
            return;
        }
        Picasso.get()
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .resize(toPixels(imageView, widthDp), toPixels(imageView, heightDp))
                .centerCrop()
                // circular image views can't draw Picasso's fade-in
                .noFade()
                .into(imageView);
    }

    private static int toPixels(ImageView imageView, int dp) {
        // The cast truncates. For example, 25 dp at density 1.5 gives 37.5, which becomes 37 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                imageView.getResources().getDisplayMetrics());
    }

    /**
     * Tints the text view's compound drawables with the colour. With mutate, a copy of each drawable is tinted, so
     * that other views showing the same image keep their colour.
     */
    public static void setTextViewDrawableColor(TextView textView, @ColorInt int color, boolean mutate) {
        Drawable[] drawables = textView.getCompoundDrawables();
        // The array always has four entries, left, top, right and bottom; a side with no drawable
        // is null and is skipped.
        for (int i = 0; i < drawables.length; i++) {
            if (drawables[i] == null) continue;
            if (mutate) drawables[i] = drawables[i].mutate();
            // SRC_IN keeps each drawable's shape (its alpha) and paints it entirely in the colour.
            drawables[i].setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        }
        // The drawables keep the bounds they already have, because setCompoundDrawables does not
        // size them.
        textView.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    /**
     * The file path of a picked image, or null when the provider does not tell it.
     */
    @Nullable
    public static String getRealPathFromURI(Context context, Uri uri) {
        // A file uri carries the path itself, so no query is needed.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor on every return and skips the close when the query
        // gives null.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            // With no provider result or no rows, the answer is null.
            if (cursor == null || !cursor.moveToFirst()) return null;
            int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            // getColumnIndex gives -1 when the provider has no such column.
            return column < 0 ? null : cursor.getString(column);
        }
    }
}
