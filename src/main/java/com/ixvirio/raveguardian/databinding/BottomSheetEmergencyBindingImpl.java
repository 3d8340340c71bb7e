/*
 * Keeps the emergency-contact bottom sheet and an EmergencyContact object in step in both
 * directions. executeBindings copies the first name, last name and relationship into three text
 * inputs. Text watchers installed on a full rebind push each edit back through the contact's
 * setters. Pending work is kept as bits in mDirtyFlags: setEmergency, invalidateAll and
 * onFieldChange set them under the object's lock, and executeBindings consumes them all at once.
 * Two included contact-method bindings sit inside the ConstraintLayout at slot 1, and
 * invalidation, pending checks, the lifecycle owner and execution are forwarded to both.
 */
package com.ixvirio.raveguardian.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixvirio.raveguardian.R;

public class BottomSheetEmergencyBindingImpl extends BottomSheetEmergencyBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 15 slots that mapBindings fills. Only slot 1 carries includes: two copies
        // of the contact-method layout placed at slots 5 and 6, which the constructor hands to the
        // superclass as included bindings.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, 
            new String[] {"profile_emergency_contact_method", "profile_emergency_contact_method"},
            new int[] {5, 6},
            new int[] {R.layout.profile_emergency_contact_method,
                R.layout.profile_emergency_contact_method});
        // Maps views that have ids but no bound expression to their slots, 7 to 14, so mapBindings
        // can store them. The constructor casts slot 0 to the NestedScrollView and slot 1 to the
        // ConstraintLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_primary_emergency, 7);
        sViewsWithIds.put(R.id.primary_first_name, 8);
        sViewsWithIds.put(R.id.primary_last_name, 9);
        sViewsWithIds.put(R.id.primary_relationship, 10);
        sViewsWithIds.put(R.id.primaryContactMethodLayout, 11);
        sViewsWithIds.put(R.id.primary_contact_method, 12);
        sViewsWithIds.put(R.id.alternateContactMethodLayout, 13);
        sViewsWithIds.put(R.id.alternate_contact_method, 14);
    }
    /**
     * The ConstraintLayout from slot 1 that hosts both included layouts. It is held here, outside
     * the superclass fields, and this class only clears its tag.
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView1;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener tietFirstNameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // pushes the edited text back into emergency.firstName
            java.lang.String firstName = android.databinding.adapters.TextViewBindingAdapter.getTextString(tietFirstName);
            // mEmergency is read once into a local so the null test and the setter act on the same
            // contact even if setEmergency runs in between. With no contact set, the typed text is
            // not stored anywhere.
            com.ixvirio.raveguardian.data.myProfile.EmergencyContact emergency = mEmergency;
            if (emergency != null) {
                emergency.setFirstName(firstName);
            }
        }
    };
    /**
     * Same pattern as the first-name listener. It fires only after setTextWatcher has attached it
     * during a full rebind.
     */
    private android.databinding.InverseBindingListener tietLastNameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // pushes the edited text back into emergency.lastName
            java.lang.String lastName = android.databinding.adapters.TextViewBindingAdapter.getTextString(tietLastName);
            com.ixvirio.raveguardian.data.myProfile.EmergencyContact emergency = mEmergency;
            if (emergency != null) {
                emergency.setLastName(lastName);
            }
        }
    };
    /**
     * Like the two listeners above, it writes to whichever contact is current when the edit
     * happens, not the one bound when the watcher was installed.
     */
    private android.databinding.InverseBindingListener tietRelationshipandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // pushes the edited text back into emergency.relationship
            java.lang.String relationship = android.databinding.adapters.TextViewBindingAdapter.getTextString(tietRelationship);
            com.ixvirio.raveguardian.data.myProfile.EmergencyContact emergency = mEmergency;
            if (emergency != null) {
                emergency.setRelationship(relationship);
            }
        }
    };

    /**
     * mapBindings walks the inflated root with the two static tables and returns the 15-slot array
     * that the private constructor unpacks.
     */
    public BottomSheetEmergencyBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private BottomSheetEmergencyBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching ids 0 and 1, which onFieldChange
        // dispatches for the included bindings.
        super(bindingComponent, root, 2
            , (android.support.design.widget.TextInputEditText) bindings[14]
            , (android.support.design.widget.TextInputLayout) bindings[13]
            , (com.ixvirio.raveguardian.databinding.ProfileEmergencyContactMethodBinding) bindings[6]
            , (android.support.v4.widget.NestedScrollView) bindings[0]
            , (android.support.design.widget.TextInputEditText) bindings[12]
            , (android.support.design.widget.TextInputLayout) bindings[11]
            , (android.support.design.widget.TextInputLayout) bindings[8]
            , (android.support.design.widget.TextInputLayout) bindings[9]
            , (com.ixvirio.raveguardian.databinding.ProfileEmergencyContactMethodBinding) bindings[5]
            , (android.support.design.widget.TextInputLayout) bindings[10]
            , (android.support.design.widget.TextInputEditText) bindings[2]
            , (android.support.design.widget.TextInputEditText) bindings[3]
            , (android.support.design.widget.TextInputEditText) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // Tags on the bound views are cleared once their slots are captured. setRootTag then
        // associates the root with this binding.
        this.bottomSheet.setTag(null);
        this.mboundView1 = (android.support.constraint.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tietFirstName.setTag(null);
        this.tietLastName.setTag(null);
        this.tietRelationship.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to load the texts and install the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are dropped. 0x8 alone is enough for a
                // full pass because 0x8 & 0xc = 0x8 refreshes the texts and 0x8 & 0x8 reinstalls
                // the watchers.
                mDirtyFlags = 0x8L;
        }
        // The included bindings keep their own flags, so each is invalidated before this binding
        // asks for a rebind.
        primaryRadioGroup.invalidateAll();
        alternateRadioGroup.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags first, then each included binding; any one pending makes the
            // whole sheet pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (primaryRadioGroup.hasPendingBindings()) {
            return true;
        }
        if (alternateRadioGroup.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 8 is accepted, the same id setEmergency notifies. Any other id returns
        // false and changes nothing.
        if (8 == variableId) {
            setEmergency((com.ixvirio.raveguardian.data.myProfile.EmergencyContact) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEmergency(@Nullable com.ixvirio.raveguardian.data.myProfile.EmergencyContact Emergency) {
        // The field is written before the flag, so the rebind requested below reads the new
        // contact. Bit 0x4 refreshes the texts but, without 0x8, does not reinstall the watchers.
        this.mEmergency = Emergency;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to both included bindings so they observe with the same lifecycle
        // as this one.
        super.setLifecycleOwner(lifecycleOwner);
        primaryRadioGroup.setLifecycleOwner(lifecycleOwner);
        alternateRadioGroup.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is routed to the alternate handler and 1 to the primary one. A true
        // result tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeAlternateRadioGroup((com.ixvirio.raveguardian.databinding.ProfileEmergencyContactMethodBinding) object, fieldId);
            case 1 :
                return onChangePrimaryRadioGroup((com.ixvirio.raveguardian.databinding.ProfileEmergencyContactMethodBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAlternateRadioGroup(com.ixvirio.raveguardian.databinding.ProfileEmergencyContactMethodBinding AlternateRadioGroup, int fieldId) {
        // Only fieldId 0 marks this binding dirty, with bit 0x1; other field ids are ignored and
        // return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePrimaryRadioGroup(com.ixvirio.raveguardian.databinding.ProfileEmergencyContactMethodBinding PrimaryRadioGroup, int fieldId) {
        // Mirrors the alternate handler but sets bit 0x2.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared in one locked step. A change that arrives while the views
        // update therefore sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixvirio.raveguardian.data.myProfile.EmergencyContact emergency = mEmergency;
        java.lang.String emergencyRelationship = null;
        java.lang.String emergencyLastName = null;
        java.lang.String emergencyFirstName = null;

        // 0xc joins bit 0x4 (new contact) and bit 0x8 (full rebind). For example, after
        // setEmergency alone dirtyFlags is 0x4, and 0x4 & 0xc = 0x4, so the getters run.
        if ((dirtyFlags & 0xcL) != 0) {
            // read Emergency != null
            boolean emergencyJavaLangObjectNull = false;



            emergencyJavaLangObjectNull = (emergency) != (null);
            // With a null contact the three strings keep their null defaults, and setText receives
            // null for every field.
            if (emergencyJavaLangObjectNull) {


                emergencyRelationship = emergency.getRelationship();
                emergencyLastName = emergency.getLastName();
                emergencyFirstName = emergency.getFirstName();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tietFirstName, emergencyFirstName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tietLastName, emergencyLastName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tietRelationship, emergencyRelationship);
        }
        // Only a full rebind installs the watchers, since they read mEmergency at edit time. With
        // dirtyFlags 0x4, 0x4 & 0x8 = 0 and this block is skipped.
        if ((dirtyFlags & 0x8L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tietFirstName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tietFirstNameandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tietLastName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tietLastNameandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tietRelationship, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tietRelationshipandroidTextAttrChanged);
        }
        // The included bindings run their own pending work on every pass. Bits 0x1 and 0x2, set by
        // onFieldChange, lead here because no block above tests them.
        executeBindingsOn(primaryRadioGroup);
        executeBindingsOn(alternateRadioGroup);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x8 before
     * the first pass. Every later read and write happens inside synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): alternateRadioGroup
        flag 1 (0x2L): primaryRadioGroup
        flag 2 (0x4L): emergency
        flag 3 (0x8L): full rebind (text watchers)
    flag mapping end*/
}
