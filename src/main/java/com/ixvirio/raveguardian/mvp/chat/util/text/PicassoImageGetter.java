/*
 * Supplies images for HTML text by starting a Picasso load for each img source and returning a
 * wrapper drawable at once. Each load gets a BitmapTarget that, first with the placeholder and
 * later with the loaded bitmap, posts to the TextView to size the image to the view width, swap it
 * into the returned UrlDrawable and reset the text so the layout picks up the new bounds. Targets
 * are kept in a list because Picasso holds a Target only through a weak reference.
 */
package com.ixvirio.raveguardian.mvp.chat.util.text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;

public class PicassoImageGetter implements Html.ImageGetter {
    private TextView mTextView;
    /**
     * Keeps every target strongly reachable while its load is in flight; the shown code never
     * clears it, so it grows with each image requested.
     */
    private ArrayList<com.squareup.picasso.Target> targets;

    public PicassoImageGetter(TextView textView) {
        this.mTextView = textView;
        targets = new ArrayList<>();
    }

    @Override
    public Drawable getDrawable(String source) {
        // Returned before the load finishes; it draws nothing until a target sets its inner
        // drawable.
        UrlDrawable urlDrawable = new UrlDrawable();

        com.squareup.picasso.Target target = new BitmapTarget(urlDrawable);
        targets.add(target);

        Picasso.get()
                .load(source)
                .placeholder(mTextView.getResources().getDrawable(R.drawable.ic_placehoder))
                .into(target);

        return urlDrawable;
    }

    private class BitmapTarget implements Target {
        private Drawable drawable;
        private final UrlDrawable urlDrawable;

        BitmapTarget(UrlDrawable urlDrawable) {
            this.urlDrawable = urlDrawable;
        }

        @Override
        public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
            drawable = new BitmapDrawable(mTextView.getResources(), bitmap);

            // Posted to the view's message queue so sizing and setText run on the UI thread.
            mTextView.post(() -> {
                int deviceWidth = mTextView.getWidth();
                int imageHeight = drawable.getIntrinsicHeight();
                int imageWidth = drawable.getIntrinsicWidth();

                // Scales only when wider than the view: a 1000x500 image in a 400-wide view
                // becomes 400 wide and 500*400/1000 = 200 high, while a 300x150 image keeps
                // 300x150.
                int height = imageHeight * deviceWidth / imageWidth;
                int width = imageWidth > deviceWidth ? deviceWidth : imageWidth;
                height = imageWidth > deviceWidth ? height : imageHeight;

                Rect rect = new Rect(0, 0, width, height);
                drawable.setBounds(rect);
                urlDrawable.setBounds(rect);
                urlDrawable.setDrawable(drawable);
                // Reassigning the same text makes the TextView lay out its spans again with the
                // wrapper's new bounds.
                mTextView.setText(mTextView.getText());
                mTextView.invalidate();
            });
        }

        /**
         * A failed load leaves whatever the placeholder step already set.
         */
        @Override
        public void onBitmapFailed(Exception e, Drawable drawable) {
        }

        @Override
        public void onPrepareLoad(final Drawable placeHolderDrawable) {
            // Same sizing as for the loaded bitmap, applied to the placeholder so the span has a
            // size before the real image arrives.
            mTextView.post(() -> {
                int deviceWidth = mTextView.getWidth();
                int imageHeight = placeHolderDrawable.getIntrinsicHeight();
                int imageWidth = placeHolderDrawable.getIntrinsicWidth();

                int height = imageHeight * deviceWidth / imageWidth;
                int width = imageWidth > deviceWidth ? deviceWidth : imageWidth;
                height = imageWidth > deviceWidth ? height : imageHeight;

                Rect rect = new Rect(0, 0, width, height);
                placeHolderDrawable.setBounds(rect);
                urlDrawable.setBounds(rect);
                urlDrawable.setDrawable(placeHolderDrawable);
                mTextView.setText(mTextView.getText());
                mTextView.invalidate();
            });
        }
    }

    /**
     * Stable wrapper handed back to the HTML parser; its bounds decide the span's layout size,
     * while draw delegates to the current inner drawable.
     */
    class UrlDrawable extends BitmapDrawable {
        private Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        public Drawable getDrawable() {
            return drawable;
        }

        public void setDrawable(Drawable drawable) {
            this.drawable = drawable;
        }
    }
}
