/*
 * Shows a bottom sheet with "send location once", "stream location" and cancel options. Both send
 * choices first pass through the host's runIfLocationCanBeShared gate, which is given the action
 * to run. The stream row is shown only when a stored chat preference is false or absent. The host
 * context must implement the nested listener.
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
import android.widget.TableRow;

import com.altevan.helpers.Consumer;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.mvp.chat.util.persistence.ChatSharedPreferences;

public class ChatLocationBottomSheetFragment extends BottomSheetDialogFragment {
    private OnChatSendLocationListener mListener;

    public static ChatLocationBottomSheetFragment newInstance() {
        return new ChatLocationBottomSheetFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_location_request_bottom_sheet, container, false);

        final TableRow SEND_LOCATION_TABLE_ROW = view.findViewById(R.id.chatSendLocationOnceParentView);
        // The send action is wrapped in a Consumer, so the host decides whether and when it runs,
        // for example after checking permissions.
        SEND_LOCATION_TABLE_ROW.setOnClickListener(clickedView -> mListener.runIfLocationCanBeShared(() -> mListener.onSendLocationOnceTapped()));

        final TableRow SEND_STREAM_LOCATION_TABLE_ROW = view.findViewById(R.id.chatSendLocationStreamParentView);
        // Absent means false, so on first use the stream row is visible.
        final boolean dismissed = ChatSharedPreferences.read("com.zentaza.guardianapp.location_banner_visible", false);
        if(!dismissed) {
            SEND_STREAM_LOCATION_TABLE_ROW.setVisibility(View.VISIBLE);
            SEND_STREAM_LOCATION_TABLE_ROW.setOnClickListener(clickedView -> mListener.runIfLocationCanBeShared(() -> mListener.onSendLocationStreamTapped()));
        } else {
            // GONE removes the row from layout, so the sheet gets shorter, not just blank.
            SEND_STREAM_LOCATION_TABLE_ROW.setVisibility(View.GONE);
        }

        final AppCompatButton CANCEL_ACTION_BUTTON = view.findViewById(R.id.chatSendLocationCancelActionButton);
        CANCEL_ACTION_BUTTON.setOnClickListener(clickedView -> mListener.onCancelLocationRequestTapped());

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
            // A host without the listener fails here with a named message instead of on the first
            // tap.
            mListener = (OnChatSendLocationListener) context;
        } catch (ClassCastException exception) {
            throw new ClassCastException(context.toString() + " must implement OnChatSendLocationListener");
        }
    }

    public interface OnChatSendLocationListener {
        void runIfLocationCanBeShared(Consumer onLocationCanBeShared);

        void onSendLocationOnceTapped();
        void onSendLocationStreamTapped();
        void onCancelLocationRequestTapped();
    }
}
