/*
 * Displays an official guardian's schedule: today's shifts as text, a regular schedule list, a
 * restricted schedule list that appears only when the presenter supplies one, and a message when
 * the guardian is unavailable. onCreate sets the toolbar title, reads the official's name from the
 * intent, attaches the two adapters to their RecyclerViews, injects the presenter, attaches itself
 * and calls loadSchedule. The presenter pushes data back through the show methods, which replace
 * the adapters' contents and refresh them. officialName is written in onCreate and read later by
 * showUnavailableMessage.
 */
package com.ixvirio.raveguardian.activities.timer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.raveguardian.GuardianApplication;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.activities.BaseActivity;
import com.ixvirio.raveguardian.ViewIds;
import com.ixvirio.raveguardian.adapters.timer.RestrictedScheduleAdapter;
import com.ixvirio.raveguardian.adapters.timer.ScheduleAdapter;
import com.ixvirio.raveguardian.di.component.DashboardComponent;
import com.ixvirio.raveguardian.domain.models.branding.BrandingModel;
import com.ixvirio.raveguardian.presenters.timer.OfficialGuardianSchedulePresenter;
import com.ixvirio.raveguardian.viewmodels.ScheduleItem;
import com.ixvirio.raveguardian.viewmodels.Schedule;
import com.ixvirio.raveguardian.views.timer.OfficialGuardianScheduleView;

