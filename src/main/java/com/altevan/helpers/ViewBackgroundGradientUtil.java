/*
 * Paints a view's background with a gradient built from a list of color strings and an orientation
 * string. applyGradientBackground pads the list to at least two entries, converts each string
 * through getHexColor and hands the resulting int array to a GradientDrawable. The orientation is
 * stored in the static sOrientation before getOrientation reads it, so the drawing steps depend on
 * applyGradientBackground having run first. getHexColor is also public and falls back to a default
 * color when a string cannot be parsed.
 */
package com.altevan.helpers;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class ViewBackgroundGradientUtil {
    private static String DEFAULT_BACKGROUND_COLOR = "#0C71B7";
    /**
     * Color.WHITE is 0xFFFFFFFF, so this becomes "#ffffffff", an opaque-white ARGB string that
     * Color.parseColor accepts.
     */
    private static String DEFAULT_TEXT_COLOR = "#" + Integer.toHexString(Color.WHITE);

    /**
     * Shared static state between applyGradientBackground and getOrientation; concurrent calls on
     * different views overwrite each other's value.
     */
    private static String sOrientation;

    public static void applyGradientBackground(View targetView, List<String> colors, @GradientOrientation String gradientOrientation) {
        sOrientation = (gradientOrientation == null) ? GradientOrientation.TOP_BOTTOM : gradientOrientation;

        // The caller's own list is modified. A single color gets a default appended, giving a
        // gradient from that color to the default. An empty or null list becomes two defaults,
        // which is a flat default color.
        if (colors != null) {
            if (colors.size() == 1) {
                colors.add(DEFAULT_BACKGROUND_COLOR);
            } else if (colors.size() <= 0) {
                colors.add(DEFAULT_BACKGROUND_COLOR);
                colors.add(DEFAULT_BACKGROUND_COLOR);
            }
        } else {
            colors = new ArrayList<>();
            colors.add(DEFAULT_BACKGROUND_COLOR);
            colors.add(DEFAULT_BACKGROUND_COLOR);
        }

        // With a null view the list is still padded, but nothing is drawn.
        if (targetView != null) {
            List<Integer> integerColors = getColorIntegerArray(colors);
            createIntArray(targetView, integerColors);
        }
    }

    private static void createIntArray(View targetView, List<Integer> integerColors) {
        int[] b = new int[integerColors.size()];
        int i = 0;
        for(int n : integerColors) {
            b[i] = n;
            i++;
        }

        colorBackground(targetView, b);
    }

    private static List<Integer> getColorIntegerArray(List<String> colors) {
        List<Integer> integers = new ArrayList<>();
        for (String color : colors) {
            integers.add(getHexColor(color, Sender.VIEW));
        }
        return integers;
    }

    /**
     * Color.parseColor throws on unknown or malformed strings, for example "blue-ish". The catch
     * replaces such input with the background default for Sender.VIEW, or the white text default
     * for any other sender.
     */
    public static int getHexColor(String hexColor, @Sender int sender) {
        int color;
        try {
            color = Color.parseColor(hexColor);
        } catch (IllegalArgumentException | NullPointerException e) {
            String defaultString = (sender == Sender.VIEW) ? DEFAULT_BACKGROUND_COLOR : DEFAULT_TEXT_COLOR;
            color = Color.parseColor(defaultString);
        }
        return color;
    }

    private static void colorBackground(View targetView, int[] colors) {
        GradientDrawable getRektDongs = new GradientDrawable(getOrientation(), colors);
        // A radius of zero keeps the background's corners square.
        getRektDongs.setCornerRadius(0f);
        targetView.setBackground(getRektDongs);
    }

    /**
     * Maps the stored direction string to the platform Orientation. For example, "to top right"
     * becomes BL_TR, running from bottom-left to top-right. Any unlisted string falls back to
     * TOP_BOTTOM.
     */
    private static Orientation getOrientation() {
        switch (sOrientation) {
            case GradientOrientation.TOP_BOTTOM :
                return Orientation.TOP_BOTTOM;
            case GradientOrientation.BOTTOM_TOP :
                return Orientation.BOTTOM_TOP;
            case GradientOrientation.LEFT_RIGHT :
                return Orientation.LEFT_RIGHT;
            case GradientOrientation.RIGHT_LEFT :
                return Orientation.RIGHT_LEFT;
            case GradientOrientation.BL_TR :
                return Orientation.BL_TR;
            case GradientOrientation.BR_TL :
                return Orientation.BR_TL;
            case GradientOrientation.TL_BR :
                return Orientation.TL_BR;
            case GradientOrientation.TR_BL :
                return Orientation.TR_BL;
            default:
                return Orientation.TOP_BOTTOM;
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface GradientOrientation {
        String TOP_BOTTOM = "to bottom";
        String BOTTOM_TOP = "to top";
        String LEFT_RIGHT = "to right";
        String RIGHT_LEFT = "to left";
        String BL_TR = "to top right";
        String BR_TL = "to top left";
        String TL_BR = "to bottom right";
        String TR_BL = "to bottom left";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Sender {
        int VIEW = 0;
        int TEXT = 1;
    }
}
