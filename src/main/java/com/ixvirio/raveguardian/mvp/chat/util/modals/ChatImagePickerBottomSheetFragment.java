/*
 * Shows a bottom sheet with gallery, camera and cancel options for attaching an image to chat, and
 * sends each tap to the host. The host context must implement the nested listener, or onAttach
 * throws. The fragment only reports taps; the host decides what happens next.
 */
package com.ixvirio.raveguardian.mvp.chat.util.modals;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.utils.imageUtils.ImageUtils;

public class ChatImagePickerBottomSheetFragment extends BottomSheetDialogFragment {
    private OnChatLaunchImageOptionsListener mListener;

    public static ChatImagePickerBottomSheetFragment newInstance() {
        return new ChatImagePickerBottomSheetFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Sets the style before the view is inflated.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomFragment_Theme);

        View view = inflater.inflate(R.layout.chat_image_capture_bottom_sheet, container, false);

        final TextView LAUNCH_GALLERY = view.findViewById(R.id.chatLaunchPhotoGalleryTextView);
        // Both options get the same gray tint; the gallery call passes true and the camera call
        // passes false.
        ImageUtils.setTextViewDrawableColor(LAUNCH_GALLERY, view.getResources().getColor(R.color.KColorBackgroundGray), true);
        // Taps are forwarded without dismissing the sheet; the host handles dismissal.
        LAUNCH_GALLERY.setOnClickListener(clickedView -> mListener.onSearchImageLibraryTapped());

        final TextView LAUNCH_CAMERA = view.findViewById(R.id.chatLaunchCameraTextView);
        ImageUtils.setTextViewDrawableColor(LAUNCH_CAMERA, view.getResources().getColor(R.color.KColorBackgroundGray), false);
        LAUNCH_CAMERA.setOnClickListener(clickedView -> mListener.onLaunchCameraTapped());

        final AppCompatButton CANCEL_ACTION_BUTTON = view.findViewById(R.id.chatLaunchImageOptionsCancelActionButton);
        CANCEL_ACTION_BUTTON.setOnClickListener(clickedView -> mListener.onCancelImagePickerTapped());

        return view;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        dialog.cancel();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the listener fails here with a message naming it, not
            // later with a null listener on tap.
            mListener = (OnChatLaunchImageOptionsListener) context;
        } catch (ClassCastException exception) {
            throw new ClassCastException(context.toString() + " must implement OnChatLaunchImageOptionsListener");
        }
    }

    /**
     * Each method matches one button in the sheet.
     */
    public interface OnChatLaunchImageOptionsListener {
        void onSearchImageLibraryTapped();
        void onLaunchCameraTapped();
        void onCancelImagePickerTapped();
    }
}
