/*
 * Shows a list of emergency contacts or vehicles passed in through the intent, and lets the user
 * add or edit an entry in a bottom sheet fragment. A BehaviorSubject holds the current mode, add
 * or edit. The sheet fragment subscribes to it in onStart, and the event-bus handlers read its
 * latest value once to decide whether the presenter adds at the end of the list or replaces the
 * item at mPosition. The floating action button toggles the sheet. The presenter reports results
 * back through the view methods, which update the adapter, the empty-state layout, the button,
 * toasts and an undo snackbar.
 */
package com.ixvirio.raveguardian.mvp.sectionDetail;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Toast;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.altevan.helpers.AccessibilitiesKt;
import com.altevan.helpers.KeyboardUtils;
import com.altevan.helpers.accessibility.ViewExtensionsKt;
import com.altevan.helpers.adapterDelegate.ViewType;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.api.MyProfileApi;
import com.ixvirio.raveguardian.data.myProfile.EmergencyContact;
import com.ixvirio.raveguardian.data.myProfile.EmergencyStorage;
import com.ixvirio.raveguardian.data.myProfile.Vehicle;
import com.ixvirio.raveguardian.data.myProfile.VehiclesStorage;
import com.ixvirio.raveguardian.databinding.ActivityEditSectionBinding;
import com.ixvirio.raveguardian.di.Injection;
import com.ixvirio.raveguardian.model.Branding;
import com.ixvirio.raveguardian.mvp.base.BaseActivity;
import com.ixvirio.raveguardian.mvp.base.BottomSheetBaseFragment;
import com.ixvirio.raveguardian.mvp.sectionDetail.adapter.ActionsCallback;
import com.ixvirio.raveguardian.mvp.sectionDetail.adapter.EmergencyViewType;
import com.ixvirio.raveguardian.mvp.sectionDetail.adapter.ProfileDetailAdapter;
import com.ixvirio.raveguardian.mvp.sectionDetail.adapter.VehicleViewType;
import com.ixvirio.raveguardian.mvp.sectionDetail.domain.EmergencyContactValidator;
import com.ixvirio.raveguardian.mvp.sectionDetail.domain.ModeException;
import com.ixvirio.raveguardian.mvp.sectionDetail.domain.ProfileDetail;
import com.ixvirio.raveguardian.mvp.sectionDetail.domain.VehicleValidator;
import com.ixvirio.raveguardian.utils.bar_helper.RecolorBars;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

