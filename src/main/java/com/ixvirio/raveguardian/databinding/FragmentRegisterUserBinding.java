/*
 * Gives the registration screen typed access to its four text inputs (first name, last name, phone
 * number and email) and its continue button. The protected constructor only stores the views
 * handed to it. The inflate and bind overloads supply DataBindingUtil's default component when
 * none is passed and delegate to ViewDataBinding with R.layout.fragment_register_user.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.ixvirio.raveguardian.R;

public abstract class FragmentRegisterUserBinding extends ViewDataBinding {

    @NonNull
    public final Button registerContinue;

    @NonNull
    public final EditText registerEmail;

    @NonNull
    public final EditText registerFirstName;

    @NonNull
    public final EditText registerLastName;

    @NonNull
    public final EditText registerPhoneNumber;

    /**
     * All four inputs share the EditText type, so argument order alone decides which view lands in
     * which field. The implementation passes slot 4 as email and slots 1 to 3 as first name, last
     * name and phone number.
     */
    protected FragmentRegisterUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button registerContinue,
            EditText registerEmail,
            EditText registerFirstName,
            EditText registerLastName,
            EditText registerPhoneNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.registerContinue = registerContinue;
        this.registerEmail = registerEmail;
        this.registerFirstName = registerFirstName;
        this.registerLastName = registerLastName;
        this.registerPhoneNumber = registerPhoneNumber;
    }

    @NonNull
    public static FragmentRegisterUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so callers that set none get whatever
        // DataBindingUtil currently holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentRegisterUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only lends layout parameters, and the caller adds the
        // binding's root view itself.
        return ViewDataBinding.<FragmentRegisterUserBinding>inflateInternal(inflater, R.layout.fragment_register_user, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentRegisterUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentRegisterUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The null parent leaves the inflated root unattached and without container layout
        // parameters.
        return ViewDataBinding.<FragmentRegisterUserBinding>inflateInternal(inflater, R.layout.fragment_register_user, null, false, component);
    }

    public static FragmentRegisterUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentRegisterUserBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view already inflated from fragment_register_user; the layout id selects the
        // binding type the cast relies on.
        return (FragmentRegisterUserBinding)bind(component, view, R.layout.fragment_register_user);
    }
}
