/*
 * Displays the welcome tutorial as a swipeable pager with a page indicator and a start button. The
 * host activity is cast to TutorialCallback in onAttach, so it must implement that interface.
 * Pressing start first calls closeTutorial on the host and then pops the fragment manager's back
 * stack.
 */
package com.ixvirio.raveguardian.mvp.tutorial;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.databinding.FragmentTutorialBinding;

/**
 * Shows welcome screen on start of the app
 */

public class TutorialFragment extends Fragment {

    /**
     * The host activity, set in onAttach; it stays null until the fragment is attached, and
     * startClicked relies on it being set.
     */
    private TutorialCallback callback;
    public static final String START_APP = "beginning";

    public interface TutorialCallback {
        void closeTutorial();
    }

    private FragmentTutorialBinding screen;

    public static TutorialFragment newInstance() {
        final Bundle args = new Bundle();
        final TutorialFragment fragment = new TutorialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (TutorialCallback) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        screen = DataBindingUtil.inflate(inflater, R.layout.fragment_tutorial, container, false);
        return screen.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle state) {
        super.onViewCreated(view, state);

        if (getFragmentManager() != null) {
            // Pages are managed by the child fragment manager, so they belong to this fragment
            // rather than to the activity.
            final PagerAdapterMain adapter = new PagerAdapterMain(getChildFragmentManager());

            screen.welcomePager.setAdapter(adapter);
            screen.pageIndicator.setViewPager(screen.welcomePager);

            screen.btnStart.setOnClickListener(v -> {
                startClicked(v);
            });
        }

    }

    /**
     * The host is told via closeTutorial first, and only then is the top back stack entry popped,
     * and only if a fragment manager is still available.
     */
    private void startClicked(View v) {
        callback.closeTutorial();
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }
}
