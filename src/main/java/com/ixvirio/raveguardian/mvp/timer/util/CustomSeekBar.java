/*
 * Extends the app-compat seek bar to draw tick bitmaps at configured positions and a red line over
 * the range beyond a maximum allowed value. Attributes read in init supply the positions and
 * bitmaps. onDraw paints minor ticks, then major ticks, then clamps progress and draws the limit
 * line. setLimitMaxValue sets the limit and the position to restore once the first draw has
 * measured where the limit sits. LimitMaxCallback is told when progress is clamped or restored. A
 * drag only starts when the touch lands on the thumb.
 */
package com.ixvirio.raveguardian.mvp.timer.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.utils.StringUtils;

import timber.log.Timber;

public class CustomSeekBar extends AppCompatSeekBar {
    private static final int ERROR_VALUE = -1;

    private float mStrokeWidth;
    private int[] mMinorPositions = null;
    private Bitmap mMinorBitmap = null;
    private int[] mMajorPositions = null;
    private Bitmap mMajorBitmap = null;
    /**
     * -1 means no limit; manageProgress and drawLimitMaxValue act only on values of 0 or more.
     */
    private int mLimitMaxValue = -1;
    private Drawable mThumb;
    private Paint mLimitMaxValuePaint;
    /**
     * The x where the limit line starts. It stays -1 until the thumb's position at the limit has
     * been measured, either by a draw or by a clamp.
     */
    private float mStartX = -1;
    private int tempPosition;
    private LimitMaxCallback mLimitMaxCallback;

    public CustomSeekBar(Context context) {
        super(context);
        init(null);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    @Override
    public void setThumb(Drawable thumb) {
        super.setThumb(thumb);
        mThumb = thumb;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Announces the current progress as a duration for accessibility on every touch event,
        // before the event is handled.
        announceForAccessibility(StringUtils.progressDuration(this.getContext(), this.getProgress()));

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A press outside the thumb's bounds returns false, so the view does not take the
            // gesture and gets none of its later moves; tapping the track cannot make the thumb
            // jump.
            if(ev.getX() >= mThumb.getBounds().left && ev.getX() <= mThumb.getBounds().right && ev.getY() <= mThumb.getBounds().bottom && ev.getY() >= mThumb.getBounds().top) {
                super.onTouchEvent(ev);
            } else {
                return false;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            super.onTouchEvent(ev);
        } else {
            super.onTouchEvent(ev);
        }

        return true;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Draws all the elements of the progress/seekbar into the super view
        super.onDraw(canvas);

        // The position that each line tick should be drawn in respect to the view model
        int curPos = this.getMeasuredWidth() / this.getMax();

        // first draw the minor bitmaps, since these will be on the bottom of the view model.
        // Also, only draw if there is an image and positions set for it, otherwise this loop is skipped.
        if (mMinorPositions != null && mMinorPositions.length != 0) {
            if (null != mMinorBitmap) {
                for (int minorPosition : mMinorPositions) {
                    // Uses integer pixel spacing per progress step: a width of 600 with max 12
                    // gives 50 px per step, so a tick at position 3 is drawn at x 150 along the
                    // top edge.
                    canvas.drawBitmap(mMinorBitmap, curPos * minorPosition, 0, null);
                }
            }
        }

        // Now draw major bitmaps, since these are suppose to be on top of the minor icons.
        if (mMajorPositions != null && mMajorPositions.length != 0) {
            if (null != mMajorBitmap) {
                for (int majorPosition : mMajorPositions) {
                    // The major tick at the current progress is skipped, leaving the thumb alone
                    // at that spot.
                    if (getProgress() == majorPosition)
                        continue;

                    canvas.drawBitmap(mMajorBitmap, curPos * majorPosition, 0, null);
                }
            }
        }

        // Clamping runs on every draw, so progress moved past the limit by any path is pulled back
        // before the line is painted.
        manageProgress();
        drawLimitMaxValue(canvas);
    }

    private void init(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CustomSeekBar, 0, 0);

        try {
            // Index 0 gives the limit line's stroke width, with 4 when the attribute is unset.
            mStrokeWidth = a.getDimension(0, 4);

            //obtaining the array resource ids
            int minorPositionsValue = a.getResourceId(4, 0);
            if (0 != minorPositionsValue)
                mMinorPositions = getResources().getIntArray(minorPositionsValue);

            //obtaining the array resource ids.
            int majorPositionsValue = a.getResourceId(2, 0);
            if (0 != majorPositionsValue)
                mMajorPositions = getResources().getIntArray(majorPositionsValue);

            //obtaining the minor tick bitmap.
            Bitmap minorBitmap;
            int idValue = a.getResourceId(3, 0);
            if (0 != idValue) {
                minorBitmap = getBitmap(idValue);
                if (null != minorBitmap)
                    mMinorBitmap = minorBitmap;
            }

            // Obtaining the major tick bitmap.
            Bitmap majorBitmap;
            idValue = a.getResourceId(1, 0);
            if (0 != idValue) {
                majorBitmap = getBitmap(idValue);
                if (null != majorBitmap)
                    mMajorBitmap = majorBitmap;
            }
        } finally {
            a.recycle();
        }
    }

