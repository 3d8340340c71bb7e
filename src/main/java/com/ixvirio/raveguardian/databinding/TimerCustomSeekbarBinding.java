/*
 * Exposes every view of the timer_custom_seekbar layout as public final fields: a CustomSeekBar,
 * two text views, a LinearLayout and fourteen fields typed as plain View. No bindable variables
 * are declared, so all content is set through the views themselves. The static inflate overloads
 * build the tree from R.layout.timer_custom_seekbar, and the bind overloads wrap an existing tree.
 * Both paths go through ViewDataBinding and return a binding of this type.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.mvp.timer.util.CustomSeekBar;

public abstract class TimerCustomSeekbarBinding extends ViewDataBinding {
    @NonNull
    public final TextView guardianTime;
    @NonNull
    public final TextView guardianTimeHeader;
    /**
     * The fourteen seekBar fields are typed only as View, so any call specific to a view type
     * needs a cast. Each is assigned once in the constructor.
     */
    @NonNull
    public final View seekBarCentre;
    @NonNull
    public final View seekBarEnd;
    @NonNull
    public final View seekBarEndMiniCenter;
    @NonNull
    public final View seekBarEndMiniLeft3;
    @NonNull
    public final View seekBarEndMiniLeft4;
    @NonNull
    public final View seekBarEndMiniLeft5;
    @NonNull
    public final View seekBarEndMiniLeft6;
    @NonNull
    public final View seekBarEndMiniLeft7;
    @NonNull
    public final View seekBarEndMiniRight3;
    @NonNull
    public final View seekBarEndMiniRight4;
    @NonNull
    public final View seekBarEndMiniRight5;
    @NonNull
    public final View seekBarEndMiniRight6;
    @NonNull
    public final View seekBarEndMiniRight7;
    @NonNull
    public final View seekBarStart;
    @NonNull
    public final LinearLayout timerLabel;
    /**
     * Typed as the project's CustomSeekBar, so its own methods can be called without a cast.
     */
    @NonNull
    public final CustomSeekBar timerSeekBar;

    /**
     * The view parameters arrive in the fixed order declared here and are stored one to one.
     * Swapping two View arguments, such as a left and a right mini view, would still compile but
     * would silently swap the fields.
     */
    protected TimerCustomSeekbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView guardianTime, TextView guardianTimeHeader, View seekBarCentre, View seekBarEnd,
        View seekBarEndMiniCenter, View seekBarEndMiniLeft3, View seekBarEndMiniLeft4,
        View seekBarEndMiniLeft5, View seekBarEndMiniLeft6, View seekBarEndMiniLeft7,
        View seekBarEndMiniRight3, View seekBarEndMiniRight4, View seekBarEndMiniRight5,
        View seekBarEndMiniRight6, View seekBarEndMiniRight7, View seekBarStart,
        LinearLayout timerLabel, CustomSeekBar timerSeekBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guardianTime = guardianTime;
        this.guardianTimeHeader = guardianTimeHeader;
        this.seekBarCentre = seekBarCentre;
        this.seekBarEnd = seekBarEnd;
        this.seekBarEndMiniCenter = seekBarEndMiniCenter;
        this.seekBarEndMiniLeft3 = seekBarEndMiniLeft3;
        this.seekBarEndMiniLeft4 = seekBarEndMiniLeft4;
        this.seekBarEndMiniLeft5 = seekBarEndMiniLeft5;
        this.seekBarEndMiniLeft6 = seekBarEndMiniLeft6;
        this.seekBarEndMiniLeft7 = seekBarEndMiniLeft7;
        this.seekBarEndMiniRight3 = seekBarEndMiniRight3;
        this.seekBarEndMiniRight4 = seekBarEndMiniRight4;
        this.seekBarEndMiniRight5 = seekBarEndMiniRight5;
        this.seekBarEndMiniRight6 = seekBarEndMiniRight6;
        this.seekBarEndMiniRight7 = seekBarEndMiniRight7;
        this.seekBarStart = seekBarStart;
        this.timerLabel = timerLabel;
        this.timerSeekBar = timerSeekBar;
    }

    @NonNull
    public static TimerCustomSeekbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. With attachToRoot true the new tree is added to root
        // at once; with false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TimerCustomSeekbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TimerCustomSeekbarBinding>inflateInternal(inflater, R.layout.timer_custom_seekbar, root, attachToRoot, component);
    }

    @NonNull
    public static TimerCustomSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component and inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TimerCustomSeekbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passing null and false leaves the tree detached, so the caller must add getRoot() to a
        // container.
        return ViewDataBinding.<TimerCustomSeekbarBinding>inflateInternal(inflater, R.layout.timer_custom_seekbar, null, false, component);
    }

    public static TimerCustomSeekbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TimerCustomSeekbarBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds the binding for a tree inflated from timer_custom_seekbar and casts the result to
        // this type.
        return (TimerCustomSeekbarBinding)bind(component, view, R.layout.timer_custom_seekbar);
    }
}
