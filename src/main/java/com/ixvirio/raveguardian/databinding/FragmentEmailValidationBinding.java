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

/**
 * This class is a ViewDataBinding wrapper for fragment_email_validation.
 */
public abstract class FragmentEmailValidationBinding extends ViewDataBinding {

    @NonNull
    public final Button continueButton;
    @NonNull
    public final EditText emailInput;

    /**
     * Instantiates a ViewDataBinding wrapper for fragment_email_validation.
     *
     * @param _bindingComponent Developer defined extension of DataBindingComponent
     * @param _root             The root view for this layout
     * @param _localFieldCount       The number of field variables
     * @param continueButton The continueButton is generated from the Android ID
     * @param emailInput The emailInput is generated from the Android ID
     */
    protected FragmentEmailValidationBinding(
            final Object _bindingComponent, final View _root, final int _localFieldCount,
            final Button continueButton, final EditText emailInput) {
        // The base constructor runs first, then the two final view fields are assigned exactly
        // once.
        super(_bindingComponent, _root, _localFieldCount);
        this.continueButton = continueButton;
        this.emailInput = emailInput;
    }

    /**
     * This method inflate the fragment_email_validation view.
     */
    @NonNull
    public static FragmentEmailValidationBinding inflate(@NonNull final LayoutInflater inflater,
                                                         @Nullable final ViewGroup root, 
                                                         final boolean attachToRoot) {
        // Uses the default component from DataBindingUtil. The overload with an explicit component
        // is deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method inflate the fragment_email_validation view.
     */
    @Deprecated
    @NonNull
    public static FragmentEmailValidationBinding inflate(@NonNull final LayoutInflater inflater,
                                                         @Nullable final ViewGroup root,
                                                         final boolean attachToRoot,
                                                         @Nullable final Object bindingComponent) {
        // The cast holds only while fragment_email_validation resolves to a subclass of this type.
        return (FragmentEmailValidationBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_email_validation, root, attachToRoot, bindingComponent);
    }

    /**
     * This method inflate the fragment_email_validation view.
     */
    @NonNull
    public static FragmentEmailValidationBinding inflate(@NonNull final LayoutInflater inflater) {
        // Delegates to the parentless, non-attaching overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method inflate the fragment_email_validation view.
     */
    @Deprecated
    @NonNull
    public static FragmentEmailValidationBinding inflate(@NonNull final LayoutInflater inflater,
                                                         @Nullable final Object bindingComponent) {
        // With no parent, the root gets no layout params from a parent.
        return (FragmentEmailValidationBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_email_validation, null, false, bindingComponent);
    }

    /**
     * This method binds an already inflated fragment_email_validation view.
     */
    public static FragmentEmailValidationBinding bind(@NonNull final View view) {
        // The view must be the root of fragment_email_validation.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method binds an already inflated fragment_email_validation view.
     */
    @Deprecated
    public static FragmentEmailValidationBinding bind(@NonNull final View view,
                                                      @Nullable final Object bindingComponent) {
        // Passing any other view fails to bind.
        return (FragmentEmailValidationBinding) bind(bindingComponent, view, 
                R.layout.fragment_email_validation);
    }
}
