/*
 * Image view that zooms by scaling the whole view with pinch gestures, and resets or sets its zoom
 * on a double tap. onTouchEvent passes each event to the base view, then to a scale detector, then
 * to a double-tap detector. The inner listeners share mScaleFactor with the view and apply it
 * through setScaleX and setScaleY, so the view grows around its pivot. A tap that began with
 * ACTION_DOWN and ends with ACTION_UP is reported through performClick.
 */
package com.ixvirio.raveguardian.mvp.chat.util;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class ImageViewZoomAndDoubleClick extends AppCompatImageView {

    private float mScaleFactor = 1.0f;
    /**
     * Static, so this upper bound is shared by every instance of the view.
     */
    private static float mMaxScaleFactor = 4.0f;
    private ScaleGestureDetector mScaleGestureDetector;
    private GestureDetector mDoubleTapGestureDetector;
    private boolean mDownTouch = false;

    public ImageViewZoomAndDoubleClick(Context context) {
        super(context);
        instantiateGestureDetectors(context);
    }

    public ImageViewZoomAndDoubleClick(Context context, AttributeSet attrs) {
        super(context, attrs);
        instantiateGestureDetectors(context);
    }

    public ImageViewZoomAndDoubleClick(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        instantiateGestureDetectors(context);
    }

    /**
     * Runs from every constructor so that both detectors exist before the first touch event, since
     * onTouchEvent calls them without a null check.
     */
    private void instantiateGestureDetectors(Context context){
        mScaleGestureDetector = new ScaleGestureDetector(getContext(), new ScaleImageListener());
        mDoubleTapGestureDetector = new GestureDetector(context, new DoubleTapImageGestureListener());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        mScaleGestureDetector.onTouchEvent(event);
        mDoubleTapGestureDetector.onTouchEvent(event);

        // Returning true on ACTION_DOWN claims the gesture so the later events reach this view;
        // moves and second-finger actions fall through to false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownTouch = true;
                return true;

            case MotionEvent.ACTION_UP:
                if (mDownTouch) {
                    mDownTouch = false;
                    performClick();
                    return true;
                }
        }
        return false;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        return true;
    }

    private class ScaleImageListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Multiplies by the detector's ratio for this event, clamps to 1 through
            // mMaxScaleFactor, then truncates to two decimals: 1.0 times 1.237 gives 123, so 1.23;
            // 3.9 times 1.2 clamps to 4.0.
            mScaleFactor *= detector.getScaleFactor();
            mScaleFactor = Math.max(1.0f, Math.min(mScaleFactor, mMaxScaleFactor));
            mScaleFactor = (float) ((int) (mScaleFactor * 100)) / 100;
            setScaleX(mScaleFactor);
            setScaleY(mScaleFactor);
            return true;
        }
    }

    private class DoubleTapImageGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Worked cases: 1.5 and 3.5 leave remainder 1.5, so they become 2.0; 1.0, 2.0 and 2.5
            // leave at most 1, so they become 1.0.
            if (mScaleFactor > 1.0f && (mScaleFactor % 2) > 1){
                mScaleFactor = mMaxScaleFactor / 2.0f;
            } else {
                mScaleFactor = 1.0f;
            }
            setScaleX(mScaleFactor);
            setScaleY(mScaleFactor);
            return true;
        }
    }
}