    private Bitmap getBitmap(int resourceId) {
        // BitmapFactory returns null for resources it cannot decode, such as vector or XML
        // drawables. Those are drawn instead into an ARGB_8888 bitmap at the drawable's intrinsic
        // size.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resourceId);

        if (bitmap != null)
            return bitmap;

        Drawable drawable = getResources().getDrawable(resourceId);
        Canvas canvas = new Canvas();
        Bitmap emptyBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(emptyBitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);

        return emptyBitmap;
    }


    private void initMaxLimitPaint() {
        if (null == mLimitMaxValuePaint)
            mLimitMaxValuePaint = new Paint();// line paint

        mLimitMaxValuePaint.setColor(Color.RED);
        mLimitMaxValuePaint.setStrokeCap(Paint.Cap.SQUARE);
    }

    public void initStartPosition(int startPosition) {
        tempPosition = startPosition;
    }

    public void setLimitMaxValue(int startPosition, int maxValue) {
        mLimitMaxValue = maxValue;

        tempPosition = startPosition;
        Timber.e("Progress Current Position: %s, Temp Position: %s", startPosition, tempPosition);

        initMaxLimitPaint();
        // Clamps at once if the current progress already exceeds the new limit; invalidate then
        // schedules a redraw with the line.
        manageProgress();
        invalidate();
    }

    private void manageProgress() {
        // With a limit of 8 and progress 10, the callback fires, progress becomes 8 and the line
        // start moves to the thumb's new centre.
        if (mLimitMaxValue >=0 && getProgress() > mLimitMaxValue) {
            if (null != mLimitMaxCallback)
                mLimitMaxCallback.limitReached();

            setProgress(mLimitMaxValue);
            mStartX = getStartX();
        }
    }

    private void drawLimitMaxValue(Canvas canvas) {
        // return if not initialize
        if (null == mLimitMaxValuePaint)
            return;

        // return if value is not set by user
        if (mLimitMaxValue < 0)
            return;

        // On the first draw with a limit, the thumb is moved to the limit only to read its x, then
        // put back at tempPosition. updateText lets the owner refresh text tied to the progress.
        if (mStartX == -1) {
            setProgress(mLimitMaxValue);
            Timber.e("Progress Before: %s", getProgress());
            mStartX = getStartX();
            setProgress(tempPosition);

            if (null != mLimitMaxCallback)
                mLimitMaxCallback.updateText();

            Timber.e("Progress After: %s", getProgress());
        }

        mLimitMaxValuePaint.setStrokeWidth(mStrokeWidth);
        float centerY = getProgressDrawable().getBounds().centerY();
        canvas.drawLine(mStartX, centerY, getStopX(), centerY, mLimitMaxValuePaint);
    }

    private float getStartX() {
        return getThumb().getBounds().centerX() + getPaddingRight() + getThumbOffset();
    }

    private float getStopX() {
        int width = (int) (getProgressDrawable().getBounds().width() + getPaddingRight());
        // Stops short of the track end: a track width of 500 with right padding 20 and a 10 px
        // major bitmap gives 500; with no major bitmap, 6 px are taken off, giving 514.
        return (null != mMajorBitmap ? (width - (mMajorBitmap.getWidth() * 2)) : width - 6);
    }

    public void setLimitMaxCallback(LimitMaxCallback seekBarLimitMaxListener) {
        mLimitMaxCallback = seekBarLimitMaxListener;
    }

    /**
     * limitReached fires on each clamp in manageProgress; updateText fires after the first-draw
     * measurement restores progress.
     */
    public interface LimitMaxCallback {
        void limitReached();

        void updateText();
    }
}
