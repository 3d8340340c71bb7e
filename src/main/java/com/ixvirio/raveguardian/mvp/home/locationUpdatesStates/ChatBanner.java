/*
 * Tracks whether the chat banner is hidden, shown as active, or shown as receiver-closed, and
 * stores that choice as an int in ChatSharedPreferences so it outlives the screen. The setters
 * activeState and rcvClosedState write the new state and push it on bannerType at once. onStart
 * replays the stored state, first on showBanner and then on bannerType. Both are PublishSubjects,
 * so observers must subscribe before onStart or they miss the replay.
 */
package com.ixvirio.raveguardian.mvp.home.locationUpdatesStates;

import android.arch.lifecycle.DefaultLifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;

import com.ixvirio.raveguardian.mvp.chat.util.persistence.ChatSharedPreferences;
import com.ixvirio.raveguardian.push.notificationTypes.PushProcessorKt;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ChatBanner implements DefaultLifecycleObserver {
    private static final String KEY_SHOULD_SHOW_MESSAGE_BANNER = "show_banner_option";


    /**
     * Emits only whether a banner should be visible. onDestroy completes it, but nothing ever
     * completes bannerType.
     */
    private PublishSubject<Boolean> showBanner = PublishSubject.create();
    private PublishSubject<Integer> bannerType = PublishSubject.create();

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ChatState.INACTIVE_STATE, ChatState.ACTIVE_STATE, ChatState.RCV_CLOSED_STATE})
    private @interface ChatState {
        int INACTIVE_STATE = 0;
        int ACTIVE_STATE = 1;
        int RCV_CLOSED_STATE = 2;
    }

    public PublishSubject<Boolean> observeChatBanner() {
        return showBanner;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        // An unset key reads as 0 here, so a fresh install hides the banner. Example: a stored 2
        // skips this branch, emits true, and isRcvClosed then sends RCV_CLOSED_STATE. A closed
        // push session with a stored 0 still hides the banner, because this check runs first.
        if (isInactive()) {
            showBanner.onNext(false);
        } else {
            showBanner.onNext(true);
            if (isRcvClosed()) {
                bannerType.onNext(ChatState.RCV_CLOSED_STATE);
            } else if (isActive()) {
                bannerType.onNext(ChatState.ACTIVE_STATE);
            }

        }
    }

    public Observable<Integer> observeActiveBanner() {
        // INACTIVE_STATE, emitted by activeState(false), passes neither filter, so no one receives
        // it through these streams.
        return bannerType.filter(integer -> integer == ChatState.ACTIVE_STATE);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        showBanner.onComplete();
    }

    public Observable<Integer> observeRcvClosedBanner() {
        return bannerType.filter(integer -> integer == ChatState.RCV_CLOSED_STATE);
    }

    public boolean isActive() {
        // Reads with a default of -1, which matches no state, so an unset key is never active.
        return ChatSharedPreferences.read(KEY_SHOULD_SHOW_MESSAGE_BANNER, -1)
                == ChatState.ACTIVE_STATE;
    }

    public boolean isRcvClosed() {
        // Also true when PushProcessorKt reports the chat session closed, whatever value is
        // stored.
        return ChatSharedPreferences.read(KEY_SHOULD_SHOW_MESSAGE_BANNER, -1)
                == ChatState.RCV_CLOSED_STATE
                || PushProcessorKt.isChatSessionClosed();
    }

    public boolean isInactive() {
        int state = ChatSharedPreferences.read(KEY_SHOULD_SHOW_MESSAGE_BANNER, 0);
        return state == ChatState.INACTIVE_STATE;
    }

    public void activeState(boolean state) {

        if (state) {
            bannerType.onNext(ChatState.ACTIVE_STATE);
            ChatSharedPreferences.write(KEY_SHOULD_SHOW_MESSAGE_BANNER, ChatState.ACTIVE_STATE);
        } else {
            bannerType.onNext(ChatState.INACTIVE_STATE);
            ChatSharedPreferences.write(KEY_SHOULD_SHOW_MESSAGE_BANNER, ChatState.INACTIVE_STATE);
        }
    }

    public void rcvClosedState(boolean state) {
        // Passing false does nothing; in the shown code only activeState or clear move the stored
        // value away from the closed state.
        if (state) {
            bannerType.onNext(ChatState.RCV_CLOSED_STATE);
            ChatSharedPreferences.write(KEY_SHOULD_SHOW_MESSAGE_BANNER, ChatState.RCV_CLOSED_STATE);
        }

    }

    /**
     * Removes only this key, so later reads fall back to their defaults and the banner counts as
     * inactive.
     */
    public static void clear() {
        ChatSharedPreferences.clearOnlyThisValue(KEY_SHOULD_SHOW_MESSAGE_BANNER);
    }
}
