/*
 * Shows a picked image file above a text box so the user can add a caption before sending it as a
 * chat message. newInstance puts the file and an anonymous flag into the arguments. Both
 * onCreateView and onCreateDialog inflate the same layout and hand it to
 * instantiateCustomViewObjects. That method loads the image with Picasso, tints the cursor and the
 * send button, and wires the image tap (zoom), send and delete actions. Results go to the host
 * context, which onAttach requires to implement ChatUploadImageDialogFragmentListener.
 */
package com.ixvirio.raveguardian.mvp.chat.util.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.di.Injection;
import com.ixvirio.raveguardian.mvp.chat.util.persistence.ChatRepository;
import com.ixvirio.raveguardian.mvp.chat.util.text.EditTextCursorUtil;
import com.ixvirio.raveguardian.utils.logging.Analytics;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;

import timber.log.Timber;

public class ChatUploadImageDialogFragment extends DialogFragment {

    /**
     * Bound in pixels for the Picasso resize; with centerInside the image keeps its aspect ratio
     * and fits inside 800x800, e.g. a 1600x1200 photo becomes 800x600.
     */
    private static final int IMAGE_SIZE = 800;

    /**
     * Resolved once in the constructor and read only by getIsAnonymous to choose the cursor
     * colour.
     */
    private ChatRepository mChatRepository;
    /**
     * Set in onAttach from the host context; every dismiss, send and zoom event goes through it.
     */
    private ChatUploadImageDialogFragmentListener mListener;

    public interface ChatUploadImageDialogFragmentListener {

        void onUploadImageDialogDismissed();
        /**
         * hasImage is true while the image view still holds a drawable; message may be empty, but
         * only when hasImage is true.
         */
        void onUploadImageDialogSendMessageButtonTapped(boolean hasImage, String message);
        void onUploadImageDialogBitmapTappedForZoomAction(EditText mChatImageInputEditText, Drawable mDrawable);
    }

    /**
     * Looking up the repository here means it is ready before onAttach or any view callback runs.
     */
    public ChatUploadImageDialogFragment() {
        // Required empty public constructor

        this.mChatRepository = Injection.repo().getChatRepository();
    }

