package com.ixvirio.raveguardian.utils;

import android.graphics.Color;
import android.support.v4.graphics.ColorUtils;

import com.ixvirio.raveguardian.model.Branding;

/**
 * Used to manage colors validation such as too close colors.
 */

public final class Colors {

    private static final String TAG = Colors.class.getSimpleName();

    /**
     * Darken a color by a percentage.
     *
     * @param color: the color.
     * @param ratio: percentage.
     * @return the new color.
     */
    public static int darkenColor(int color, float ratio) {
        // blendARGB gives ratio as the weight of the second color. Here 0 gives black and 1 leaves
        // the color unchanged, so 0.5 is halfway to black.
        return ColorUtils.blendARGB(Color.BLACK, color, ratio);
    }

    /**
     * Lighten a color by a percentage.
     *
     * @param color: the color.
     * @param ratio: percentage.
     * @return the new color.
     */
    private static int lightenColor(int color, float ratio) {
        return ColorUtils.blendARGB(Color.WHITE, color, ratio);
    }

    /**
     * wizardry luminance algorithm for optimal colors.
     *
     * @param color
     * @return new lightened / darked color
     */
    public static int changeLuminance(int color) {
        int finalColor = color;
        // Below 0.40 luminance the color is mixed halfway with white, and above 0.9 halfway with
        // black. Values in between stay unchanged. For example, black comes out near mid grey.
        if (ColorUtils.calculateLuminance(color) < 0.40) {
            finalColor = Colors.lightenColor(color, 0.5f);
        } else if (ColorUtils.calculateLuminance(color) > 0.9) {
            finalColor = Colors.darkenColor(color, 0.5f);
        }
        return finalColor;
    }

    /**
     * Calculate the perceived darkness of a color.
     *
     * @param backgroundColor: the background color to check.
     * @return False if the perceived darkness is below a threshold which
     * indicates that foreground (text / icon) should be dark, True otherwise.
     */
    public static boolean isColorDark(int backgroundColor) {
        // Weighted RGB sum (0.299/0.587/0.114) scaled to 0..1 and inverted. Alpha is ignored. For
        // example, white gives 0, which is not dark, and #808080 gives about 0.5, which is dark.
        double darkness = 1 - (0.299 * Color.red(backgroundColor) + 0.587 * Color.green(backgroundColor)
                + 0.114 * Color.blue(backgroundColor)) / 255;
        return !(darkness < 0.2);
    }

    /**
     * Overloaded isColorDark method
     * @param backgroundColor The string format of the color, i.e. #ddd4d6
     * @return
     */
    public static boolean isColorDark(String backgroundColor) {
        // parseColor throws IllegalArgumentException for text it cannot parse, and that exception
        // is not caught here.
        return Colors.isColorDark(Color.parseColor(backgroundColor));
    }

    /**
     * Checks if colors are too close if the contrast between them is at most 3
     * @param first
     * @param second
     * @return false if either color is blank or cannot be parsed
     */
    public static boolean colorsTooClose(String first, String second) {
        boolean shouldIgnore = false;
        if (!StringUtils.isBlank(first) && !StringUtils.isBlank(second)) {
            try {
                // The contrast ratio runs from 1 to 21. calculateContrast also throws if the
                // second color is translucent, and that case ends here with false.
                shouldIgnore = ColorUtils.calculateContrast(Color.parseColor(first), Color.parseColor(second)) <= 3;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                Logs.e("first color: " + first + ", second color: " + second);
            }
        }
        return shouldIgnore;
    }

    /**
     * Overloaded colorsTooClose for Int colors
     * @param first
     * @param second
     * @return
     */
    public static boolean colorsTooClose(int first, int second) {
        return colorsTooClose(intToHexColor(first), intToHexColor(second));
    }


    /**
     * Converts int color to hex string
     * @param color
     * @return
     */
    public static String intToHexColor(int color) {
        // toHexString drops leading zeros. Opaque colors always give 8 digits, for example
        // #ff0000ff, but low alpha values give fewer digits and may not parse.
        return String.format("#%s", Integer.toHexString(color));
    }

    /**
     * Ovverloaded colorsTooClose for mixed format of hex and int
     * @param hex
     * @param integer
     * @return
     */
    public static boolean colorsTooClose(String hex, int integer) {
        return colorsTooClose(hex, intToHexColor(integer));
    }

    /**
     * Compares the Color of the passed in branding object
     * @param branding
     * @return
     */
    public static boolean colorsTooClose(Branding branding) {
        return Colors.colorsTooClose(branding.getTextColor(), branding.getBackgroundColor());
    }

    /**
     * Overloaded colorsTooClose for mixed format of Int and Hex Colors
     * @param integer
     * @param hex
     * @return
     */
    public static boolean colorsTooClose(int integer, String hex) {
        return colorsTooClose(intToHexColor(integer), hex);
    }
}
