/*
 * Implements the settings binding. At construction one mapBindings pass finds all 32 views of
 * activity_settings, each array slot is cast into a base-class field, and a first full bind is
 * scheduled. State lives in the mDirtyFlags bit set, which is guarded by synchronizing on this.
 * setUserSite, invalidateAll and change callbacks from the two included bindings set bits.
 * executeBindings takes and clears them, and copies userSite into userSiteName when its bit or the
 * full-invalidate bit is set. The toolbar and appSettings bindings are invalidated, checked for
 * pending work, given the lifecycle owner and executed alongside this one.
 */
package com.ixvirio.raveguardian.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 32 is the size of the bindings array. top_bar_layout fills slot 4 inside the view at
        // slot 0, and app_setings fills slot 5 inside the view at slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        sIncludes.setIncludes(0, 
            new String[] {"top_bar_layout"},
            new int[] {4},
            new int[] {R.layout.top_bar_layout});
        sIncludes.setIncludes(1, 
            new String[] {"app_setings"},
            new int[] {5},
            new int[] {R.layout.app_setings});
        // Maps view ids to slots in the bindings array. Slots 0 to 2 have no entry because those
        // views are found by tag. Slots 4 and 5 are the includes described above.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.terms, 3);
        sViewsWithIds.put(R.id.settings_organization_layout, 6);
        sViewsWithIds.put(R.id.organization_title, 7);
        sViewsWithIds.put(R.id.settings_logo, 8);
        sViewsWithIds.put(R.id.settings_organization, 9);
        sViewsWithIds.put(R.id.sites_sections, 10);
        sViewsWithIds.put(R.id.sectionTitle, 11);
        sViewsWithIds.put(R.id.userSiteIcon, 12);
        sViewsWithIds.put(R.id.notification_radius, 13);
        sViewsWithIds.put(R.id.settings_radius_value, 14);
        sViewsWithIds.put(R.id.settings_min_distance, 15);
        sViewsWithIds.put(R.id.settings_seek_bar, 16);
        sViewsWithIds.put(R.id.settings_max_distance, 17);
        sViewsWithIds.put(R.id.textView2, 18);
        sViewsWithIds.put(R.id.quiet_hours_checkbox, 19);
        sViewsWithIds.put(R.id.settings_quiet_hours_layout, 20);
        sViewsWithIds.put(R.id.settings_quiet_start_text, 21);
        sViewsWithIds.put(R.id.settings_quiet_start, 22);
        sViewsWithIds.put(R.id.settings_quiet_end_text, 23);
        sViewsWithIds.put(R.id.settings_quiet_end, 24);
        sViewsWithIds.put(R.id.tutorial_layout, 25);
        sViewsWithIds.put(R.id.settings_tutorial_text, 26);
        sViewsWithIds.put(R.id.feedback, 27);
        sViewsWithIds.put(R.id.feedback_icon, 28);
        sViewsWithIds.put(R.id.feedback_title, 29);
        sViewsWithIds.put(R.id.feedback_text, 30);
        sViewsWithIds.put(R.id.settings_code_version, 31);
    }
    /**
     * The LinearLayout at slot 1 that hosts the app_setings include. The base class has no public
     * field for it.
     */
    @NonNull
    private final LinearLayout mboundView1;

    public ActivitySettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 32-slot array by tag, id and include.
        // The private constructor then does the casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields, matching cases 0 and 1 in onFieldChange. Each
        // cast must use the slot that sViewsWithIds or sIncludes gives. For example, feedback is
        // slot 27 because R.id.feedback maps to 27, and userSiteName is tag-found slot 2.
        super(bindingComponent, root, 2
            , (AppSetingsBinding) bindings[5]
            , (ConstraintLayout) bindings[27]
            , (ImageView) bindings[28]
            , (TextView) bindings[30]
            , (TextView) bindings[29]
            , (TextView) bindings[13]
            , (TextView) bindings[7]
            , (CheckBox) bindings[19]
            , (TextView) bindings[11]
            , (TextView) bindings[31]
            , (RelativeLayout) bindings[0]
            , (CircleImageView) bindings[8]
            , (TextView) bindings[17]
            , (TextView) bindings[15]
            , (TextView) bindings[9]
            , (ConstraintLayout) bindings[6]
            , (TextView) bindings[24]
            , (TextView) bindings[23]
            , (LinearLayout) bindings[20]
            , (TextView) bindings[22]
            , (TextView) bindings[21]
            , (TextView) bindings[14]
            , (SeekBar) bindings[16]
            , (LinearLayout) bindings[26]
            , (ConstraintLayout) bindings[10]
            , (View) bindings[3]
            , (TextView) bindings[18]
            , (TopBarLayoutBinding) bindings[4]
            , (LinearLayout) bindings[25]
            , (ImageView) bindings[12]
            , (TextView) bindings[2]
            );
        this.mboundView1 = (LinearLayout) bindings[1];
        // Clears the tags mapBindings used to find slots 0 to 2. setRootTag then marks the root so
        // the library can look this binding up from the view.
        this.mboundView1.setTag(null);
        this.settingsFrame.setTag(null);
        this.userSiteName.setTag(null);
        setRootTag(root);
        // Queues the first pass, so userSiteName is written even if setUserSite is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone forces every binding in executeBindings, so
                // other bits would add nothing.
                mDirtyFlags = 0x8L;
        }
        // The included bindings keep their own flags, so each is invalidated separately.
        toolbar.invalidateAll();
        appSettings.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the local bits under the lock, then asks each include in turn. Any of them with
        // pending work makes the result true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (appSettings.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the id of the userSite variable
        if (14 == variableId) {
            // A non-String value throws ClassCastException here. Any other id returns false and
            // changes nothing.
            setUserSite((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserSite(@Nullable String UserSite) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mUserSite = UserSite;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding. The TextView itself is updated later, when the pass
        // scheduled by requestRebind runs executeBindings.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passed on to both included bindings so they observe with the same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        appSettings.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId tells which included binding reported the change. Unknown ids are ignored
        // and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((TopBarLayoutBinding) object, fieldId);
            case 1 :
                return onChangeAppSettings((AppSetingsBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true makes the base class schedule a rebind. A change to one specific property id
     * returns false, since executeBindings reads no toolbar property.
     */
    private boolean onChangeToolbar(TopBarLayoutBinding Toolbar, int fieldId) {
        // 0 means every property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onChangeToolbar, recording the change in bit 0x2.
     */
    private boolean onChangeAppSettings(AppSetingsBinding AppSettings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step. A setUserSite that arrives during the
        // pass sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String userSite = mUserSite;
        // 0xc is 0x4 | 0x8, so the text is written after a userSite change or invalidateAll. For
        // example, flags 0x1 from a toolbar change give 0x1 & 0xc = 0: the text is skipped, but
        // the included bindings below still run.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.userSiteName, userSite);
        }
        // Runs the includes' pending bindings after this layout's own update.
        executeBindingsOn(toolbar);
        executeBindingsOn(appSettings);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): appSettings
        flag 2 (0x4L): userSite
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