import g.b0.d.k_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public final class OfficialGuardianScheduleActivity extends BaseActivity implements OfficialGuardianScheduleView {

    /**
     * Set by injectDependencies; if injection leaves it null, onCreate throws through the k_2.q
     * and throw null path.
     */
    @Inject
    public OfficialGuardianSchedulePresenter presenter;
    public static final Navigator Companion = new Navigator();

    private HashMap viewCache;
    /**
     * Both adapters live as long as the activity. The show methods swap their items rather than
     * creating new adapters.
     */
    private final ScheduleAdapter regularAdapter = new ScheduleAdapter();
    private final RestrictedScheduleAdapter restrictedAdapter = new RestrictedScheduleAdapter();
    /**
     * Read from the official_name extra in onCreate; null when the intent has no extras or no such
     * key.
     */
    private String officialName;

    private final void injectDependencies() {
        // Builds a DashboardComponent from the application singleton alone, which then fills the
        // @Inject field.
        DashboardComponent.DashboardComponentBuilder builder = DashboardComponent.builder();
        builder.application(GuardianApplication.Companion.getInstance());
        builder.build().inject(this);
    }


    /**
     * Each list gets a LinearLayoutManager, which lays rows out vertically by default. The second
     * lookup of each view comes from the cache and returns the same instance.
     */
    private final void setupRecyclerViews() {
        RecyclerView regularScheduleRecyclerView = (RecyclerView) findCachedView(ViewIds.regularScheduleRecyclerView);
        k_2.d(regularScheduleRecyclerView, "regularScheduleRecyclerView");
        regularScheduleRecyclerView.setAdapter(regularAdapter);
        RecyclerView regularScheduleRecyclerView2 = (RecyclerView) findCachedView(ViewIds.regularScheduleRecyclerView);
        k_2.d(regularScheduleRecyclerView2, "regularScheduleRecyclerView");
        regularScheduleRecyclerView2.setLayoutManager(new LinearLayoutManager(this));

        RecyclerView restrictedScheduleRecyclerView = (RecyclerView) findCachedView(ViewIds.restrictedScheduleRecyclerView);
        k_2.d(restrictedScheduleRecyclerView, "restrictedScheduleRecyclerView");
        restrictedScheduleRecyclerView.setAdapter(restrictedAdapter);
        RecyclerView restrictedScheduleRecyclerView2 = (RecyclerView) findCachedView(ViewIds.restrictedScheduleRecyclerView);
        k_2.d(restrictedScheduleRecyclerView2, "restrictedScheduleRecyclerView");
        restrictedScheduleRecyclerView2.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void showTodaySchedule(Schedule schedule) {
        k_2.e(schedule, "schedule");
        TextView todayScheduleTimeTextView = (TextView) findCachedView(ViewIds.todayScheduleTimeTextView);
        k_2.d(todayScheduleTimeTextView, "todayScheduleTimeTextView");
        // Only the schedule's shifts text is shown.
        todayScheduleTimeTextView.setText(schedule.getShifts());
    }

    @Override
    public void showRegularSchedule(List<Schedule> list) {
        k_2.e(list, "scheduleList");
        // The cast needs an ArrayList at run time, and any other List throws ClassCastException.
        // notifyDataSetChanged then rebinds every row.
        regularAdapter.setItems((ArrayList) list);
        regularAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRestrictedSchedule(List<ScheduleItem> list) {
        k_2.e(list, "scheduleList");
        LinearLayout restrictedScheduleLayout = (LinearLayout) findCachedView(ViewIds.restrictedScheduleLayout);
        k_2.d(restrictedScheduleLayout, "restrictedScheduleLayout");
        // Nothing in this class hides the restricted section again, so it stays visible after the
        // first call.
        restrictedScheduleLayout.setVisibility(View.VISIBLE);
        restrictedAdapter.setItems((ArrayList) list);
        restrictedAdapter.notifyDataSetChanged();
    }

    @Override
    public void showUnavailableMessage() {
        TextView officialGuardianUnavailableTextView = (TextView) findCachedView(ViewIds.officialGuardianUnavailableTextView);
        k_2.d(officialGuardianUnavailableTextView, "officialGuardianUnavailableTextView");
        // officialName fills the string's format argument; if no name came with the intent, null
        // is passed in its place.
        officialGuardianUnavailableTextView.setText(getString(R.string.schedule_outside_error, officialName));
        TextView officialGuardianUnavailableTextView2 = (TextView) findCachedView(ViewIds.officialGuardianUnavailableTextView);
        k_2.d(officialGuardianUnavailableTextView2, "officialGuardianUnavailableTextView");
        officialGuardianUnavailableTextView2.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBranding(BrandingModel brandingModel) {
        k_2.e(brandingModel, "brandingModel");
        applyBranding(brandingModel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_official_guardian_schedule);
        injectDependencies();
        TextView topBarTitleTextView = (TextView) findCachedView(ViewIds.topBarTitleTextView);
        k_2.d(topBarTitleTextView, "topBarTitleTextView");
        topBarTitleTextView.setText(getString(R.string.schedule_title));
        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so a missing bundle and a
        // missing key both give null.
        officialName = extras != null ? extras.getString("official_name") : null;
        String str = officialName;
        // Without a name, the title view keeps the text the layout gives it.
        if (str != null) {
            TextView officialGuardianTitleTextView = (TextView) findCachedView(ViewIds.officialGuardianTitleTextView);
            k_2.d(officialGuardianTitleTextView, "officialGuardianTitleTextView");
            officialGuardianTitleTextView.setText(str);
        }
        // The adapters are attached before the presenter starts loading, so the data that
        // loadSchedule pushes lands in lists already on screen.
        setupRecyclerViews();
        OfficialGuardianSchedulePresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.attachView(this);
            OfficialGuardianSchedulePresenter officialGuardianSchedulePresenter2 = this.presenter;
            // The second null check mirrors the first, and onCreate returns normally only when
            // both reads find the presenter.
            if (officialGuardianSchedulePresenter2 != null) {
                officialGuardianSchedulePresenter2.loadSchedule();
                return;
            }
        } else {
            k_2.q("presenter");
            throw null;
        }
        k_2.q("presenter");
        throw null;
    }

    @Override
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        // A miss, including an earlier null result, repeats findViewById, so a view that is absent
        // is searched for on every call.
        if (view == null) {
            view = findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    public static final class Navigator {
        private Navigator() {
        }

        /**
         * The intent carries no official_name, so callers must add it to get a title and a named
         * unavailable message.
         */
        public final Intent createIntent(Context context) {
            k_2.e(context, "context");
            return new Intent(context, OfficialGuardianScheduleActivity.class);
        }
    }
}
