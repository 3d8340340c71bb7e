/*
 * Draws the navigation tile for the timer button and routes its taps. bind fills the data-binding
 * layout and the gradient, then chooses between icon and countdown text from TimerStoredData. A
 * tap while online goes through startTimer, which opens the button's URL or, when there is none, a
 * dialog pointing to Wi-Fi settings.
 */
package com.ixvirio.raveguardian.mvp.mainNavigation;

import android.content.Context;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

import com.appsee.Appsee;
import com.altevan.helpers.ViewBackgroundGradientUtil;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.databinding.ViewholderTimerNavigationItemBinding;
import com.ixvirio.raveguardian.model.ContentNavigation;
import com.ixvirio.raveguardian.mvp.timer.model.TimerStoredData;
import com.ixvirio.raveguardian.utils.DialogUtils;
import com.ixvirio.raveguardian.utils.OfflineStatus;

class TimerViewHolder extends View {

    private ViewholderTimerNavigationItemBinding screen;

    public TimerViewHolder(Context context) {
        super(context);
    }

    public TimerViewHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only this constructor sets screen; the two view constructors leave it null, so bind must not
     * be called on views they create.
     */
    TimerViewHolder(ViewholderTimerNavigationItemBinding screen) {
        super(screen.getRoot().getContext());
        this.screen = screen;
        NavigationViewHolderKt.flexBox(screen.getRoot());
    }

    void bind(@NonNull ContentNavigation.Button button) {
        screen.setItem(button);
        ViewBackgroundGradientUtil.applyGradientBackground(screen.logoWithLabelContainer, button.getBackground().colors, button.getBackground().orientation);

        screen.getRoot().setOnClickListener((view) -> {
            Appsee.addScreenAction(button.getLabel() + "Click");

            // While offline the tap is still recorded but starts nothing.
            if (!OfflineStatus.isOffline(getContext())) {
                startTimer(view.getContext(), button);
            }
        });

        // With the timer neither active nor expired, the icon and label show, and the time text is
        // hidden with its description cleared. Otherwise the icon is hidden so the time text takes
        // its place, described by the button label.
        if ((!TimerStoredData.isActive() && !TimerStoredData.isExpired())) {

            screen.itemIcon.setVisibility(View.VISIBLE);
            screen.itemText.setVisibility(View.VISIBLE);

            screen.timeTextview.setVisibility(View.INVISIBLE);
            screen.timeTextview.setContentDescription("");
        } else {
            screen.itemIcon.setVisibility(View.INVISIBLE);
            screen.timeTextview.setVisibility(View.VISIBLE);
            screen.timeTextview.setContentDescription(button.getLabel());
        }

        screen.executePendingBindings();
    }

    /**
     * hasUrl chooses the branch, and startByUrl also returns early on a blank URL.
     */
    public static void startTimer(Context context, @NonNull ContentNavigation.Button button) {
        if (button.hasUrl()) {
            NavigationFragment.startByUrl(context, button);
        } else {
            DialogUtils.showOpenSettingsDialog(context, R.string.guardian, R.string.configuration_alert, Settings.ACTION_WIFI_SETTINGS).show();
        }
    }
}
