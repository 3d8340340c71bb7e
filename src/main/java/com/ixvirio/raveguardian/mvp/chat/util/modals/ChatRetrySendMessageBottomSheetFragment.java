/*
 * Shows a bottom sheet that offers to resend a failed chat message, or cancel, and hands the
 * failed text, file and timestamp back to the host on retry. The values come from the arguments
 * "failedMessage", "failedTimeStamp" and "failedFile" when the view is created. They are held in
 * static fields, so every instance shares them. The host context must implement the nested
 * listener.
 */
package com.ixvirio.raveguardian.mvp.chat.util.modals;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvirio.raveguardian.R;

import java.io.File;

import timber.log.Timber;

public class ChatRetrySendMessageBottomSheetFragment extends BottomSheetDialogFragment {
    private OnRetrySendMessageListener mSendListener;
    /**
     * Static: these values outlive the fragment, and an instance created without arguments sends
     * the previous failure's values.
     */
    private static String mFailedMessage;
    private static File mFailedFile;
    private static long mFailedTimeStamp;

    public interface OnRetrySendMessageListener {
        void onRetrySendMessageButtonTapped(String failedMessage,File failedFile, long timeStamp);
        void onRetryCancelMessageButtonTapped();
    }

    public static ChatRetrySendMessageBottomSheetFragment newInstance() {
        return new ChatRetrySendMessageBottomSheetFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.chat_resend_message_bottom_sheet, container, false);
        final AppCompatButton AFFIRMATIVE_ACTION_BUTTON = view.findViewById(R.id.chatRetrySendMessageAffirmativeActionButton);
        // The lambda reads the fields when tapped, so values set further down in this method are
        // the ones sent.
        AFFIRMATIVE_ACTION_BUTTON.setOnClickListener(clickedView -> mSendListener.onRetrySendMessageButtonTapped(mFailedMessage,mFailedFile,mFailedTimeStamp));

        final AppCompatButton CANCEL_ACTION_BUTTON = view.findViewById(R.id.chatRetrySendMessageCancelActionButton);
        CANCEL_ACTION_BUTTON.setOnClickListener(clickedView -> mSendListener.onRetryCancelMessageButtonTapped());

        if(getArguments() != null) {
            mFailedMessage = getArguments().getString("failedMessage");
            // getLong returns 0 when the key is absent.
            mFailedTimeStamp = getArguments().getLong("failedTimeStamp");
            try {
                 // Any failure reading or casting the file is logged, and the field keeps its
                 // previous value.
                 mFailedFile = (File)getArguments().getSerializable("failedFile");
            } catch (Exception e) {
                Timber.e("Get File Exception : %s",e.getLocalizedMessage());
            }
        }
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
            // A host without the listener fails here with a message naming the interface.
            mSendListener = (OnRetrySendMessageListener)context;
        } catch(ClassCastException exception) {
            throw new ClassCastException(context.toString() + " must implement OnRetrySendMessageListener");
        }
    }
}
