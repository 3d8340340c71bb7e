/*
 * Holds direct references to the eleven views of the phone validation screen, from the country
 * radio group and mobile number input to the continue button inside a NestedScrollView, so
 * fragment code can read and wire them without looking them up by id. The protected constructor
 * only stores the views passed to it. The inflate and bind overloads reach it through
 * ViewDataBinding's helpers, and the shorter overloads supply DataBindingUtil's default component
 * before delegating.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public abstract class FragmentPhoneValidationBinding extends ViewDataBinding {
    @NonNull
    public final Button continueButton;
    @NonNull
    public final TextView countryTextView;
    @NonNull
    public final ImageView mobileInfo;
    @NonNull
    public final EditText mobileNumberInput;
    @NonNull
    public final TextView prefixTextView;
    @NonNull
    public final RadioButton radioButtonCountryCanada;
    @NonNull
    public final RadioButton radioButtonCountryOther;
    @NonNull
    public final RadioButton radioButtonCountryUs;
    /**
     * The group and its three country buttons are stored separately, so a button can be checked or
     * read directly as well as through the group's selection.
     */
    @NonNull
    public final RadioGroup radioGroupOrgCountry;
    @NonNull
    public final ImageView selectCountryImageView;
    /**
     * The root view of the layout, held at slot 0 of the implementation's binding array.
     */
    @NonNull
    public final NestedScrollView validationParent;

    /**
     * Argument order must match the implementation's call, which passes views by slot. Swapping
     * two of the same type, such as the two ImageViews, would compile but bind the wrong view.
     */
    protected FragmentPhoneValidationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button continueButton, TextView countryTextView, ImageView mobileInfo,
        EditText mobileNumberInput, TextView prefixTextView, RadioButton radioButtonCountryCanada,
        RadioButton radioButtonCountryOther, RadioButton radioButtonCountryUs,
        RadioGroup radioGroupOrgCountry, ImageView selectCountryImageView,
        NestedScrollView validationParent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.continueButton = continueButton;
        this.countryTextView = countryTextView;
        this.mobileInfo = mobileInfo;
        this.mobileNumberInput = mobileNumberInput;
        this.prefixTextView = prefixTextView;
        this.radioButtonCountryCanada = radioButtonCountryCanada;
        this.radioButtonCountryOther = radioButtonCountryOther;
        this.radioButtonCountryUs = radioButtonCountryUs;
        this.radioGroupOrgCountry = radioGroupOrgCountry;
        this.selectCountryImageView = selectCountryImageView;
        this.validationParent = validationParent;
    }

    @NonNull
    public static FragmentPhoneValidationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so callers that set none get whatever
        // DataBindingUtil currently holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPhoneValidationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only lends layout parameters, and the caller adds the
        // binding's root view itself.
        return ViewDataBinding.<FragmentPhoneValidationBinding>inflateInternal(inflater, R.layout.fragment_phone_validation, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPhoneValidationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPhoneValidationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the root view is inflated unattached and without container layout
        // parameters.
        return ViewDataBinding.<FragmentPhoneValidationBinding>inflateInternal(inflater, R.layout.fragment_phone_validation, null, false, component);
    }

    public static FragmentPhoneValidationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentPhoneValidationBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from fragment_phone_validation; the layout id selects the
        // binding type that the cast relies on.
        return (FragmentPhoneValidationBinding)bind(component, view, R.layout.fragment_phone_validation);
    }
}
