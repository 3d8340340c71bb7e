/*
 * Shows the timer banner: the countdown text is driven by a TimerServiceCountdown observer on the
 * fragment's lifecycle. The watching-guardian group follows the stored watched state. The banner
 * switches to its expired look either when it starts after expiry or when an RxBus TAG_TIMER_STATE
 * event carries 2.
 */
package com.ixvirio.raveguardian.mvp.timerMap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.databinding.FragmentTimerBannerBinding;
import com.ixvirio.raveguardian.mvp.base.BaseFragment;
import com.ixvirio.raveguardian.mvp.timer.model.TimerState;
import com.ixvirio.raveguardian.mvp.timer.model.TimerStoredData;

public class TimerBannerFragment extends BaseFragment {
    private FragmentTimerBannerBinding screen;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screen = DataBindingUtil.inflate(inflater, R.layout.fragment_timer_banner, container, false);
        return screen.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new observer is created each time the view is created and is bound to the inflated
        // countdown text view.
        TimerServiceCountdown timerServiceCountdown = new TimerServiceCountdown(screen.timerCountdown);
        // Registered on the fragment's lifecycle, so it receives the fragment's lifecycle
        // callbacks from here on.
        getLifecycle().addObserver(timerServiceCountdown);
    }

    @Override
    public void onStart() {
        super.onStart();

        TimerStoredData.observeIsWatched()
                .observe(this, watched -> {
                    // A null value is ignored, leaving the group's visibility unchanged.
                    if (watched != null) {
                        if (watched)
                            screen.watchingGuardianGroup.setVisibility(View.VISIBLE);
                        else
                            screen.watchingGuardianGroup.setVisibility(View.GONE);
                    }
                });
        // Checked on every start, so a timer that expired earlier still shows the expired look.
        if (TimerStoredData.isExpired()) {
            expiredState();
        }
    }

    @Subscribe(tags = {@Tag("TAG_TIMER_STATE")})
    public void onStateChange(@TimerState Integer status) {
        // Only state 2 changes the banner; every other state leaves it as it is.
        if (status == 2) {
            expiredState();
        }
    }

    @SuppressLint("SetTextI18n")
    private void expiredState() {
        Context context = getContext();
        // Returns while the fragment has no Context, because the color lookup needs one.
        if (context == null)
            return;
        screen.root.setBackgroundColor(ContextCompat.getColor(context, R.color.timerBannerBgExpired));
        // The literal is set directly instead of from a string resource, hence the SetTextI18n
        // suppression.
        screen.timerCountdown.setText("00:00:00");
    }


}
