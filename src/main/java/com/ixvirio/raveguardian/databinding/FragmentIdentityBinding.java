package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * This class is a ViewDataBinding wrapper for fragment_identity.
 */
public abstract class FragmentIdentityBinding extends ViewDataBinding {

    /**
     * Every view field is final and is assigned once, in the constructor, in the same order as its
     * parameters.
     */
    @NonNull
    public final Button confirm;
    @NonNull
    public final TextView emails;
    @NonNull
    public final TextView emailsLabel;
    @NonNull
    public final LinearLayout identityHeader;
    @NonNull
    public final TextView landlineNo;
    @NonNull
    public final ConstraintLayout linearLayout2;
    @NonNull
    public final LinearLayout linearLayout3;

    @NonNull
    public final TextView mobileNo;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView notMe;
    @NonNull
    public final TextView organizationName;
    @NonNull
    public final ImageView organizationPicture;
    @NonNull
    public final LinearLayout phoneNumbers;
    /**
     * A CircleImageView from the hdodenhof library, not a plain ImageView. Code that casts or
     * replaces it must keep that type.
     */
    @NonNull
    public final CircleImageView profilePicture;

    /**
     * Instantiates a ViewDataBinding wrapper for fragment_identity.
     *
     * @param _bindingComponent Developer defined extension of DataBindingComponent
     * @param _root             The root view for this layout
     * @param _localFieldCount       The number of field variables
     * @param confirm The confirm is generated from the Android ID
     * @param emails The emails is generated from the Android ID
     * @param emailsLabel The emailsLabel is generated from the Android ID
     * @param identityHeader The identityHeader is generated from the Android ID
     * @param landlineNo The landlineNo is generated from the Android ID
     * @param linearLayout2 The linearLayout2 is generated from the Android ID
     * @param linearLayout3 The linearLayout3 is generated from the Android ID
     * @param mobileNo The mobileNo is generated from the Android ID
     * @param name The name is generated from the Android ID
     * @param notMe The notMe is generated from the Android ID
     * @param organizationName The organizationName is generated from the Android ID
     * @param organizationPicture The organizationPicture is generated from the Android ID
     * @param phoneNumbers The phoneNumbers is generated from the Android ID
     * @param profilePicture The profilePicture is generated from the Android ID
     */
    protected FragmentIdentityBinding(
            final Object _bindingComponent, final View _root, final int _localFieldCount,
            final Button confirm, final TextView emails, final TextView emailsLabel,
            final LinearLayout identityHeader, final TextView landlineNo,
            final ConstraintLayout linearLayout2, final LinearLayout linearLayout3,
            final TextView mobileNo, final TextView name, final TextView notMe,
            final TextView organizationName, final ImageView organizationPicture,
            final LinearLayout phoneNumbers, final CircleImageView profilePicture) {
        // The base constructor must run first. The fourteen final fields below can only be
        // assigned here.
        super(_bindingComponent, _root, _localFieldCount);
        this.confirm = confirm;
        this.emails = emails;
        this.emailsLabel = emailsLabel;
        this.identityHeader = identityHeader;
        this.landlineNo = landlineNo;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.mobileNo = mobileNo;
        this.name = name;
        this.notMe = notMe;
        this.organizationName = organizationName;
        this.organizationPicture = organizationPicture;
        this.phoneNumbers = phoneNumbers;
        this.profilePicture = profilePicture;
    }

    /**
     * This method inflate the fragment_identity view.
     */
    @NonNull
    public static FragmentIdentityBinding inflate(@NonNull final LayoutInflater inflater,
                                                  @Nullable final ViewGroup root, 
                                                  final boolean attachToRoot) {
        // Uses the default component from DataBindingUtil. The overload with an explicit component
        // is deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method inflate the fragment_identity view.
     */
    @Deprecated
    @NonNull
    public static FragmentIdentityBinding inflate(@NonNull final LayoutInflater inflater,
                                                  @Nullable final ViewGroup root,
                                                  final boolean attachToRoot,
                                                  @Nullable final Object bindingComponent) {
        // The cast succeeds only while fragment_identity resolves to a subclass of this binding
        // type, and throws ClassCastException otherwise.
        return (FragmentIdentityBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_identity, root, attachToRoot, bindingComponent);
    }

    /**
     * This method inflate the fragment_identity view.
     */
    @NonNull
    public static FragmentIdentityBinding inflate(@NonNull final LayoutInflater inflater) {
        // Delegates to the parentless, non-attaching overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method inflate the fragment_identity view.
     */
    @Deprecated
    @NonNull
    public static FragmentIdentityBinding inflate(@NonNull final LayoutInflater inflater,
                                                  @Nullable final Object bindingComponent) {
        // With no parent and nothing attached, the root gets no layout params from a parent. The
        // caller must add the view itself.
        return (FragmentIdentityBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_identity, null, false, bindingComponent);
    }

    /**
     * This method binds an already inflated fragment_identity view.
     */
    public static FragmentIdentityBinding bind(@NonNull final View view) {
        // The view must be the root of fragment_identity, already inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method binds an already inflated fragment_identity view.
     */
    @Deprecated
    public static FragmentIdentityBinding bind(@NonNull final View view,
                                               @Nullable final Object bindingComponent) {
        // Binding a view that is not this layout's root fails.
        return (FragmentIdentityBinding) bind(bindingComponent, view, 
                R.layout.fragment_identity);
    }
}
