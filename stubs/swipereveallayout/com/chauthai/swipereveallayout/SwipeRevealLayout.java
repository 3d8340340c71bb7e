/*
 * Stand-in for chauthai's SwipeRevealLayout (not served by any registry): a layout of two children, the first
 * (secondary) one behind the second (main) one; swiping the main view left reveals the secondary view, and on
 * release it settles open or closed, whichever is nearer.
 */
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {

    private final int touchSlop;
    private float downX;
    private float startTranslation;
    private boolean dragging;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    /**
     * No attributes are read, so the drag edge and mode that the library takes from XML have no
     * effect: this stub always opens by moving the main view left.
     */
    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View mainView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int revealWidth() {
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    public boolean isOpened() {
        View main = mainView();
        // Any nonzero offset counts as open here, even midway through a drag; the library reports
        // open only in its settled open state.
        return main != null && main.getTranslationX() != 0;
    }

    public void open(boolean animation) {
        settle(-revealWidth(), animation);
    }

    public void close(boolean animation) {
        settle(0, animation);
    }

    private void settle(float translation, boolean animation) {
        View main = mainView();
        if (main == null) return;
        if (animation) main.animate().translationX(translation).start();
        else main.setTranslationX(translation);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View main = mainView();
        if (main == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                startTranslation = main.getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = Math.abs(event.getX() - downX) > touchSlop;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View main = mainView();
        if (main == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                startTranslation = main.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float translation = startTranslation + event.getX() - downX;
                main.setTranslationX(Math.max(-revealWidth(), Math.min(0, translation)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Only the position decides here; the library also settles by fling velocity.
                if (main.getTranslationX() < -revealWidth() / 2f) open(true);
                else close(true);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
