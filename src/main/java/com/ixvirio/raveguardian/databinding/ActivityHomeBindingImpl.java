/*
 * Connects the home layout to its views and forwards binding work to the included chat banner. The
 * constructor maps eighteen views by id plus one include into a nineteen-slot array and passes
 * them to the base class. Because no view in this layout has an expression, each pass only clears
 * the flags and runs the chat banner's binding. The only dirty bits are the banner-changed bit and
 * the invalidate-all bit.
 */
package com.ixvirio.raveguardian.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Barrier;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityHomeBindingImpl extends ActivityHomeBinding  {

    /**
     * The chat banner include lands in slot 1 under root slot 0. Nineteen slots cover the root,
     * the include and the seventeen id-only views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"chat_banner_layout"},
            new int[] {1},
            new int[] {R.layout.chat_banner_layout});
        // Slots 2 to 18 hold views referenced only by id. The private constructor casts each slot
        // to the type its parameter expects.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrier2, 2);
        sViewsWithIds.put(R.id.top_bar, 3);
        sViewsWithIds.put(R.id.content_navigation_layout, 4);
        sViewsWithIds.put(R.id.main_frame, 5);
        sViewsWithIds.put(R.id.emergency_call_container, 6);
        sViewsWithIds.put(R.id.location_request_layout, 7);
        sViewsWithIds.put(R.id.notifications_request_layout, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.circularView, 10);
        sViewsWithIds.put(R.id.circularImageView, 11);
        sViewsWithIds.put(R.id.back_arrow, 12);
        sViewsWithIds.put(R.id.main_title, 13);
        sViewsWithIds.put(R.id.main_toggle, 14);
        sViewsWithIds.put(R.id.main_share, 15);
        sViewsWithIds.put(R.id.guidelineProfile, 16);
        sViewsWithIds.put(R.id.container_tutorial, 17);
        sViewsWithIds.put(R.id.container_splash, 18);
    }

    public ActivityHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks root once to fill the nineteen-slot array; each index must match the order of the
        // casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: slot 0 is chatBanner, matching the single case in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (AppCompatImageView) bindings[12]
            , (Barrier) bindings[2]
            , (com.ixvirio.raveguardian.databinding.ChatBannerLayoutBinding) bindings[1]
            , (CircleImageView) bindings[11]
            , (CardView) bindings[10]
            , (FrameLayout) bindings[18]
            , (FrameLayout) bindings[17]
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[6]
            , (Guideline) bindings[16]
            , (FrameLayout) bindings[7]
            , (FrameLayout) bindings[5]
            , (AppCompatImageView) bindings[15]
            , (TextView) bindings[13]
            , (AppCompatImageView) bindings[14]
            , (FrameLayout) bindings[8]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[9]
            , (FrameLayout) bindings[3]
            );
        // Clears the tag used to locate the root container during mapping, then ties the root view
        // back to this binding.
        this.rootMaps.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        chatBanner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (chatBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        chatBanner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChatBanner((com.ixvirio.raveguardian.databinding.ChatBannerLayoutBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole included binding changed
    private boolean onChangeChatBanner(com.ixvirio.raveguardian.databinding.ChatBannerLayoutBinding ChatBanner, int fieldId) {
        // Only fieldId 0 (the whole include) sets bit 0x1; other property ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(chatBanner);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chatBanner
        flag 1 (0x2L): null
    flag mapping end*/
}
