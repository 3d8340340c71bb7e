/*
 * Shows a single drawable in a zoomable image view inside a transparent dialog. newInstance keeps
 * the drawable and the newest instance in static fields rather than in arguments, and
 * initializeCustomViewObjects reads that static drawable whenever the view is built. On dismissal
 * the host, which must implement ChatZoomImageDialogFragmentListener, gets the
 * isUploadImageEditTextActive flag. newInstance sets no arguments, so that flag stays false unless
 * the caller supplies a Bundle containing it.
 */
package com.ixvirio.raveguardian.mvp.chat.util.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.mvp.chat.util.ImageViewZoomAndDoubleClick;
import com.ixvirio.raveguardian.utils.logging.Analytics;

public class ChatZoomImageDialogFragment extends DialogFragment {

    /**
     * Read from the "isUploadImageEditTextActive" argument in both view paths, and passed back
     * unchanged in onDismiss.
     */
    private boolean isUploadImageEditTextActive = false;

    /**
     * Holds the last instance built by newInstance; onDismiss clears it only if it still points at
     * the dismissed fragment.
     */
    private static ChatZoomImageDialogFragment mFragment;

    /**
     * Shared by every instance, so each newInstance call replaces the image any other instance
     * would show when its view is next built.
     */
    private static Drawable mDrawable;

    private ChatZoomImageDialogFragmentListener mListener;

    public interface ChatZoomImageDialogFragmentListener {

        void onZoomImageDialogDismissed(boolean isUploadImageEditTextActive);
    }

    public ChatZoomImageDialogFragment() {

        // Required empty public constructor
    }

    public static ChatZoomImageDialogFragment newInstance(Drawable icon) {

        mDrawable = icon;

        mFragment = new ChatZoomImageDialogFragment();
        mFragment.setStyle(android.support.v4.app.DialogFragment.STYLE_NO_FRAME, R.style.AppDialogTheme);
        mFragment.setCancelable(true);

        return mFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Runs the setup a second time after onCreateView; it only sets the same static drawable
        // again.
        initializeCustomViewObjects(view);

        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

            if (getDialog().getWindow() != null) {

                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (getArguments() != null) {
            isUploadImageEditTextActive = getArguments().getBoolean("isUploadImageEditTextActive");
        }

        View view = inflater.inflate(R.layout.fragment_chat_image_zoom, container, false);

        if (view != null) {

            initializeCustomViewObjects(view);
        }

        if (getDialog() != null) {

            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        return view;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        if (getArguments() != null) {
            isUploadImageEditTextActive = getArguments().getBoolean("isUploadImageEditTextActive");
        }

        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View dialogView = inflater.inflate(R.layout.fragment_chat_image_zoom, null);

        // Builder
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setView(dialogView);

        // Create
        AlertDialog dialog = builder.create();

        // The dialog path wires its own inflated copy of the layout, which gets the same drawable.
        initializeCustomViewObjects(dialogView);

        return dialog;
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        try {
            mListener = (ChatZoomImageDialogFragmentListener) context;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(context.toString()
                    + " must implement NoticeDialogListener");
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        super.onDismiss(dialog);

        mListener.onZoomImageDialogDismissed(isUploadImageEditTextActive);

        // Clears the static reference only for this fragment, so a newer instance created in the
        // meantime is kept.
        if (mFragment == this) {
            mFragment = null;
        }

        dialog.cancel();
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(true);
    }

    /**
     * When the zoom view is missing or the static drawable is null, the view is left unchanged and
     * is not passed to hideSensitiveView.
     */
    private void initializeCustomViewObjects(View view) {

        ImageViewZoomAndDoubleClick imageViewZoomAndDoubleClick =
                (ImageViewZoomAndDoubleClick) view.findViewById(R.id.chatImageViewEnlarge);

        if (imageViewZoomAndDoubleClick != null) {

            Drawable newDrawable = mDrawable;

            if (newDrawable != null) {

                Analytics.hideSensitiveView(imageViewZoomAndDoubleClick);

                imageViewZoomAndDoubleClick.setImageDrawable(newDrawable);
            }
        }
    }
}