    /**
     * A null file is allowed: the arguments then carry no image and the picture is never loaded.
     */
    public static ChatUploadImageDialogFragment newInstance(File file, boolean isAnonymous) {

        ChatUploadImageDialogFragment mFragment = new ChatUploadImageDialogFragment();
        mFragment.setStyle(android.support.v4.app.DialogFragment.STYLE_NO_FRAME, R.style.AppDialogTheme);
        mFragment.setCancelable(true);

        Bundle args = new Bundle();
        args.putBoolean("isAnonymousMode", isAnonymous);
        args.putSerializable("file", file);
        mFragment.setArguments(args);

        return mFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        File imageFile = null;
        if (getArguments() != null) {
            imageFile = (File) getArguments().getSerializable("file");
        }

        // Inflate the layout to use as dialog or embedded fragment
        View view = inflater.inflate(R.layout.fragment_chat_image_with_edittext_upload, container, false);

        if (view != null) {
            // No dialog is passed on this path, so the send button reports dismissal to the
            // listener itself instead of dismissing a dialog.
            instantiateCustomViewObjects(null, view, imageFile);
        }

        // getDialog is null when the fragment is embedded as a plain view rather than shown as a
        // dialog.
        if (getDialog() != null) {

            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

            if (getDialog().getWindow() != null) {

                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Keeps the keyboard closed when the dialog first appears, so the image is not
                // hidden behind it.
                getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        }

        return view;
    }

    @SuppressLint("InflateParams")
    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        super.onCreateDialog(savedInstanceState).requestWindowFeature(Window.FEATURE_NO_TITLE);

        File imageFile = null;
        if (getArguments() != null) {
            imageFile = (File) getArguments().getSerializable("file");
        }

        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View dialogView = inflater.inflate(R.layout.fragment_chat_image_with_edittext_upload, null);

        // Builder
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // The inflated view becomes the dialog's content; its widgets are wired below once the
        // dialog exists.
        builder.setView(dialogView);

        // Dialog
        AlertDialog dialog = builder.create();

        // The dialog is passed in so the send button can dismiss it after handing the message to
        // the listener.
        instantiateCustomViewObjects(dialog, dialogView, imageFile);

        if (dialog.getWindow() != null) {

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

        return dialog;
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        try {
            // The host must implement the listener interface; any other context fails here with a
            // clearer ClassCastException.
            mListener = (ChatUploadImageDialogFragmentListener) context;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(context.toString()
                    + " must implement ChatUploadImageDialogFragmentListener");
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        super.onDismiss(dialog);

        // Relies on onAttach having set mListener; the host is told on every dismissal of the
        // dialog.
        mListener.onUploadImageDialogDismissed();

        dialog.cancel();
    }

    @Override
    public void setCancelable(boolean cancelable) {
        // Ignores the argument, so the dialog stays cancelable whatever a caller passes.
        super.setCancelable(true);
    }

    /**
     * dialog is null when called from onCreateView; view must be the inflated upload layout.
     */
    private void instantiateCustomViewObjects(final AlertDialog dialog, final View view, File imageFile) {

        // The whole layout, including the image and the typed text, is passed to
        // Analytics.hideSensitiveView before any content is set.
        Analytics.hideSensitiveView(view);

        final ContentLoadingProgressBar chatImageUploadProgressBar =
                (ContentLoadingProgressBar) view.findViewById(R.id.chatImageUploadProgressBar);

        final EditText mChatImageInputEditText = (EditText) view.findViewById(R.id.chatImageInputEditText);

        // The first call with blue acts as a probe; only when it returns true is the colour set
        // again, green in anonymous mode, blue otherwise.
        if (EditTextCursorUtil.setCursorColor(mChatImageInputEditText, getResources().getColor(R.color.KColorChatBlue))) {

            int whatColor;

            // Anonymity here comes from the repository, whereas the send button below reads the
            // flag from the arguments.
            if (getIsAnonymous()) {

                whatColor = getResources().getColor(R.color.KColorChatGreen);
            } else {

                whatColor = getResources().getColor(R.color.KColorChatBlue);
            }

            EditTextCursorUtil.setCursorColor(mChatImageInputEditText, whatColor);
        }

        final ImageView chatImageUploadImageView = (ImageView) view.findViewById(R.id.chatImageUploadImageView);

        if (chatImageUploadImageView != null) {

            // A tap forwards the current drawable for zooming, but only when a listener exists and
            // the view still holds a drawable; after a delete the drawable is null and taps do
            // nothing.
            chatImageUploadImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mListener != null) {

                        Drawable mDrawable = null;

                        try {
                            // Any failure while reading the drawable is logged, and mDrawable
                            // stays null, so no zoom is requested.
                            mDrawable = chatImageUploadImageView.getDrawable();
                        } catch (Exception e) {
                            Timber.e("Drawable issue detected : %s", e.getCause());
                        }

                        if (mDrawable != null) {
                            mListener.onUploadImageDialogBitmapTappedForZoomAction(mChatImageInputEditText, mDrawable);
                        }
                    }
                }
            });

            // Without a file the image view stays empty and the progress bar is left as the layout
            // shows it.
            if (imageFile != null) {

                // Context
                Context context = getContext();

                // Try to work with the context
                if (context != null) {

                    try {

                        // The memory cache is neither read nor written for this file. On failure
                        // ic_no_photo is set, so the view then still holds a drawable.
                        Picasso.get()
                            .load(imageFile)
                            .error(context.getResources().getDrawable(R.drawable.ic_no_photo))
                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                            .noPlaceholder()
                            .resize(IMAGE_SIZE, IMAGE_SIZE)
                            .centerInside()
                            .noFade()
                            .into(chatImageUploadImageView, new Callback() {
                                @Override
                                public void onSuccess() {

                                    Timber.e("Success processing image file");

                                    // Both callbacks cancel the request and hide the progress bar,
                                    // so the spinner stops whether the load succeeds or fails.
                                    Picasso.get().cancelRequest(chatImageUploadImageView);

                                    chatImageUploadProgressBar.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError(Exception e) {

                                    Timber.e("Error processing image file");

                                    Picasso.get().cancelRequest(chatImageUploadImageView);

                                    chatImageUploadProgressBar.setVisibility(View.GONE);
                                }
                            });

                    } catch (Exception e) {

                        // Covers exceptions thrown while building or starting the request, as
                        // opposed to load errors reported through onError.
                        Picasso.get().cancelRequest(chatImageUploadImageView);

                        chatImageUploadProgressBar.setVisibility(View.GONE);

                        Timber.e("Error processing image file: %s", e.getLocalizedMessage());
                    }
                }
            }
        }

