package com.ixvirio.raveguardian.utils;

import android.view.View;

/**
 * Used for UI useful animations.
 */

public class AnimationsUtils {

    public static final int DURATION = 300;

    /**
     * Used to make a scale animation between two views.
     *
     * @param _first  the first view to hide
     * @param _second the second view to show
     */
    public static void hideFirstShowSecond(View _first, View _second) {
        // The first view shrinks out over 200 ms. Only when that ends is it removed and the second
        // view made visible, so the two are never shown together.
        _first.animate()
                .alpha(0f)
                .scaleX(0f)
                .scaleY(0f)
                .setDuration(200)
                .withEndAction(() -> {
                    _first.setVisibility(View.GONE);
                    _second.setVisibility(View.VISIBLE);
                    // The second view grows back to full alpha and scale over 250 ms. If it was
                    // not left at 0, it simply appears.
                    _second.animate()
                            .alpha(1f)
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(250)
                            .start();
                })
                .start();
    }

    /**
     * Fade In animation used for unrevealing views
     */
    public static void fadeIn(View _view) {
        _view.animate()
                .alpha(1f)
                .setDuration(150)
                .withStartAction(() -> {
                    // Made visible as the fade starts so the fade can be seen.
                    _view.setVisibility(View.VISIBLE);
                })
                .start();
    }

    /**
     * Fade Out animation used for hiding views
     */
    public static void fadeOut(View _view) {
        _view.animate()
                .alpha(0f)
                .setDuration(100)
                .withEndAction(() -> {
                    // Set to GONE only after the fade, so it stops taking layout space once
                    // invisible.
                    _view.setVisibility(View.GONE);
                })
                .start();
    }
}
