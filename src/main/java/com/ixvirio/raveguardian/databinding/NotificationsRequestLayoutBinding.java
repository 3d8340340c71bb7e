/*
 * Gives typed access to the views of notifications_request_layout and holds one bindable
 * ModalData, mData, for a subclass to write into them. Callers get instances from inflate or bind.
 * The overloads without a binding component pass DataBindingUtil's default component to the
 * deprecated overloads, which make the inflateInternal or bind call with this layout id and cast
 * the result. The model changes only through the abstract setData, so refreshing the views is left
 * to the concrete subclass.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.mvp.home.modals.ModalData;

@SuppressWarnings("unchecked")
public abstract class NotificationsRequestLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView body;

  @NonNull
  public final Button notificationsAcceptBtn;

  @NonNull
  public final ImageButton notificationsClose;

  /**
   * Declared as a TextView, not a Button, so only TextView methods are available on it through
   * this field.
   */
  @NonNull
  public final TextView notificationsRefuse;

  @NonNull
  public final TextView title;

  /**
   * Read by getData. Write it through setData so the subclass can mark itself dirty and rebind; a
   * direct assignment would not refresh the views.
   */
  @Bindable
  protected ModalData mData;

  /**
   * Each view is stored once as a final field; a subclass must pass body, accept button, close
   * button, refuse text and title in that order.
   */
  protected NotificationsRequestLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView body, Button notificationsAcceptBtn,
      ImageButton notificationsClose, TextView notificationsRefuse, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.notificationsAcceptBtn = notificationsAcceptBtn;
    this.notificationsClose = notificationsClose;
    this.notificationsRefuse = notificationsRefuse;
    this.title = title;
  }

  /**
   * Concrete versions must store the model and schedule a rebind.
   */
  public abstract void setData(@Nullable ModalData data);

  @Nullable
  public ModalData getData() {
    return mData;
  }

  @NonNull
  public static NotificationsRequestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationsRequestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (NotificationsRequestLayoutBinding)inflateInternal(inflater, R.layout.notifications_request_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static NotificationsRequestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationsRequestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and never attaches, so the caller must add the root view.
    return (NotificationsRequestLayoutBinding)inflateInternal(inflater, R.layout.notifications_request_layout, null, false, bindingComponent);
  }

  public static NotificationsRequestLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationsRequestLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view already inflated from notifications_request_layout instead of inflating a new
    // one.
    return (NotificationsRequestLayoutBinding)bind(bindingComponent, view, R.layout.notifications_request_layout);
  }
}
