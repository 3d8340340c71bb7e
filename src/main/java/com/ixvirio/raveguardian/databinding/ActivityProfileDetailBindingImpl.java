/*
 * Keeps a profile form and an AccountData object in step in both directions. executeBindings
 * copies the account's names, handle, emails and phone numbers into the text fields, and a text
 * listener on most fields writes each edit back into the same object. A long bitmask, mDirtyFlags,
 * records what needs rebinding: setAccountData sets 0x10, invalidateAll sets 0x20, and change
 * events from the four included layouts set bits 0x1 to 0x8. The constructor maps the views and
 * then calls invalidateAll, so the first pass both fills the fields and attaches the listeners.
 * Invalidation, pending checks, lifecycle owner and binding runs are passed on to the included top
 * bar and the three alert groups.
 */
package com.ixvirio.raveguardian.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.data.myProfile.AccountData;
import com.ixvirio.raveguardian.data.myProfile.LandlineNumber;
import com.ixvirio.raveguardian.data.myProfile.MobileNumber;
import com.ixvirio.raveguardian.data.myProfile.Name;

/**
 * The view fields used here, such as email1, ext1 or receiveAlert1, and the mAccountData field are
 * not declared in this class. They come from ActivityProfileDetailBinding and are assigned through
 * the super constructor call below.
 */
public class ActivityProfileDetailBindingImpl extends ActivityProfileDetailBinding  {

