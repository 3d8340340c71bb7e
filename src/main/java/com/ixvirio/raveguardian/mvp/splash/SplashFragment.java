/*
 * Renders the splash content from a Branding object: the message text and its color, the tinted
 * background and the logo image. The host activity calls apply after branding arrives. When the
 * logo request succeeds or fails, the fragment calls SplashActivity.startNext to begin the timed
 * routing. brandViewBackground is static and takes any view, so it works apart from this
 * fragment's own state.
 */
package com.ixvirio.raveguardian.mvp.splash;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.altevan.helpers.ViewBackgroundGradientUtil;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.databinding.FragmentSplashBinding;
import com.ixvirio.raveguardian.model.Branding;
import com.ixvirio.raveguardian.utils.Colors;
import com.ixvirio.raveguardian.utils.Logs;
import com.squareup.picasso.Picasso;

public class SplashFragment extends Fragment {

    private FragmentSplashBinding screen;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screen = DataBindingUtil.inflate(inflater, R.layout.fragment_splash, container, false);
        return screen.getRoot();
    }

    /**
     * Requires onCreateView to have run, since it writes to the binding; the text color must be a
     * string Color.parseColor accepts, such as "#RRGGBB", or it throws IllegalArgumentException.
     */
    public void apply(Branding branding) {
        screen.message.setText(branding.getTextBelowLogo());
        screen.message.setTextColor(Color.parseColor(branding.getTextColor()));

        brandViewBackground(screen.root, branding);

        Glide.with(getContext())
                .load(branding.getLogo())
                .error(R.drawable.ic_shield_guardian)
                .placeholder(R.drawable.ic_shield_guardian)
                .listener(new RequestListener<Drawable>() {
                    // Both callbacks cast the host to SplashActivity, so this fragment only works
                    // inside that activity; returning false lets Glide still put the loaded image
                    // or the error drawable into the view.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        ((SplashActivity)getActivity()).startNext();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        ((SplashActivity)getActivity()).startNext();
                        return false;
                    }
                })
                .apply(new RequestOptions().override(1280/*WIDTH*/, 1280/*HEIGHT*/))
                .into(screen.logo);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any logo request from either loader so a late result does not write into a view
        // that is being destroyed.
        Picasso.get().cancelRequest(screen.logo);
        Glide.with(this).clear(screen.logo);
    }

    /**
     * Works on the drawable returned by getBackground, so the view must have a background set.
     */
    public static void brandViewBackground(View view, Branding branding) {
        // Without a view, a branding object or a background color there is nothing to brand,
        // so log it instead of crashing.
        if (view == null || branding == null || !branding.hasBackgroundColor()) {
            Logs.f("View or branding were null: %s, %s", view, branding);
            return;
        }

        // Add the color first
        if (branding.hasBackgroundColor()) {
            int color = ViewBackgroundGradientUtil.getHexColor(branding.getBackgroundColor(), 0);
            DrawableCompat.setTint(view.getBackground(), color);

            // Fall back to white when the background isn't a plain color
            int curColor = ContextCompat.getColor(view.getContext(), R.color.white);
            // mutate gives this view its own drawable state, so the second tint below does not
            // change other views sharing the same background resource.
            Drawable viewBackground = view.getBackground().mutate();
            if (viewBackground instanceof ColorDrawable) {
                curColor = ((ColorDrawable)viewBackground).getColor();
            }

            // Tint the mutated background again when its color is too close to the branding color
            if (Colors.colorsTooClose(curColor, branding.getBackgroundColor())) {
                color = ViewBackgroundGradientUtil.getHexColor(branding.getBackgroundColor(), 0);
                DrawableCompat.setTint(viewBackground, color);
            }
        }
    }
}
