/*
 * A top banner fragment in chat for location streaming, which reports its measured height to the
 * host when it is first drawn and again when it is detached. The host must implement the nested
 * listener. It uses the reported height to make room for the banner, and it fills the banner text
 * through the getters. Tapping anywhere on the banner sends the close callback.
 */
package com.ixvirio.raveguardian.mvp.chat.util.modals;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public class ChatLocationBannerFragment extends Fragment {
    private LinearLayout mChatLocationBannerParentLinearLayout;
    private TextView mChatLocationBannerHeaderTextView, mChatLocationBannerBodyTextView;
    private OnLocationTopSliderFragmentLoadedListener mListener;
    /**
     * Height in pixels from the first pre-draw. It stays 0 if the view was never drawn, and that 0
     * is reported on detach.
     */
    private int bannerSize;

    public static ChatLocationBannerFragment newInstance() { return new ChatLocationBannerFragment(); }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_chat_location_top_banner, container, false);
        mChatLocationBannerParentLinearLayout = view.findViewById(R.id.chatLocationBannerParent);
        // The whole banner acts as the close control, not just a button.
        mChatLocationBannerParentLinearLayout.setOnClickListener(clickedView -> {
            if (mListener != null) {
                mListener.onFragmentLocationBannerCloseButtonTapped();
            }
        });

        mChatLocationBannerHeaderTextView = view.findViewById(R.id.chatLocationBannerHeaderTextView);
        mChatLocationBannerBodyTextView = view.findViewById(R.id.chatLocationBannerBodyTextView);
        view.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself, so the height is reported only once per
                        // view, even though pre-draw runs on every frame.
                        view.getViewTreeObserver().removeOnPreDrawListener(this);
                        // At pre-draw, layout is done, so getHeight returns the real size; reading
                        // it in onCreateView would give 0.
                        bannerSize = view.getHeight();
                        mListener.onFragmentLoadedStreamLocationBanner(bannerSize);
                        // Returning true lets this frame draw.
                        return true;
                    }
                });

        return view;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        if (context instanceof OnLocationTopSliderFragmentLoadedListener) {
            mListener = (OnLocationTopSliderFragmentLoadedListener) context;
        } else {
            throw new ClassCastException(context.toString() + " must implement  OnFragmentLoadedListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Reports the same stored height on removal, so the host can take back the space it gave
        // up.
        mListener.onFragmentRemovedStreamLocationBanner(bannerSize);
    }

    /**
     * These return null until onCreateView has run.
     */
    public LinearLayout getChatLocationBannerLinearLayout() { return mChatLocationBannerParentLinearLayout; }
    public TextView getChatLocationBannerHeaderTextView(){ return mChatLocationBannerHeaderTextView; }
    public TextView getChatLocationBannerBodyTextView(){ return mChatLocationBannerBodyTextView; }

    public interface OnLocationTopSliderFragmentLoadedListener {
        void onFragmentLocationBannerCloseButtonTapped();
        void onFragmentLoadedStreamLocationBanner(int viewSize);
        void onFragmentRemovedStreamLocationBanner(int viewSize);
    }
}