    /**
     * Describes which binding slots hold included layouts. It is sized to the same 39 slots that
     * mapBindings fills in the public constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to the slot where mapBindings stores the
     * found view, so these views can still be handed to the parent as typed fields.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 39 matches the slot count passed to mapBindings. Slots 0 to 20 are bound views or
        // includes, and slots 21 to 38 are the id-only views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(39);
        // Slot 0, the root RelativeLayout, contains one included top bar, whose binding lands in
        // slot 17 and becomes the include field.
        sIncludes.setIncludes(0, 
            new String[] {"top_bar_layout"},
            new int[] {17},
            new int[] {com.ixvirio.raveguardian.R.layout.top_bar_layout});
        // Slot 1, the LinearLayout, includes the same alert group layout three times. Each copy
        // gets its own binding in slots 18, 19 and 20, which become receiveAlert1 to receiveAlert3
        // in that order.
        sIncludes.setIncludes(1, 
            new String[] {"receive_alerts_group", "receive_alerts_group", "receive_alerts_group"},
            new int[] {18, 19, 20},
            new int[] {com.ixvirio.raveguardian.R.layout.receive_alerts_group,
                com.ixvirio.raveguardian.R.layout.receive_alerts_group,
                com.ixvirio.raveguardian.R.layout.receive_alerts_group});
        sViewsWithIds = new SparseIntArray();
        // The slot numbers here must match the bindings[] indexes read in the private constructor.
        // For example, scrollV at 21 is cast to ScrollView there, and spinner_language at 25 to
        // Spinner. A mismatch gives a ClassCastException or the wrong view.
        sViewsWithIds.put(R.id.scrollV, 21);
        // Each text input layout gets its own slot. For example, the first-name layout at 22 is
        // the wrapper around the firstName text field, which sits in slot 2.
        sViewsWithIds.put(R.id.layout_first_name, 22);
        sViewsWithIds.put(R.id.layout_last_name, 23);
        sViewsWithIds.put(R.id.layout_handle, 24);
        sViewsWithIds.put(R.id.spinner_language, 25);
        sViewsWithIds.put(R.id.layout_email1, 26);
        sViewsWithIds.put(R.id.layout_email2, 27);
        sViewsWithIds.put(R.id.layout_email3, 28);
        sViewsWithIds.put(R.id.layout_mobile1, 29);
        sViewsWithIds.put(R.id.layout_mobile2, 30);
        sViewsWithIds.put(R.id.layout_mobile3, 31);
        // Each landline has two entries: the outer LinearLayout at slots 32, 34 and 36, and its
        // TextInputLayout at 33, 35 and 37.
        sViewsWithIds.put(R.id.landline1_layout, 32);
        sViewsWithIds.put(R.id.layout_landline1, 33);
        sViewsWithIds.put(R.id.landline2_layout, 34);
        sViewsWithIds.put(R.id.layout_landline2, 35);
        sViewsWithIds.put(R.id.landline3_layout, 36);
        sViewsWithIds.put(R.id.layout_landline3, 37);
        // save_account at 38 is the highest slot, so the tables are sized 39.
        sViewsWithIds.put(R.id.save_account, 38);
    }
    /**
     * Root RelativeLayout from slot 0. Its tag is cleared in the constructor once mapping is done.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * LinearLayout from slot 1, the view that holds the three alert group includes. Its tag is
     * likewise cleared in the constructor.
     */
    @NonNull
    private final LinearLayout mboundView1;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener email2androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Fires when email2's text changes and stores the current text as accountData.email2. When
        // mAccountData is null, the edit is dropped and not kept for a later account.
        @Override
        public void onChange() {
            // Inverse of accountData.email2
            String accountDataEmail2 = android.databinding.adapters.TextViewBindingAdapter.getTextString(email2);
            // accountData
            AccountData accountData = mAccountData;
            // accountData != null
            boolean accountDataJavaLangObjectNull = false;

            // mAccountData is read once into a local, so the null check and the setter act on the
            // same object even if setAccountData swaps the account in between.
            accountDataJavaLangObjectNull = (accountData) != (null);
            if (accountDataJavaLangObjectNull) {

                // getTextString turns the view's CharSequence into a String, so this cast does not
                // change the value.
                accountData.setEmail2(((String) (accountDataEmail2)));
            }
        }
    };
    private android.databinding.InverseBindingListener email3androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same shape as the email2 listener, but it writes email3's text into accountData.email3
        // and needs only the account to be non-null.
        @Override
        public void onChange() {
            // Inverse of accountData.email3
            String accountDataEmail3 = android.databinding.adapters.TextViewBindingAdapter.getTextString(email3);
            // accountData
            AccountData accountData = mAccountData;
            // accountData != null
            boolean accountDataJavaLangObjectNull = false;

            accountDataJavaLangObjectNull = (accountData) != (null);
            if (accountDataJavaLangObjectNull) {

                accountData.setEmail3(((String) (accountDataEmail3)));
            }
        }
    };
    private android.databinding.InverseBindingListener ext1androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Writes ext1's text into accountData.landline1.extension. There are two null checks
        // because both the account and its landline1 object may be absent, and either one missing
        // drops the edit.
        @Override
        public void onChange() {
            // Inverse of accountData.landline1.extension
            String ext1ExtensionLandline1AccountData = android.databinding.adapters.TextViewBindingAdapter.getTextString(ext1);
            // accountData.landline1
            LandlineNumber accountDataLandline1 = null;
            // accountData
            AccountData accountData = mAccountData;
            // accountData != null
            boolean accountDataJavaLangObjectNull = false;
            // accountData.landline1 != null
            boolean accountDataLandline1JavaLangObjectNull = false;

            accountDataJavaLangObjectNull = (accountData) != (null);
            if (accountDataJavaLangObjectNull) {

                // landline1 is looked up on every change rather than cached. If the account's
                // LandlineNumber is replaced, later edits go to the new object.
                accountDataLandline1 = accountData.getLandline1();

                accountDataLandline1JavaLangObjectNull = (accountDataLandline1) != (null);
                if (accountDataLandline1JavaLangObjectNull) {

                    accountDataLandline1.setExtension(((String) (ext1ExtensionLandline1AccountData)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener ext2androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same as the ext1 listener, but it uses the ext2 field and landline2's extension, with
        // the same two-level null check.
        @Override
        public void onChange() {
            // Inverse of accountData.landline2.extension
            String ext2ExtensionLandline2AccountData = android.databinding.adapters.TextViewBindingAdapter.getTextString(ext2);
            // accountData.landline2
            LandlineNumber accountDataLandline2 = null;
            // accountData
            AccountData accountData = mAccountData;
            // accountData != null
            boolean accountDataJavaLangObjectNull = false;
            // accountData.landline2 != null
            boolean accountDataLandline2JavaLangObjectNull = false;

            accountDataJavaLangObjectNull = (accountData) != (null);
            if (accountDataJavaLangObjectNull) {

                accountDataLandline2 = accountData.getLandline2();

                accountDataLandline2JavaLangObjectNull = (accountDataLandline2) != (null);
                if (accountDataLandline2JavaLangObjectNull) {

                    accountDataLandline2.setExtension(((String) (ext2ExtensionLandline2AccountData)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener ext3androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same as the ext1 listener, but it uses the ext3 field and landline3's extension.
        @Override
        public void onChange() {
            // Inverse of accountData.landline3.extension
            String ext3ExtensionLandline3AccountData = android.databinding.adapters.TextViewBindingAdapter.getTextString(ext3);
            // accountData.landline3
            LandlineNumber accountDataLandline3 = null;
            // accountData
            AccountData accountData = mAccountData;
            // accountData != null
            boolean accountDataJavaLangObjectNull = false;
            // accountData.landline3 != null
            boolean accountDataLandline3JavaLangObjectNull = false;

            accountDataJavaLangObjectNull = (accountData) != (null);
            if (accountDataJavaLangObjectNull) {

                accountDataLandline3 = accountData.getLandline3();

                accountDataLandline3JavaLangObjectNull = (accountDataLandline3) != (null);
                if (accountDataLandline3JavaLangObjectNull) {

                    accountDataLandline3.setExtension(((String) (ext3ExtensionLandline3AccountData)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener firstNameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Writes firstName's text into accountData.name.firstName through the Name object. The
        // lastName listener reaches the same Name, so the two fields edit one shared object, and
        // nothing is written when the account or its Name is null.
        @Override
        public void onChange() {
            // Inverse of accountData.name.firstName
            String firstNameAccountDataNameFirstName = android.databinding.adapters.TextViewBindingAdapter.getTextString(firstName);
            // accountData.name
            Name accountDataName = null;
            // accountData
            AccountData accountData = mAccountData;
            // accountData != null
            boolean accountDataJavaLangObjectNull = false;
            // accountData.name != null
            boolean accountDataNameJavaLangObjectNull = false;

            accountDataJavaLangObjectNull = (accountData) != (null);
            if (accountDataJavaLangObjectNull) {

                accountDataName = accountData.getName();

                accountDataNameJavaLangObjectNull = (accountDataName) != (null);
                if (accountDataNameJavaLangObjectNull) {

                    accountDataName.setFirstName(((String) (firstNameAccountDataNameFirstName)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener handleandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Has a single-level path: only the account itself must be non-null for accountData.handle
        // to be set from the handle field.
        @Override
        public void onChange() {
            // Inverse of accountData.handle
            String handleAccountDataHandle = android.databinding.adapters.TextViewBindingAdapter.getTextString(handle);
            // accountData
            AccountData accountData = mAccountData;
            // accountData != null
            boolean accountDataJavaLangObjectNull = false;

            accountDataJavaLangObjectNull = (accountData) != (null);
            if (accountDataJavaLangObjectNull) {

                accountData.setHandle(((String) (handleAccountDataHandle)));
            }
        }
    };
    private android.databinding.InverseBindingListener landline1androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Writes landline1's text as the phone number of accountData.landline1. The ext1 listener
        // writes the extension of that same LandlineNumber, so two fields update one object.
        @Override
        public void onChange() {
            // Inverse of accountData.landline1.phoneNumber
            String landline1PhoneNumberLandline1AccountData = android.databinding.adapters.TextViewBindingAdapter.getTextString(landline1);
            // accountData.landline1
            LandlineNumber accountDataLandline1 = null;
            // accountData
            AccountData accountData = mAccountData;
            // accountData != null
            boolean accountDataJavaLangObjectNull = false;
            // accountData.landline1 != null
            boolean accountDataLandline1JavaLangObjectNull = false;

            accountDataJavaLangObjectNull = (accountData) != (null);
            if (accountDataJavaLangObjectNull) {

                accountDataLandline1 = accountData.getLandline1();

                accountDataLandline1JavaLangObjectNull = (accountDataLandline1) != (null);
                if (accountDataLandline1JavaLangObjectNull) {

                    accountDataLandline1.setPhoneNumber(((String) (landline1PhoneNumberLandline1AccountData)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener landline2androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same as the landline1 listener, but it uses the landline2 field and
        // accountData.landline2's phone number.
        @Override
        public void onChange() {
            // Inverse of accountData.landline2.phoneNumber
            String landline2PhoneNumberLandline2AccountData = android.databinding.adapters.TextViewBindingAdapter.getTextString(landline2);
            // accountData.landline2
            LandlineNumber accountDataLandline2 = null;
            // accountData
            AccountData accountData = mAccountData;
            // accountData != null
            boolean accountDataJavaLangObjectNull = false;
            // accountData.landline2 != null
            boolean accountDataLandline2JavaLangObjectNull = false;

            accountDataJavaLangObjectNull = (accountData) != (null);
            if (accountDataJavaLangObjectNull) {

                accountDataLandline2 = accountData.getLandline2();

                accountDataLandline2JavaLangObjectNull = (accountDataLandline2) != (null);
                if (accountDataLandline2JavaLangObjectNull) {

                    accountDataLandline2.setPhoneNumber(((String) (landline2PhoneNumberLandline2AccountData)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener landline3androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same as the landline1 listener, but it uses the landline3 field and
        // accountData.landline3's phone number.
        @Override
        public void onChange() {
            // Inverse of accountData.landline3.phoneNumber
            String landline3PhoneNumberLandline3AccountData = android.databinding.adapters.TextViewBindingAdapter.getTextString(landline3);
            // accountData.landline3
            LandlineNumber accountDataLandline3 = null;
            // accountData
            AccountData accountData = mAccountData;
            // accountData != null
            boolean accountDataJavaLangObjectNull = false;
            // accountData.landline3 != null
            boolean accountDataLandline3JavaLangObjectNull = false;

            accountDataJavaLangObjectNull = (accountData) != (null);
            if (accountDataJavaLangObjectNull) {

                accountDataLandline3 = accountData.getLandline3();

                accountDataLandline3JavaLangObjectNull = (accountDataLandline3) != (null);
                if (accountDataLandline3JavaLangObjectNull) {

                    accountDataLandline3.setPhoneNumber(((String) (landline3PhoneNumberLandline3AccountData)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener lastNameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Writes lastName's text into accountData.name.lastName, through the same Name object that
        // the firstName listener uses.
        @Override
        public void onChange() {
            // Inverse of accountData.name.lastName
            String lastNameAccountDataNameLastName = android.databinding.adapters.TextViewBindingAdapter.getTextString(lastName);
            // accountData.name
            Name accountDataName = null;
            // accountData
            AccountData accountData = mAccountData;
            // accountData != null
            boolean accountDataJavaLangObjectNull = false;
            // accountData.name != null
            boolean accountDataNameJavaLangObjectNull = false;

            accountDataJavaLangObjectNull = (accountData) != (null);
            if (accountDataJavaLangObjectNull) {

                accountDataName = accountData.getName();

                accountDataNameJavaLangObjectNull = (accountDataName) != (null);
                if (accountDataNameJavaLangObjectNull) {

                    accountDataName.setLastName(((String) (lastNameAccountDataNameLastName)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener mobile1androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Writes mobile1's text into accountData.mobile1.phoneNumber. A mobile number binds only
        // its phone number here, while each landline binds both a number and an extension.
        @Override
        public void onChange() {
            // Inverse of accountData.mobile1.phoneNumber
            String mobile1PhoneNumberMobile1AccountData = android.databinding.adapters.TextViewBindingAdapter.getTextString(mobile1);
            // accountData.mobile1
            MobileNumber accountDataMobile1 = null;
            // accountData
            AccountData accountData = mAccountData;
            // accountData != null
            boolean accountDataJavaLangObjectNull = false;
            // accountData.mobile1 != null
            boolean accountDataMobile1JavaLangObjectNull = false;

            accountDataJavaLangObjectNull = (accountData) != (null);
            if (accountDataJavaLangObjectNull) {

                accountDataMobile1 = accountData.getMobile1();

                accountDataMobile1JavaLangObjectNull = (accountDataMobile1) != (null);
                if (accountDataMobile1JavaLangObjectNull) {

                    accountDataMobile1.setPhoneNumber(((String) (mobile1PhoneNumberMobile1AccountData)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener mobile2androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same as the mobile1 listener, but it uses the mobile2 field and accountData.mobile2.
        @Override
        public void onChange() {
            // Inverse of accountData.mobile2.phoneNumber
            String mobile2PhoneNumberMobile2AccountData = android.databinding.adapters.TextViewBindingAdapter.getTextString(mobile2);
            // accountData.mobile2
            MobileNumber accountDataMobile2 = null;
            // accountData
            AccountData accountData = mAccountData;
            // accountData != null
            boolean accountDataJavaLangObjectNull = false;
            // accountData.mobile2 != null
            boolean accountDataMobile2JavaLangObjectNull = false;

            accountDataJavaLangObjectNull = (accountData) != (null);
            if (accountDataJavaLangObjectNull) {

                accountDataMobile2 = accountData.getMobile2();

                accountDataMobile2JavaLangObjectNull = (accountDataMobile2) != (null);
                if (accountDataMobile2JavaLangObjectNull) {

                    accountDataMobile2.setPhoneNumber(((String) (mobile2PhoneNumberMobile2AccountData)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener mobile3androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same as the mobile1 listener, but it uses the mobile3 field and accountData.mobile3.
        @Override
        public void onChange() {
            // Inverse of accountData.mobile3.phoneNumber
            String mobile3PhoneNumberMobile3AccountData = android.databinding.adapters.TextViewBindingAdapter.getTextString(mobile3);
            // accountData.mobile3
            MobileNumber accountDataMobile3 = null;
            // accountData
            AccountData accountData = mAccountData;
            // accountData != null
            boolean accountDataJavaLangObjectNull = false;
            // accountData.mobile3 != null
            boolean accountDataMobile3JavaLangObjectNull = false;

            accountDataJavaLangObjectNull = (accountData) != (null);
            if (accountDataJavaLangObjectNull) {

                accountDataMobile3 = accountData.getMobile3();

                accountDataMobile3JavaLangObjectNull = (accountDataMobile3) != (null);
                if (accountDataMobile3JavaLangObjectNull) {

                    accountDataMobile3.setPhoneNumber(((String) (mobile3PhoneNumberMobile3AccountData)));
                }
            }
        }
    };

    /**
     * Public entry point. mapBindings walks the root view tree and returns an array of 39 views
     * and include bindings indexed by slot, which the private constructor then distributes.
     */
    public ActivityProfileDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private ActivityProfileDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, the ids 0 to 3 that onFieldChange accepts.
        // The casts after it are positional, so their order must match the parent constructor's
        // parameters. Each index must also hold a view of the cast type; for example, bindings[17]
        // is the top bar include and bindings[38] the save button.
        super(bindingComponent, root, 4
            , (TextInputEditText) bindings[5]
            , (TextInputEditText) bindings[6]
            , (TextInputEditText) bindings[7]
            , (TextInputEditText) bindings[12]
            , (TextInputEditText) bindings[14]
            , (TextInputEditText) bindings[16]
            , (TextInputEditText) bindings[2]
            , (TextInputEditText) bindings[4]
            , (com.ixvirio.raveguardian.databinding.TopBarLayoutBinding) bindings[17]
            , (TextInputEditText) bindings[11]
            , (android.widget.LinearLayout) bindings[32]
            , (TextInputEditText) bindings[13]
            , (android.widget.LinearLayout) bindings[34]
            , (TextInputEditText) bindings[15]
            , (android.widget.LinearLayout) bindings[36]
            , (TextInputEditText) bindings[3]
            , (TextInputLayout) bindings[26]
            , (TextInputLayout) bindings[27]
            , (TextInputLayout) bindings[28]
            , (TextInputLayout) bindings[22]
            , (TextInputLayout) bindings[24]
            , (TextInputLayout) bindings[33]
            , (TextInputLayout) bindings[35]
            , (TextInputLayout) bindings[37]
            , (TextInputLayout) bindings[23]
            , (TextInputLayout) bindings[29]
            , (TextInputLayout) bindings[30]
            , (TextInputLayout) bindings[31]
            , (TextInputEditText) bindings[8]
            , (TextInputEditText) bindings[9]
            , (TextInputEditText) bindings[10]
            , (com.ixvirio.raveguardian.databinding.ReceiveAlertsGroupBinding) bindings[18]
            , (com.ixvirio.raveguardian.databinding.ReceiveAlertsGroupBinding) bindings[19]
            , (com.ixvirio.raveguardian.databinding.ReceiveAlertsGroupBinding) bindings[20]
            , (android.widget.Button) bindings[38]
            , (android.widget.ScrollView) bindings[21]
            , (android.widget.Spinner) bindings[25]
            );
        // Each bound text field's tag is set to a string resource before binding starts. The three
        // ext fields all share the same ext resource.
        this.email1.setTag(email1.getResources().getString(R.string.hint_email1));
        this.email2.setTag(email2.getResources().getString(R.string.hint_email2));
        this.email3.setTag(email3.getResources().getString(R.string.hint_email3));
        this.ext1.setTag(ext1.getResources().getString(R.string.ext));
        this.ext2.setTag(ext2.getResources().getString(R.string.ext));
        this.ext3.setTag(ext3.getResources().getString(R.string.ext));
        this.firstName.setTag(firstName.getResources().getString(R.string.register_hint_first_name));
        this.handle.setTag(handle.getResources().getString(R.string.handle));
        this.landline1.setTag(landline1.getResources().getString(R.string.hint_landline1));
        this.landline2.setTag(landline2.getResources().getString(R.string.hint_landline2));
        this.landline3.setTag(landline3.getResources().getString(R.string.hint_landline3));
        this.lastName.setTag(lastName.getResources().getString(R.string.register_hint_last_name));
        // The two container views have their tags set to null once they have been taken from the
        // array.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mobile1.setTag(mobile1.getResources().getString(R.string.hint_mobile1));
        this.mobile2.setTag(mobile2.getResources().getString(R.string.hint_mobile2));
        this.mobile3.setTag(mobile3.getResources().getString(R.string.hint_mobile3));
        // Stores this binding on the root view's tag, so the binding can be found again from the
        // view.
        setRootTag(root);
        // Must run last, after every field is assigned. It sets flag 0x20, so the first
        // executeBindings pass fills the text and attaches the watchers, and it cascades to the
        // includes, which must already be set.
        invalidateAll();
    }

    /**
     * Forces a full rebind of this layout and its four includes.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. 0x20 alone is enough because both the text
                // block (mask 0x30) and the watcher block (mask 0x20) test it, so earlier bits add
                // nothing.
                mDirtyFlags = 0x20l;
        }
        // Each included binding keeps its own dirty state, so each is invalidated separately
        // before one rebind request is scheduled for this binding.
        include.invalidateAll();
        receiveAlert1.invalidateAll();
        receiveAlert2.invalidateAll();
        receiveAlert3.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding or any of its includes still has work.
     */
    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock that every writer uses, so a flag set on another
        // thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The includes are checked one by one and the first pending one ends the search. The order
        // does not change the result.
        if (include.hasPendingBindings()) {
            return true;
        }
        if (receiveAlert1.hasPendingBindings()) {
            return true;
        }
        if (receiveAlert2.hasPendingBindings()) {
            return true;
        }
        if (receiveAlert3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 11 is handled here, the same id that setAccountData announces. Any other id
     * returns false, so the caller can tell the variable was not taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            // A value that is not an AccountData throws ClassCastException here. Null is accepted,
            // and the next pass then passes null to every text field.
            setAccountData((AccountData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replaces the bound account. Its values reach the views only when the scheduled rebind runs
     * executeBindings.
     */
    @Override
    public void setAccountData(@Nullable AccountData accountData) {
        // The field is written before the flag, so the rebind pass reads the new account.
        this.mAccountData = accountData;
        synchronized(this) {
            // Bit 0x10 selects only the text block. Watchers already attached stay in place,
            // because each one reads mAccountData every time it fires.
            mDirtyFlags |= 0x10l;
        }
        // Id 11 is the same one that setVariable maps to this setter.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Passes the owner down to each include, so all four share this layout's lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
        receiveAlert1.setLifecycleOwner(lifecycleOwner);
        receiveAlert2.setLifecycleOwner(lifecycleOwner);
        receiveAlert3.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change event from observed local field n to its handler, which sets bit 1<<n. For
     * example, id 2, the top bar, sets 0x4.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReceiveAlert1((com.ixvirio.raveguardian.databinding.ReceiveAlertsGroupBinding) object, fieldId);
            case 1 :
                return onChangeReceiveAlert2((com.ixvirio.raveguardian.databinding.ReceiveAlertsGroupBinding) object, fieldId);
            case 2 :
                return onChangeInclude((com.ixvirio.raveguardian.databinding.TopBarLayoutBinding) object, fieldId);
            case 3 :
                return onChangeReceiveAlert3((com.ixvirio.raveguardian.databinding.ReceiveAlertsGroupBinding) object, fieldId);
        }
        // An unknown id returns false, so no rebind is requested.
        return false;
    }
    /**
     * Only field id 0 marks bit 0x1; any other field id from this alert group returns false and
     * leaves the flags alone. The bit only marks pending work, and the include's own bindings run
     * through executeBindingsOn.
     */
    private boolean onChangeReceiveAlert1(com.ixvirio.raveguardian.databinding.ReceiveAlertsGroupBinding ReceiveAlert1, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1l;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same as the receiveAlert1 handler, but it sets bit 0x2 for the second alert group.
     */
    private boolean onChangeReceiveAlert2(com.ixvirio.raveguardian.databinding.ReceiveAlertsGroupBinding ReceiveAlert2, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2l;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same as the receiveAlert1 handler, but it sets bit 0x4 for the top bar include.
     */
    private boolean onChangeInclude(com.ixvirio.raveguardian.databinding.TopBarLayoutBinding Include, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4l;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same as the receiveAlert1 handler, but it sets bit 0x8 for the third alert group.
     */
    private boolean onChangeReceiveAlert3(com.ixvirio.raveguardian.databinding.ReceiveAlertsGroupBinding ReceiveAlert3, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8l;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Runs one binding pass. It takes and clears the pending flags, reads every bound value from
     * the account at once, then updates the text and watchers according to which bits were set,
     * and finally runs the includes.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the reset happen under one lock. A flag set while this pass runs
            // therefore survives for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null. A null at any level of a path leaves the values below it
        // null, and those nulls are then given to the text fields.
        java.lang.String accountDataMobile2PhoneNumber = null;
        java.lang.String accountDataEmail3 = null;
        java.lang.String accountDataEmail1 = null;
        java.lang.String accountDataLandline3Extension = null;
        java.lang.String accountDataLandline1PhoneNumber = null;
        java.lang.String accountDataEmail2 = null;
        java.lang.String accountDataHandle = null;
        java.lang.String accountDataNameFirstName = null;
        java.lang.String accountDataNameLastName = null;
        java.lang.String accountDataLandline1Extension = null;
        java.lang.String accountDataLandline3PhoneNumber = null;
        java.lang.String accountDataLandline2Extension = null;
        java.lang.String accountDataLandline2PhoneNumber = null;
        java.lang.String accountDataMobile1PhoneNumber = null;
        java.lang.String accountDataMobile3PhoneNumber = null;
        com.ixvirio.raveguardian.data.myProfile.Name accountDataName = null;
        com.ixvirio.raveguardian.data.myProfile.MobileNumber accountDataMobile1 = null;
        com.ixvirio.raveguardian.data.myProfile.MobileNumber accountDataMobile2 = null;
        com.ixvirio.raveguardian.data.myProfile.MobileNumber accountDataMobile3 = null;
        com.ixvirio.raveguardian.data.myProfile.LandlineNumber accountDataLandline1 = null;
        com.ixvirio.raveguardian.data.myProfile.LandlineNumber accountDataLandline2 = null;
        com.ixvirio.raveguardian.data.myProfile.LandlineNumber accountDataLandline3 = null;
        // accountData
        AccountData accountData = mAccountData;

        // 0x30 is 0x10 | 0x20, meaning a new account or a full invalidation. For example, after
        // setAccountData only 0x10 is set: this block runs and the watcher block below, mask 0x20,
        // is skipped.
        if ((dirtyFlags & 0x30l) != 0) {



                // With a null account none of the getters run, so every text field is given null.
                if (accountData != null) {
                    // read accountData.mobile2
                    accountDataMobile2 = accountData.getMobile2();
                    // read accountData.email3
                    accountDataEmail3 = accountData.getEmail3();
                    // read accountData.email1
                    accountDataEmail1 = accountData.getEmail1();
                    // read accountData.landline3
                    accountDataLandline3 = accountData.getLandline3();
                    // read accountData.landline1
                    accountDataLandline1 = accountData.getLandline1();
                    // read accountData.mobile1
                    accountDataMobile1 = accountData.getMobile1();
                    // read accountData.mobile3
                    accountDataMobile3 = accountData.getMobile3();
                    // read accountData.email2
                    accountDataEmail2 = accountData.getEmail2();
                    // read accountData.handle
                    accountDataHandle = accountData.getHandle();
                    // read accountData.landline2
                    accountDataLandline2 = accountData.getLandline2();
                    // read accountData.name
                    accountDataName = accountData.getName();
                }


                // Each nested object is checked on its own, so a missing mobile2 only blanks the
                // mobile2 field while the other fields still bind.
                if (accountDataMobile2 != null) {
                    // read accountData.mobile2.phoneNumber
                    accountDataMobile2PhoneNumber = accountDataMobile2.getPhoneNumber();
                }


                // Each landline feeds two fields, phone number and extension, from a single object
                // read.
                if (accountDataLandline3 != null) {
                    // read accountData.landline3.phoneNumber
                    accountDataLandline3PhoneNumber = accountDataLandline3.getPhoneNumber();
                    // read accountData.landline3.extension
                    accountDataLandline3Extension = accountDataLandline3.getExtension();
                }


                if (accountDataLandline1 != null) {
                    // read accountData.landline1.extension
                    accountDataLandline1Extension = accountDataLandline1.getExtension();
                    // read accountData.landline1.phoneNumber
                    accountDataLandline1PhoneNumber = accountDataLandline1.getPhoneNumber();
                }


                if (accountDataMobile1 != null) {
                    // read accountData.mobile1.phoneNumber
                    accountDataMobile1PhoneNumber = accountDataMobile1.getPhoneNumber();
                }


                if (accountDataMobile3 != null) {
                    // read accountData.mobile3.phoneNumber
                    accountDataMobile3PhoneNumber = accountDataMobile3.getPhoneNumber();
                }


                if (accountDataLandline2 != null) {
                    // read accountData.landline2.phoneNumber
                    accountDataLandline2PhoneNumber = accountDataLandline2.getPhoneNumber();
                    // read accountData.landline2.extension
                    accountDataLandline2Extension = accountDataLandline2.getExtension();
                }


                // The Name object supplies both the first and the last name, and a null Name
                // blanks both fields.
                if (accountDataName != null) {
                    // read accountData.name.lastName
                    accountDataNameLastName = accountDataName.getLastName();
                    // read accountData.name.firstName
                    accountDataNameFirstName = accountDataName.getFirstName();
                }
        }
        // Uses the same mask as the read block, so the views only get values that were read in
        // this same pass.
        if ((dirtyFlags & 0x30l) != 0) {

            // Values go through the data binding text adapter, which leaves a field alone when its
            // text already matches. Rebinding with the value a user just typed therefore does not
            // reset that field.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.email1, accountDataEmail1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.email2, accountDataEmail2);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.email3, accountDataEmail3);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ext1, accountDataLandline1Extension);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ext2, accountDataLandline2Extension);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ext3, accountDataLandline3Extension);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstName, accountDataNameFirstName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.handle, accountDataHandle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.landline1, accountDataLandline1PhoneNumber);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.landline2, accountDataLandline2PhoneNumber);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.landline3, accountDataLandline3PhoneNumber);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.lastName, accountDataNameLastName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mobile1, accountDataMobile1PhoneNumber);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mobile2, accountDataMobile2PhoneNumber);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mobile3, accountDataMobile3PhoneNumber);
        }
        // Runs only on full invalidation. Every field except email1 gets a watcher that calls its
        // inverse listener when the text changes, and the other three callbacks are null. email1
        // is filled above but gets no watcher, so edits to it do not reach the account.
        if ((dirtyFlags & 0x20l) != 0) {

            // The adapter tracks the watcher it added to each view and removes the old one, so
            // repeated invalidateAll calls do not stack watchers.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, email2androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email3, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, email3androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.ext1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, ext1androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.ext2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, ext2androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.ext3, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, ext3androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstNameandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.handle, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, handleandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.landline1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, landline1androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.landline2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, landline2androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.landline3, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, landline3androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, lastNameandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mobile1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mobile1androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mobile2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mobile2androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mobile3, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mobile3androidTextAttrChanged);
        }
        // The includes run after this layout's own fields. Each is asked to run its own pending
        // bindings, which is why bits 0x1 to 0x8 need no handling above.
        executeBindingsOn(include);
        executeBindingsOn(receiveAlert1);
        executeBindingsOn(receiveAlert2);
        executeBindingsOn(receiveAlert3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): receiveAlert1
        flag 1 (0x2L): receiveAlert2
        flag 2 (0x4L): include
        flag 3 (0x8L): receiveAlert3
        flag 4 (0x10L): accountData
        flag 5 (0x20L): null
    flag mapping end*/
}
