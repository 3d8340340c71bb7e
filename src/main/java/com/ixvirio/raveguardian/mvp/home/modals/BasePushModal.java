/*
 * Base for the notification permission dialog. Subclasses provide the texts through data(), and
 * the three buttons only report to the host's ModalListener. Close and refuse both send
 * refuseNotificationInfo with withVersion, and accept sends acceptNotificationInfo. Unlike the
 * location dialog, none of these handlers removes the fragment.
 */
package com.ixvirio.raveguardian.mvp.home.modals;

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
import com.ixvirio.raveguardian.databinding.NotificationsRequestLayoutBinding;

public abstract class BasePushModal extends Fragment implements ModalChanger {
    private ModalListener listener;
    private NotificationsRequestLayoutBinding screen;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ModalListener, or this cast throws.
        this.listener = (ModalListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        screen = DataBindingUtil.inflate(inflater, R.layout.notifications_request_layout, container, false);
        change(data());
        screen.notificationsClose.setOnClickListener(this::close);
        screen.notificationsAcceptBtn.setOnClickListener(this::accept);
        screen.notificationsRefuse.setOnClickListener(this::refuse);
        return screen.getRoot();
    }

    private void close(View view) {
        this.listener.refuseNotificationInfo(withVersion());
    }

    @Override
    public void change(ModalData data) {
        screen.setData(data);
    }

    private void accept(View view) {
        this.listener.acceptNotificationInfo();
    }

    private void refuse(View view) {
        this.listener.refuseNotificationInfo(withVersion());
    }

    /**
     * Returns MODAL_A unless a subclass overrides it; the type the listener receives comes from
     * withVersion, which subclasses define.
     */
    public ModalChanger.TYPE version() {
        return TYPE.MODAL_A;
    }

    protected abstract ModalData data();
}
