/*
 * Lets layouts bind an integer android:src value, applying it as a drawable resource id.
 */
package com.altevan.helpers.databinding;

import android.databinding.BindingAdapter;
import android.widget.ImageView;

public class ImageviewAdapter {
    @BindingAdapter("android:src")
    public static void setImageViewResource(ImageView imageView, int resource) {
        imageView.setImageResource(resource);
    }
}
