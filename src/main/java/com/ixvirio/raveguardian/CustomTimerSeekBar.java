/*
 * Seek bar that caps its progress at an adjustable limit and marks the range past that limit with
 * a red line. setLimit stores the cap and forces a redraw, and each onDraw both enforces the cap
 * and paints the marker, so clamping happens at draw time and not while the user drags. A
 * LimitReachedListener, if set, is told each time a draw finds the progress above the limit.
 */
package com.ixvirio.raveguardian;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import android.support.v7.widget.AppCompatSeekBar;

public final class CustomTimerSeekBar extends AppCompatSeekBar {
    private final Paint paint = new Paint();
    /**
     * Sum of the thumb's right bound, the right padding and the thumb offset, taken once in the
     * constructor and never updated.
     */
    private final int thumbsBound;
    /**
     * A value of zero or below turns off both the clamping and the red marker in onDraw.
     */
    private float limit;
    private LimitReachedListener listener;

    public final void setLimit(float limit) {
        this.limit = limit;
        // The cap only takes effect on the next onDraw, so the redraw is what applies a new limit
        // to the current progress.
        invalidate();
    }

    public final LimitReachedListener getCustomTimerSeekBarListener() {
        return listener;
    }

    public final Paint getPaint() {
        return paint;
    }

    public final int getThumbs() {
        return thumbsBound;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (limit > 0) {

            // Keep the progress below the limit and notify the listener when it was exceeded
            if (getProgress() > limit) {
                // The cast truncates, so a limit of 50.7 becomes 49 and a limit of 50 also becomes
                // 49; the new progress is always strictly below the limit.
                setProgress((int) (limit - 1));
                if (listener != null) {
                    listener.onLimitReached();
                }
            }

            // Mark the part of the bar beyond the limit with a red line
            if (canvas != null) {
                // The limit is turned into a fraction of the maximum and scaled to the progress
                // drawable's width: limit 50, max 100 and width 400 give startX 200, and the line
                // runs from there to x 400.
                float startX = limit / getMax() * getProgressDrawable().getBounds().width();
                Drawable progressDrawable = getProgressDrawable();
                float startY = progressDrawable.getBounds().centerY();
                float stopX = progressDrawable.getBounds().width();
                float stopY = progressDrawable.getBounds().centerY();
                paint.setColor(Color.RED);
                paint.setStrokeWidth(8.0F);
                paint.setStrokeCap(Paint.Cap.SQUARE);
                canvas.drawLine(startX, startY, stopX, stopY, paint);
            }
        }
    }

    public final void setCustomTimerSeekBarListener(LimitReachedListener listener) {
        this.listener = listener;
    }

    public interface LimitReachedListener {
        void onLimitReached();
    }

    public CustomTimerSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Drawable thumb = getThumb();
        // Reads the thumb's bounds as they are at construction time.
        thumbsBound = thumb.getBounds().right + getPaddingRight() + getThumbOffset();
    }
}
