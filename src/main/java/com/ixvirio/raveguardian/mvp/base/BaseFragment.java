package com.ixvirio.raveguardian.mvp.base;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.api.ApiService;
import com.ixvirio.raveguardian.di.Injection;
import com.ixvirio.raveguardian.utils.DialogUtils;
import com.ixvirio.raveguardian.utils.StringUtils;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base fragment of the MVP screens: registered on RxBus while it has a view (LifecycleFragment), it keeps the
 * subscriptions made for that view and shows its presenter's progress and messages.
 */
public abstract class BaseFragment extends LifecycleFragment implements BaseView {

    /**
     * Subscriptions tied to the fragment's view, cleared when the view is destroyed.
     */
    protected final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The server, signed with the keys of the registered device.
     */
    protected ApiService mApi;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mApi = Injection.net().provideApiWithToken();
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    /**
     * Progress is the host screen's: an MVP activity holds its touches while a request runs.
     */
    @Override
    public void showProgressView(boolean show) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseView) {
            ((BaseView) activity).showProgressView(show);
        }
    }

    @Override
    public void notificationMessage(int stringId) {
        Context context = getContext();
        if (context == null) return;
        DialogUtils.createDialog(context, getString(stringId),
                R.string.dialog_error, android.R.drawable.ic_dialog_alert).show();
    }

    @Override
    public void notificationMessage(String message) {
        Context context = getContext();
        if (context == null) return;
        message = StringUtils.isNullOrBlank(message) ? getString(R.string.error_something_went_wrong) : message;
        DialogUtils.createDialog(context, message,
                R.string.dialog_error, android.R.drawable.ic_dialog_alert).show();
    }
}
