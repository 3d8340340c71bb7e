/*
 * Builds the chat messages binding from a twelve-slot array and keeps it in step with its two
 * included bindings. The static tables tell mapBindings where the included layouts sit and which
 * ids fill which slots, and the constructor casts those slots into fields. The two included
 * bindings are observed as local fields 0 and 1, so a whole-object change in either one sets its
 * bit in mDirtyFlags. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each act on this binding first and then pass the same call on to both children.
 */
package com.ixvirio.raveguardian.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

public class FragmentChatMessagesBindingImpl extends FragmentChatMessagesBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    // Slot 0, the root lytContainer, holds the chat_share_location include, whose binding goes
    // into slot 2. The next entry puts the chat_end_session_bottom_sheet include inside slot 1,
    // acknowledgeContainer, with its binding in slot 3.
    sIncludes.setIncludes(0, 
        new String[] {"chat_share_location"},
        new int[] {2},
        new int[] {R.layout.chat_share_location});
    sIncludes.setIncludes(1, 
        new String[] {"chat_end_session_bottom_sheet"},
        new int[] {3},
        new int[] {R.layout.chat_end_session_bottom_sheet});
    sViewsWithIds = new SparseIntArray();
    // Views found by id take slots 4 to 11, so together with the root and the three other tagged
    // slots the array passed to mapBindings has 12 entries. Slot 1 has no id entry and is filled
    // from its layout tag instead.
    sViewsWithIds.put(R.id.messagesRecyclerView, 4);
    sViewsWithIds.put(R.id.emptyState, 5);
    sViewsWithIds.put(R.id.takePhotoButton, 6);
    sViewsWithIds.put(R.id.shareLocationButton, 7);
    sViewsWithIds.put(R.id.chatSendMessageParent, 8);
    sViewsWithIds.put(R.id.sendMessageButton, 9);
    sViewsWithIds.put(R.id.sendMessageEditText, 10);
    sViewsWithIds.put(R.id.sendGroup, 11);
  }

  public FragmentChatMessagesBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private FragmentChatMessagesBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of observed local fields, one for each included binding. bindings[3] and
    // bindings[2] hold binding objects built for the includes rather than views.
    super(bindingComponent, root, 2
        , (CoordinatorLayout) bindings[1]
        , (ChatEndSessionBottomSheetBinding) bindings[3]
        , (ConstraintLayout) bindings[8]
        , (TextView) bindings[5]
        , (ConstraintLayout) bindings[0]
        , (RecyclerView) bindings[4]
        , (Group) bindings[11]
        , (ImageView) bindings[9]
        , (EditText) bindings[10]
        , (ChatShareLocationBinding) bindings[2]
        , (ImageView) bindings[7]
        , (ImageView) bindings[6]
        );
    // The root and acknowledgeContainer are the views cleared here, each losing the layout tag
    // that mapBindings read. setRootTag then stores this binding on the root.
    this.acknowledgeContainer.setTag(null);
    this.lytContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 marks a full invalidate. Both children are invalidated as well so their views get
      // rebound, and one requestRebind covers all three because the children forward their
      // requests here.
      mDirtyFlags = 0x4L;
    }
    shareContainer.invalidateAll();
    bottomSheet.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in either included binding also counts, since a child can still have its own
    // flags set after the parent's flags are clear.
    if (shareContainer.hasPendingBindings()) {
      return true;
    }
    if (bottomSheet.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passing the owner on lets both included bindings follow the same lifecycle as this one.
    shareContainer.setLifecycleOwner(lifecycleOwner);
    bottomSheet.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Local field 0 is bottomSheet and 1 is shareContainer, which matches the flag mapping
      // below.
      case 0 :
        return onChangeBottomSheet((ChatEndSessionBottomSheetBinding) object, fieldId);
      case 1 :
        return onChangeShareContainer((ChatShareLocationBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBottomSheet(ChatEndSessionBottomSheetBinding BottomSheet, int fieldId) {
    // Only fieldId 0 marks this binding dirty; any other id returns false. For example, a fieldId
    // 0 change on bottomSheet right after the constructor's invalidate turns 0x4 into 0x5, and
    // hasPendingBindings then reports true.
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    return true;
  }
  private boolean onChangeShareContainer(ChatShareLocationBinding ShareContainer, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The flags are read and reset under the lock, so a change that arrives during this pass
      // sets fresh bits for the next one.
      mDirtyFlags = 0;
    }
    // Runs any pending bindings of the included layouts during this same pass, with the share
    // container first.
    executeBindingsOn(shareContainer);
    executeBindingsOn(bottomSheet);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): bottomSheet
      flag 1 (0x2L): shareContainer
      flag 2 (0x4L): null
    flag mapping end*/
}
