package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixvirio.raveguardian.R;

/**
 * This class is a ViewDataBinding wrapper for fragment_country_selection.
 */
public abstract class FragmentCountrySelectionBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeCountrySelection;
    @NonNull
    public final RecyclerView countrySelectionList;
    @NonNull
    public final Toolbar countrySelectionToolbar;
    @NonNull
    public final FrameLayout frameLayout;
    /**
     * This is the root view; the Impl passes bindings[0] for it.
     */
    @NonNull
    public final ConstraintLayout linearLayout7;

    @NonNull
    public final EditText search;
    @NonNull
    public final ImageView searchImageView;

    /**
     * Instantiates a ViewDataBinding wrapper for fragment_country_selection.
     *
     * @param _bindingComponent Developer defined extension of DataBindingComponent
     * @param _root             The root view for this layout
     * @param _localFieldCount       The number of field variables
     * @param closeCountrySelection The closeCountrySelection is generated from the Android ID
     * @param countrySelectionList The countrySelectionList is generated from the Android ID
     * @param countrySelectionToolbar The countrySelectionToolbar is generated from the Android ID
     * @param frameLayout The frameLayout is generated from the Android ID
     * @param linearLayout7 The linearLayout7 is generated from the Android ID
     * @param search The search is generated from the Android ID
     * @param searchImageView The searchImageView is generated from the Android ID
     */
    protected FragmentCountrySelectionBinding(
            final Object _bindingComponent, final View _root, final int _localFieldCount,
            final ImageView closeCountrySelection, final RecyclerView countrySelectionList,
            final Toolbar countrySelectionToolbar, final FrameLayout frameLayout,
            final ConstraintLayout linearLayout7, final EditText search, final ImageView searchImageView) {
        // The base constructor must run before the final view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeCountrySelection = closeCountrySelection;
        this.countrySelectionList = countrySelectionList;
        this.countrySelectionToolbar = countrySelectionToolbar;
        this.frameLayout = frameLayout;
        this.linearLayout7 = linearLayout7;
        this.search = search;
        this.searchImageView = searchImageView;
    }

    /**
     * This method inflate the fragment_country_selection view.
     */
    @NonNull
    public static FragmentCountrySelectionBinding inflate(@NonNull final LayoutInflater inflater,
                                                          @Nullable final ViewGroup root, 
                                                          final boolean attachToRoot) {
        // Uses the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method inflate the fragment_country_selection view.
     */
    @Deprecated
    @NonNull
    public static FragmentCountrySelectionBinding inflate(@NonNull final LayoutInflater inflater,
                                                          @Nullable final ViewGroup root,
                                                          final boolean attachToRoot,
                                                          @Nullable final Object bindingComponent) {
        // The cast succeeds only if fragment_country_selection resolves to a subclass of this
        // type.
        return (FragmentCountrySelectionBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_country_selection, root, attachToRoot, bindingComponent);
    }

    /**
     * This method inflate the fragment_country_selection view.
     */
    @NonNull
    public static FragmentCountrySelectionBinding inflate(@NonNull final LayoutInflater inflater) {
        // No parent is given and nothing is attached, so the root gets no layout params from a
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method inflate the fragment_country_selection view.
     */
    @Deprecated
    @NonNull
    public static FragmentCountrySelectionBinding inflate(@NonNull final LayoutInflater inflater,
                                                          @Nullable final Object bindingComponent) {
        return (FragmentCountrySelectionBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_country_selection, null, false, bindingComponent);
    }

    /**
     * This method binds an already inflated fragment_country_selection view.
     */
    public static FragmentCountrySelectionBinding bind(@NonNull final View view) {
        // The view must be the root of fragment_country_selection.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method binds an already inflated fragment_country_selection view.
     */
    @Deprecated
    public static FragmentCountrySelectionBinding bind(@NonNull final View view,
                                                       @Nullable final Object bindingComponent) {
        // Binding a view that is not this layout's root fails.
        return (FragmentCountrySelectionBinding) bind(bindingComponent, view, 
                R.layout.fragment_country_selection);
    }
}