public class SectionDetailActivity extends BaseActivity<SectionDetailContract.ProfileDetailView, SectionDetailPresenter>
        implements SectionDetailContract.ProfileDetailView {

    /**
     * Intent extra keys written by the start overloads and read back in onCreate and
     * onResumeFragments, so writer and reader must use the same constant.
     */
    private static String EXTRA_PROFILE_DETAIL = "EXTRA_PROFILE_DETAIL";
    private static String EXTRA_PROFILE_DETAIL_LIST = "EXTRA_PROFILE_DETAIL_LIST";
    private static String EXTRA_PROFILE_EDIT_POSITION = "EXTRA_PROFILE_EDIT_POSITION";

    private ActivityEditSectionBinding screen;
    private ProfileDetailAdapter mAdapter;
    private ProgressDialog mProgressDialog;
    private BottomSheetBaseFragment bottomSheetFragment;
    /**
     * Holds the latest mode and replays it to each new subscriber, so take(1) elsewhere reads the
     * current mode at once after onCreate has seeded it; completed in onDestroy.
     */
    private BehaviorSubject<ProfileDetail.Mode> modeBehaviorSubject = BehaviorSubject.create();
    private ProfileDetail profileDetail;
    private FragmentManager.OnBackStackChangedListener backStackChangedListener;
    /**
     * Adapter position of the item being edited; set in edit() and read by the bus handlers when
     * the mode is EDIT.
     */
    private int mPosition;

    /**
     * Copies the items into a new ArrayList because the intent extra needs one; the Activity
     * overloads also set the enter/exit animation, the Context overloads do not.
     */
    public static <T extends Parcelable> void start(Activity activity, ProfileDetail profile, List<T> list) {
        Intent intent = new Intent(activity, SectionDetailActivity.class);
        intent.putExtra(EXTRA_PROFILE_DETAIL, profile);
        intent.putParcelableArrayListExtra(EXTRA_PROFILE_DETAIL_LIST, new ArrayList<>(list));
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    public static <T extends Parcelable> void start(Context context, ProfileDetail profile, List<T> list) {
        Intent intent = new Intent(context, SectionDetailActivity.class);
        intent.putExtra(EXTRA_PROFILE_DETAIL, profile);
        intent.putParcelableArrayListExtra(EXTRA_PROFILE_DETAIL_LIST, new ArrayList<>(list));
        context.startActivity(intent);
    }

    /**
     * Also passes the position of an item, so onResumeFragments opens that item in the sheet for
     * editing as soon as the screen resumes.
     */
    public static <T extends Parcelable> void start(Activity activity, ProfileDetail profile, List<T> list, int position) {
        Intent intent = new Intent(activity, SectionDetailActivity.class);
        intent.putExtra(EXTRA_PROFILE_DETAIL, profile);
        intent.putParcelableArrayListExtra(EXTRA_PROFILE_DETAIL_LIST, new ArrayList<>(list));
        intent.putExtra(EXTRA_PROFILE_EDIT_POSITION, position);

        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    public static <T extends Parcelable> void start(Context context, ProfileDetail profile, List<T> list, int position) {
        Intent intent = new Intent(context, SectionDetailActivity.class);
        intent.putExtra(EXTRA_PROFILE_DETAIL, profile);
        intent.putParcelableArrayListExtra(EXTRA_PROFILE_DETAIL_LIST, new ArrayList<>(list));
        intent.putExtra(EXTRA_PROFILE_EDIT_POSITION, position);

        context.startActivity(intent);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to run before the content view is set, which the binding call on the
        // next line does.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        screen = DataBindingUtil.setContentView(this, R.layout.activity_edit_section);

        setupProgressDialog();
        ViewExtensionsKt.accessibilityTraversalBefore(screen.profileDetailsToolbar.rootTopBar, screen.itemDetailRecyclerview);
        ArrayList<Parcelable> detailList = getIntent().getParcelableArrayListExtra(EXTRA_PROFILE_DETAIL_LIST);
        profileDetail = getIntent().getParcelableExtra(EXTRA_PROFILE_DETAIL);

        // Fills the toolbar title and zero-state texts from the ProfileDetail; setupRecyclerview
        // must run before disableZeroState below, which adds to mAdapter.
        apply(profileDetail);
        setupRecyclerview();

        // Seeds the mode before the sheet fragment subscribes in onStart, so the fragment receives
        // the starting mode right away.
        modeBehaviorSubject.onNext(profileDetail.getMode());
        bottomSheetFragment = BottomSheetBaseFragment.createSheetFragment(profileDetail);
        getSupportFragmentManager().beginTransaction().replace(R.id.bottom_sheet, bottomSheetFragment).commit();
        screen.profileDetailsToolbar.topBarBack.setOnClickListener(l -> onBackPressed());
        // When the sheet is collapsed, a tap switches to ADD mode and opens it; when it is open,
        // collectData reports whether the entry was taken, and on false the sheet stays open so
        // the input can be corrected.
        screen.floatingActionButton.setOnClickListener(v -> {
            if (bottomSheetFragment.isCollapsed()) {
                modeBehaviorSubject.onNext(ProfileDetail.Mode.ADD);
                showBottomSheet();
            } else {
                if(bottomSheetFragment.collectData()) {
                    hideBottomSheet();
                }
            }
            updateFabAccessibility();
        });

        // An empty list from the intent shows the zero-state layout; otherwise the items are
        // converted and put in the adapter.
        if (haveItemsToShow(detailList)) {
            disableZeroState(detailList);
        } else {
            showEmptyLayout();
        }

        screen.profileDetailsToolbar.rootTopBar.setFocusable(true);
        ViewExtensionsKt.accessibilityTraversalBefore(screen.profileDetailsToolbar.topBarTitle, screen.profileDetailsToolbar.topBarBack);
        screen.profileDetailsToolbar.rootTopBar.requestLayout();
    }

    @Override
    protected void apply(Branding branding) {
        super.apply(branding);
        RecolorBars.brandActionBar(branding, screen.profileDetailsToolbar.rootTopBar, screen.profileDetailsToolbar.topBarTitle, screen.profileDetailsToolbar.topBarBack);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Completing the subject ends every subscription to the mode, including the fragment's and
        // any pending take(1).
        modeBehaviorSubject.onComplete();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start; the subject replays the latest mode to the fragment.
        bottomSheetFragment.subscribe(modeBehaviorSubject);

        bottomSheetFragment.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                updateFabAccessibility();
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    screen.floatingActionButton.setImageResource(R.drawable.ic_add_black_24dp);
                    screen.bg.setVisibility(View.GONE);
                    // Collapsing resets the presenter's timer and expanding stops it, so the timer
                    // runs only while the sheet is closed.
                    presenter.resetTimer();

                    // take(1) reads only the current mode, and filter drops ADD. In EDIT mode with
                    // three items the list is full, so the button is hidden again once editing
                    // ends.
                    modeBehaviorSubject.take(1)
                            .filter(ProfileDetail.Mode::isEdit)
                            .map(mode -> mAdapter.getItemCount())
                            .subscribe(integer -> {
                                if (integer == 3) {
                                    hideFab();
                                }
                            });

                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    screen.floatingActionButton.setImageResource(R.drawable.ic_check_black_24dp);
                    screen.bg.setVisibility(View.VISIBLE);
                    presenter.stopTimer();

                    // Mirror of the collapse case: in EDIT mode with three items the button is
                    // otherwise hidden, so it is shown here to act as the save button.
                    modeBehaviorSubject.take(1)
                            .filter(ProfileDetail.Mode::isEdit)
                            .map(mode -> mAdapter.getItemCount())
                            .subscribe(integer -> {
                                if (integer == 3) {
                                    showFab();
                                }
                            });
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        /** Touching the dimmed background closes the bottom sheet **/
        screen.bg.setOnTouchListener((view, motionEvent) -> {
            // Returning true consumes the touch, so it does not reach the views under the dimmed
            // background.
            hideBottomSheet();
            return true;
        });

        /** Close the bottom sheet once the back stack is empty **/
        backStackChangedListener = () -> {
            final boolean isBackStackEmpty = getSupportFragmentManager().getBackStackEntryCount() == 0;
            if (isBackStackEmpty) {
                hideBottomSheet();
            }
        };
        // Added here and removed in onStop, so each start/stop cycle registers exactly one
        // listener.
        getSupportFragmentManager().addOnBackStackChangedListener(backStackChangedListener);

        updateFabAccessibility();
    }

    /**
     * The text depends on the sheet state. Collapsed gives an "add new" text chosen by the section
     * type, and the double-tap hint is cleared with an empty string. Expanded gives "save" for
     * both. If none of the three type checks matches, the previous description stays. The visible
     * label copies whatever description results.
     */
    private void updateFabAccessibility() {
        if (bottomSheetFragment.isCollapsed()) {
            if (profileDetail.isVehicle()) {
                screen.floatingActionButton.setContentDescription(getString(R.string.accessibility_add_new_vehicle));
            } else if (profileDetail.isEmergency()) {
                screen.floatingActionButton.setContentDescription(getString(R.string.accessibility_add_new_emergency));
            } else if (profileDetail.isCustom()) {
                screen.floatingActionButton.setContentDescription(getString(R.string.accessibility_add_new_address));
            }

            AccessibilitiesKt.changeAccessibilityDoubleTap(screen.floatingActionButton, "");
        } else {
            screen.floatingActionButton.setContentDescription(getString(R.string.action_save));
            AccessibilitiesKt.changeAccessibilityDoubleTap(screen.floatingActionButton, getString(R.string.action_save));
        }
        screen.floatingActionButtonLabel.setText(screen.floatingActionButton.getContentDescription());
    }

    @Override
    protected void onStop() {
        super.onStop();
        getSupportFragmentManager().removeOnBackStackChangedListener(backStackChangedListener);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();

        // The extra is removed after reading so it opens the editor only once; later resumes get
        // the default -1, which edit() ignores. Running here means the fragments have resumed
        // before the sheet is filled.
        int position = getIntent().getIntExtra(EXTRA_PROFILE_EDIT_POSITION, -1);
        getIntent().removeExtra(EXTRA_PROFILE_EDIT_POSITION);
        edit(position);
    }

    /**
     * Negative positions, both the -1 default and RecyclerView.NO_POSITION from an unbound holder,
     * do nothing. The sheet is opened and filled from the item before EDIT is emitted, so a later
     * save replaces the item at mPosition.
     */
    private void edit(int position) {
        if (position >= 0) {
            mPosition = position;
            ViewType type = mAdapter.getItem(position);
            showBottomSheet();
            bottomSheetFragment.apply(type);
            modeBehaviorSubject.onNext(ProfileDetail.Mode.EDIT);
        }
    }

    @Override
    public void showEmptyLayout() {
        screen.setShowZeroStateLayout(true);
        screen.setShowRecyclerview(false);
    }

    @Override
    public void hideEmptyLayout() {
        screen.setShowZeroStateLayout(false);
        screen.setShowRecyclerview(true);
    }

    @Override
    protected SectionDetailPresenter initPresenter() {
        MyProfileApi api = Injection.net().provideMyProfileApiWithToken();
        EmergencyStorage storage = new EmergencyStorage(this);
        return new SectionDetailPresenter(this, api, new EmergencyContactValidator(), new VehicleValidator(), storage, new VehiclesStorage(this));
    }

    private void setupRecyclerview() {
        // One callback pair per item type. Delete skips NO_POSITION because the holder is no
        // longer bound to an item. Edit passes the position straight to edit(), which ignores
        // negatives.
        mAdapter = new ProfileDetailAdapter(new ActionsCallback<EmergencyViewType>() {
            @Override
            public void delete(View view, EmergencyViewType item, RecyclerView.ViewHolder holder) {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) presenter.delete(position, item.getEmergencyContact());
            }

            @Override
            public void edit(View view, EmergencyViewType item, RecyclerView.ViewHolder holder) {
                SectionDetailActivity.this.edit(holder.getAdapterPosition());
            }
        }, new ActionsCallback<VehicleViewType>() {
            @Override
            public void delete(View view, VehicleViewType item, RecyclerView.ViewHolder holder) {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) presenter.delete(position, item.getVehicle());
            }

            @Override
            public void edit(View view, VehicleViewType item, RecyclerView.ViewHolder holder) {
                SectionDetailActivity.this.edit(holder.getAdapterPosition());
            }
        });

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration divider = new DividerItemDecoration(this, ((LinearLayoutManager) layoutManager).getOrientation());
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.recycler_space));

        screen.itemDetailRecyclerview.setLayoutManager(layoutManager);
        screen.itemDetailRecyclerview.addItemDecoration(divider);
        screen.itemDetailRecyclerview.setAdapter(mAdapter);

        // Item entry animation applied when the list lays out its children.
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(this, R.anim.item_layout_animation);
        screen.itemDetailRecyclerview.setLayoutAnimation(animation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-runs the button and empty-state rules with the current item count each time the
        // screen returns to the foreground.
        updateFab(mAdapter.getItemCount());
    }

    @Subscribe(tags = {
            @Tag("TAG_EMERGENCY")
    })
    public void sendAndSaveContact(EmergencyContact emergencyContact) {
        // Reads the current mode once on the main thread. ADD inserts at the item count, so with
        // two items the new contact goes to index 2. EDIT replaces the item at mPosition. Any
        // other mode throws ModeException inside the subscriber.
        modeBehaviorSubject.observeOn(AndroidSchedulers.mainThread())
                .take(1).subscribe(mode -> {
            if (mode == ProfileDetail.Mode.ADD) {
                presenter.add(mAdapter.getItemCount(), emergencyContact);
            } else if (mode == ProfileDetail.Mode.EDIT) {
                presenter.edit(mPosition, emergencyContact);
            } else {
                throw new ModeException();
            }
        });
    }

    @Subscribe(tags = {
            @Tag("com.zentaza.guardianapp.TAG_VEHICLE")
    })
    public void sendAndSaveVehicle(Vehicle vehicle) {
        // Same mode handling as sendAndSaveContact, for vehicles posted under their own tag.
        modeBehaviorSubject.observeOn(AndroidSchedulers.mainThread())
                .take(1).subscribe(mode -> {
            if (mode == ProfileDetail.Mode.ADD) {
                presenter.add(mAdapter.getItemCount(), vehicle);
            } else if (mode == ProfileDetail.Mode.EDIT) {
                presenter.edit(mPosition, vehicle);
            } else {
                throw new ModeException();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (bottomSheetFragment.isExpanded()) {
            //Re-open the expanded bottom sheet so it fits the new configuration
            hideBottomSheet();
            showBottomSheet();
        }
    }

    /**
     * Sets the add icon and hides the dimmed background immediately, the same as the collapsed
     * state callback does.
     */
    private void hideBottomSheet() {
        bottomSheetFragment.hideBottomSheet();
        screen.floatingActionButton.setImageResource(R.drawable.ic_add_black_24dp);
        screen.bg.setVisibility(View.GONE);
    }

    /**
     * Sets the check icon and shows the dimmed background immediately, matching the expanded state
     * callback.
     */
    private void showBottomSheet() {
        bottomSheetFragment.expandBottomSheet();
        screen.floatingActionButton.setImageResource(R.drawable.ic_check_black_24dp);
        screen.bg.setVisibility(View.VISIBLE);
    }

    @Override
    public void disableZeroState(ArrayList<Parcelable> detailList) {
        hideEmptyLayout();
        List<ViewType> list = getListByType(detailList);
        mAdapter.addAll(list);

        updateFab(list.size());
    }

    /**
     * Reads the current mode once. In ADD mode with three items the button is hidden and the
     * layouts are left as they are. Otherwise zero items shows the empty layout without touching
     * the button, and any other count shows the list and the button. For example, three items in
     * EDIT mode still show the button.
     */
    @Override
    public void updateFab(int n) {
        modeBehaviorSubject.take(1).subscribe(mode -> {
            if (n == 3 && mode.isAdd()) {
                hideFab();
            } else {
                if (n == 0) {
                    showEmptyLayout();
                } else {
                    hideEmptyLayout();
                    showFab();
                }
            }
        });
    }

    @Override
    public void showFab() {
        screen.floatingActionButtonLabel.setVisibility(View.VISIBLE);
        if (screen.floatingActionButton.getVisibility() == View.VISIBLE) {
            screen.floatingActionButton.setScaleX(1f);
            screen.floatingActionButton.setScaleY(1f);
            screen.floatingActionButton.show();
        } else {
            AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.scale_in);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    screen.floatingActionButton.show();
                }
            });
            set.setTarget(screen.floatingActionButton);
            set.start();
        }
    }

    @Override
    public void hideFab() {
        // A gone button is left alone. Otherwise scale_out plays, and the button and its label are
        // hidden only when the animation ends.
        if (screen.floatingActionButton.getVisibility() == View.GONE) {
            return;
        }
        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.scale_out);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                screen.floatingActionButton.hide();
                screen.floatingActionButtonLabel.setVisibility(View.GONE);
            }
        });
        set.setTarget(screen.floatingActionButton);
        set.start();
    }

    /**
     * Contact items come first, then vehicle items, capped at three; other Parcelable types are
     * dropped. For example, [vehicle, contact] becomes [contact item, vehicle item]. blockingGet
     * returns at once because fromIterable emits on the calling thread.
     */
    private List<ViewType> getListByType(ArrayList<Parcelable> detailList) {
        Observable<EmergencyViewType> emergencyTypeObservable = Observable.fromIterable(detailList)
                .ofType(EmergencyContact.class)
                .map(EmergencyViewType::new);

        Observable<VehicleViewType> vehicleViewTypeObservable = Observable.fromIterable(detailList)
                .ofType(Vehicle.class)
                .map(VehicleViewType::new);

        return Observable.<ViewType>concat(emergencyTypeObservable, vehicleViewTypeObservable)
                .take(3)
                .toList()
                .blockingGet();
    }

    /**
     * The title here is replaced by showLoading before the dialog is shown.
     */
    private void setupProgressDialog() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getString(R.string.loading));
        mProgressDialog.setTitle("Forgot to change title");
        mProgressDialog.setCancelable(false);
        mProgressDialog.setIndeterminate(true);
    }

    private boolean haveItemsToShow(ArrayList<Parcelable> detailList) {
        return !detailList.isEmpty();
    }

    /**
     * Distinct from apply(Branding): it sets only the section's title, its accessibility text and
     * the zero-state icon and message.
     */
    private void apply(ProfileDetail profileDetailType) {
        screen.profileDetailsToolbar.topBarTitle.setText(profileDetailType.getTitle());
        screen.profileDetailsToolbar.topBarTitle.setContentDescription(profileDetailType.getTitle());
        screen.noStateProfileDetail.profileDetailTypeImageView.setImageResource(profileDetailType.getIconRes());
        screen.noStateProfileDetail.profileDetailMessageTextView.setText(profileDetailType.getMessage());
    }

    @Override
    public void onBackPressed() {
        // Stops the timer first. An open sheet is only collapsed; otherwise the screen finishes
        // with the pop animation.
        presenter.stopTimer();
        if (bottomSheetFragment.isExpanded()) {
            bottomSheetFragment.hideBottomSheet();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit);
        }
    }

    @Override
    public void showLoading(int stringId) {
        mProgressDialog.setTitle(stringId);
        mProgressDialog.show();
    }

    @Override
    public void hideLoading() {
        mProgressDialog.dismiss();
    }

    @Override
    public void onValidationFailed(int errorResId) {
        Toast.makeText(SectionDetailActivity.this, getResources().getString(errorResId), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSaveSuccessful() {
        KeyboardUtils.hideKeyboard(SectionDetailActivity.this);
        screen.setShowZeroStateLayout(false);
        screen.setShowRecyclerview(true);
        presenter.stopTimer();
        bottomSheetFragment.clearFields();
        Toast.makeText(SectionDetailActivity.this, getResources().getString(R.string.successfully_saved_to_server), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSaveFailed() {
        KeyboardUtils.hideKeyboard(SectionDetailActivity.this);
        presenter.stopTimer();
        Toast.makeText(SectionDetailActivity.this, getResources().getString(R.string.failed_saved_to_server), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDeleteFail(int errorResId) {
        Toast.makeText(SectionDetailActivity.this, getString(errorResId), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showEmergencies(List<EmergencyContact> emergencies) {
        // The items are wrapped on a computation thread and handed to the adapter on the main
        // thread, because the adapter may only be changed there.
        Observable.fromIterable(emergencies)
                .subscribeOn(Schedulers.computation())
                .map(EmergencyViewType::new)
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mAdapter::addAll);
    }

    @Override
    public void showVehicles(List<Vehicle> vehicles) {
        Observable.fromIterable(vehicles)
                .subscribeOn(Schedulers.computation())
                .map(VehicleViewType::new)
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mAdapter::addAll);
    }

    @Override
    public void showUndoSnackbar(int position, EmergencyContact emergencyContact) {
        // The snackbar stays for 20000 ms, 20 seconds; Undo asks the presenter to put the contact
        // back at its old position.
        Snackbar.make(screen.coordinatorLayout,
                getString(R.string.item_deleted, emergencyContact.getName()),
                20000)
                .setAction(R.string.action_undo, v -> {
                    ((SectionDetailPresenter) presenter).undo(position, emergencyContact);
                })
                .setActionTextColor(ContextCompat.getColor(this, R.color.green))
                .show();
    }

    @Override
    public void showUndoSnackbar(int position, Vehicle vehicle) {
        // Same undo snackbar for a vehicle, labelled with its model.
        Snackbar.make(screen.coordinatorLayout,
                getString(R.string.item_deleted, vehicle.getModel()),
                20000)
                .setAction(R.string.action_undo, v -> {
                    ((SectionDetailPresenter) presenter).undo(position, vehicle);
                })
                .setActionTextColor(ContextCompat.getColor(this, R.color.green))
                .show();
    }

    @Override
    public void remove(int position) {
        mAdapter.remove(position);
    }

    @Override
    public void onTimeExpired() {
        bottomSheetFragment.clearFields();
    }
}