        final ImageButton sendButton = (ImageButton) view.findViewById(R.id.sendButton);

        if (sendButton != null) {

            // Defaults to false when there are no arguments, giving the blue button.
            boolean isAnonymousMode = false;

            if (getArguments() != null) {
                isAnonymousMode = getArguments().getBoolean("isAnonymousMode");
            }

            Drawable sendButtonBackgroundDrawable;

            if (isAnonymousMode) {

                sendButtonBackgroundDrawable = getResources().getDrawable(R.drawable.custom_circle_shape_green);

            } else {

                sendButtonBackgroundDrawable = getResources().getDrawable(R.drawable.custom_circle_shape_blue);
            }

            sendButton.setBackground(sendButtonBackgroundDrawable);

            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Sending needs text or an image; e.g. with the image deleted and the box
                    // empty, a tap does nothing.
                    if (mChatImageInputEditText.getText().toString().length() > 0 ||
                            (chatImageUploadImageView != null && chatImageUploadImageView.getDrawable() != null)) {

                        if (mListener != null) {

                            mListener.onUploadImageDialogSendMessageButtonTapped(

                                    (chatImageUploadImageView != null && chatImageUploadImageView.getDrawable() != null),
                                    mChatImageInputEditText.getText().toString()
                            );

                            // With a dialog, dismissing it leads to onDismiss; in the embedded
                            // case the listener is notified of dismissal here instead.
                            if (dialog != null) {

                                // A failure to dismiss is only logged; the message has already
                                // been handed to the listener.
                                try {

                                    dialog.dismiss();

                                } catch (Exception e) {
                                    Timber.e("Exception dismissing dialog: %s", e.getLocalizedMessage());
                                }

                            } else {
                                mListener.onUploadImageDialogDismissed();
                            }
                        }
                    }
                }
            });
        }

        // Deleting clears the drawable, so later sends report hasImage as false, and hides the
        // image, this button and their parent frame.
        final ImageButton chatImageDeleteButton = (ImageButton) view.findViewById(R.id.chatImageDeleteButton);

        if (chatImageDeleteButton != null) {

            chatImageDeleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (chatImageUploadImageView != null) {

                        chatImageUploadImageView.setImageDrawable(null);
                        chatImageUploadImageView.setVisibility(View.GONE);

                        chatImageDeleteButton.setVisibility(View.GONE);

                        FrameLayout mFrameLayout = (FrameLayout) view.findViewById(R.id.chatImageImageViewParent);

                        mFrameLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    private boolean getIsAnonymous() {

        boolean isNotAnonymousButShouldBeByDefault = false;

        try {
            // A NullPointerException, e.g. from a missing config, leaves the default at false.
            isNotAnonymousButShouldBeByDefault = mChatRepository.retrieveConfig().getIsAnonymousDefaultBool();
        } catch (NullPointerException e) {
        }

        final boolean isUserTriggeredSwitch = mChatRepository.isUserTriggeredSwitch();
        final boolean isAnonymous = mChatRepository.isAnonymous();

        // The result is true when the repository is anonymous, or when the config default is on
        // and the user has not switched and is not anonymous. For example, with isAnonymous false,
        // no user switch and default true, it returns true; with a user switch, it returns false.
        return (!isUserTriggeredSwitch && !isAnonymous && isNotAnonymousButShouldBeByDefault) || isAnonymous;
    }
}
