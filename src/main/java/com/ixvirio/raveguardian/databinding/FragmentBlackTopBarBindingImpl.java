/*
 * Provides the concrete binding for the black top bar, which locates each view once and tracks
 * whether a rebind is pending. The static table maps view ids to slots in the array that
 * mapBindings fills. The private constructor then casts each slot into the matching field of
 * FragmentBlackTopBarBinding. mDirtyFlags, guarded by the instance lock, is the only state:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, since this
 * layout has no variables or observed fields to bind.
 */
package com.ixvirio.raveguardian.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public class FragmentBlackTopBarBindingImpl extends FragmentBlackTopBarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 is reserved for the root view, so ids start at 1, and the array size of 11 passed to
    // mapBindings covers slots 0 through 10. For example, R.id.warning_sign lands in slot 5, which
    // the constructor casts to ImageView for warningSign.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.internetIcon, 1);
    sViewsWithIds.put(R.id.internetText, 2);
    sViewsWithIds.put(R.id.locationIcon, 3);
    sViewsWithIds.put(R.id.locationText, 4);
    sViewsWithIds.put(R.id.warning_sign, 5);
    sViewsWithIds.put(R.id.settingsIcon, 6);
    sViewsWithIds.put(R.id.environmentText, 7);
    sViewsWithIds.put(R.id.noInternetButton, 8);
    sViewsWithIds.put(R.id.timerImageview, 9);
    sViewsWithIds.put(R.id.timerTextview, 10);
  }

  public FragmentBlackTopBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragmentBlackTopBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[7]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (ImageView) bindings[3]
        , (TextView) bindings[4]
        , (Button) bindings[8]
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[6]
        , (ImageView) bindings[9]
        , (TextView) bindings[10]
        , (ImageView) bindings[5]
        );
    // Inside this constructor the parameter root shadows the field, so this.root names the
    // ConstraintLayout from slot 0, which is the root view itself. Clearing its tag removes the
    // layout marker that mapBindings read, and setRootTag then stores this binding on the root so
    // bind can find it later.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x1 marks a full invalidate. requestRebind then schedules executeBindings for later
      // instead of running it immediately.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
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
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
