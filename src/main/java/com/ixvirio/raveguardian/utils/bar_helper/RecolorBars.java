/*
 * Colors toolbars, the status bar, title text and icons from a brand color or a Branding object.
 * Each public entry point sets a background or status bar color and makes the text and icons
 * white. The status bar is set through setStatusBarColor, which only acts when the context is an
 * Activity. NewApi lint is suppressed because calls such as setTint and setStatusBarColor need
 * newer API levels.
 */
package com.ixvirio.raveguardian.utils.bar_helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.ImageViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.altevan.helpers.ViewBackgroundGradientUtil;
import com.ixvirio.raveguardian.model.Branding;
import com.ixvirio.raveguardian.utils.Colors;
import com.ixvirio.raveguardian.utils.Logs;
import com.ixvirio.raveguardian.utils.VersionCode;
import com.ixvirio.raveguardian.utils.Versions;

@SuppressLint("NewApi")
public class RecolorBars {

    public static void recolorActionBarWithNewColor(AppCompatActivity activity, Toolbar actionBar, TextView textView, int brandColor) {
        // Assumes the toolbar has a navigation icon; the icon and title become white whatever the
        // brand color is.
        actionBar.getNavigationIcon().setTint(Color.WHITE);
        textView.setTextColor(Color.WHITE);
        setStatusBarColor(activity, brandColor);
    }


    /**
     * The block is passed to Versions.fromApi with the Lollipop version code. A context that is
     * not an Activity, such as a wrapped view context, leaves the status bar unchanged.
     */
    private static void setStatusBarColor(Context activity, int brandColor) {
        Versions.fromApi(VersionCode.LOLLIPOP, () -> {
            if (activity instanceof Activity) {
                Window window = ((Activity) activity).getWindow();
                // A window must draw its own system bar backgrounds for setStatusBarColor to take
                // effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // The status bar gets a darker variant of the brand color, computed by
                // Colors.darkenColor with factor 0.8.
                window.setStatusBarColor(Colors.darkenColor(brandColor, (float) 0.8));
            }
        });
    }

    public static void brandActionBar(Branding branding, ViewGroup toolbarHolder, TextView textView, ImageView... imageViews) {
        // Null branding or a null holder is logged and nothing is styled.
        if (branding == null) {
            Logs.e("Branding is null. Can't style toolbar");
            return;
        }

        if (toolbarHolder == null) {
            Logs.e("Toolbar is null. Can't be styled");
            return;
        }
        if (branding.hasBackgroundColor()) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            int color = Color.parseColor(branding.getBackgroundColor());
            toolbarHolder.setBackgroundColor(color);
            setStatusBarColor(toolbarHolder.getContext(), color);
        } else
            Logs.e("Background color is null or empty. Can't style statusbar and toolbar");
        // Text and icons become white even when no background color was applied.
        int color = Color.WHITE;
        setTextAndIconsColors(color, textView, imageViews);

    }

    private static void setTextAndIconsColors(int color, TextView textView, ImageView... imageViews) {
        textView.setTextColor(color);
        for (ImageView imageView : imageViews) {
            // Images are tinted through a tint list so the white applies in every view state.
            ImageViewCompat.setImageTintList(imageView,
                    ColorStateList.valueOf(color));
        }


    }
    private static void setTextAndIconsColors(int color, TextView textView, Drawable... drawables) {
        textView.setTextColor(color);
        for (Drawable drawable : drawables) {
            // Tints the drawables directly; no mutate call is made here.
            DrawableCompat.setTintList(drawable,
                    ColorStateList.valueOf(color));
        }


    }



    public static void brandActionBar(Branding branding, View toolbarView, TextView textView, Drawable... drawables) {
        if (branding == null) {
            Logs.e("Branding is null. Can't style toolbar");
            return;
        }

        if (toolbarView == null) {
            Logs.e("Toolbar is null. Can't be styled");
            return;
        }

        if (branding.hasBackgroundColor()) {
            // ViewBackgroundGradientUtil.getHexColor converts the branding string to a color int.
            int color = ViewBackgroundGradientUtil.getHexColor(branding.getBackgroundColor(), 0);
            toolbarView.setBackgroundColor(color);
            setStatusBarColor(toolbarView.getContext(), color);
        } else {
            // Without a branding color, this fixed color still styles both toolbar and status bar,
            // and the missing value is logged.
            String branding_default_color = "#0da0cf";
            int color = ViewBackgroundGradientUtil.getHexColor(branding_default_color, 0);
            toolbarView.setBackgroundColor(color);
            setStatusBarColor(toolbarView.getContext(), color);
            Logs.e("Background color is null or empty. Can't style statusbar and toolbar");
        }
        int color = Color.WHITE;
        setTextAndIconsColors(color, textView, drawables);
    }

    /**
     * The color argument is a resource id resolved through the context. mutate() gives the
     * drawable its own state, so drawables sharing the same resource keep their original tint.
     */
    public static void setTint(Context context, Drawable drawable, @ColorRes int color) {
        DrawableCompat.setTint(drawable.mutate(),
                ContextCompat.getColor(context, color));

    }
}
