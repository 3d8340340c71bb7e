package com.ixvirio.raveguardian;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import android.support.constraint.ConstraintLayout;

// Intercepts every touch and hover event so that child views never receive them.
public final class ConstraintLayoutTouch extends ConstraintLayout {

    /**
     * Layout inflation calls this two-argument constructor, so the layout can be declared in XML.
     */
    public ConstraintLayoutTouch(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Returning true takes every gesture from the first event, so events go to this layout and
     * never to its children.
     */
    @Override
    public boolean onInterceptHoverEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }
}
