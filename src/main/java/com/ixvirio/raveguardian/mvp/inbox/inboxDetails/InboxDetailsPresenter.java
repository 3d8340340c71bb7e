/*
 * Drives an inbox message's detail screen through its view: openInbox shows the priority color and
 * marks the message read, showMapArea draws the message's polygon or circle area, loadInbox
 * fetches a message by id behind a loading indicator, and loadBranding applies the stored logo,
 * caption and text color.
 */
package com.ixvirio.raveguardian.mvp.inbox.inboxDetails;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.util.Log;

import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.ixvirio.raveguardian.api.InboxApi;
import com.ixvirio.raveguardian.domain.branding.BrandingStorage;
import com.ixvirio.raveguardian.mvp.base.RxPresenter;
import com.ixvirio.raveguardian.utils.MapShapes;
import com.ixvirio.raveguardian.viewmodels.Branding;
import com.ixvirio.raveguardian.viewmodels.Inbox;

import k.t;

class InboxDetailsPresenter extends RxPresenter<InboxDetailsView> {
    private final BrandingStorage brandingStorage;
    private final InboxApi inboxApi;

    public InboxDetailsPresenter(InboxDetailsView view, InboxApi inboxApi, BrandingStorage brandingStorage) {
        super(view);
        this.inboxApi = inboxApi;
        this.brandingStorage = brandingStorage;
    }

    void openInbox(final Inbox inbox) {
        final InboxDetailsView view = getView();
        // Priority is shown before the mark-read call, and both callbacks given to m0 show the
        // message, so a failed call still displays it.
        view.showPriority(inbox.getPriorityEnum().getColor());
        inboxApi.markAsRead(inbox.getId())
                .o(r -> applyObservableSchedulers(r))
                .m0(t -> onMarkedRead(inbox, t), e -> {
                    e.printStackTrace();
                    view.showInbox(inbox);
                });
    }

    private void onMarkedRead(Inbox inbox, t response) throws Exception {
        Log.i("MARK READ", String.valueOf(response.d()));
        final InboxDetailsView view = getView();
        view.showInbox(inbox);
    }

    // Approximate map zoom level so that the circle's radius fits on screen
    private int zoomLevelFor(CircleOptions options) {
        int zoom = 0;
        if (options != null) {
            double radius = options.T0();
            // Each doubling of the value from T0 over 500 lowers zoom by one, truncated by the
            // cast: 500 gives 16, 1000 gives 15, and 700 gives 15.51, cut to 15.
            zoom = (int) (16 - Math.log(radius / 500) / Math.log(2));
        }
        // Levels above 2 drop by one more, so 500 ends at 15; null options keep 0.
        if (zoom > 2)
            zoom = zoom - 1;
        return zoom;
    }

    void showMapArea(Inbox inbox) {
        if (inbox == null)
            return;
        if (inbox.getFilterType() == null)
            return; // nothing to show
        final InboxDetailsView v = getView();
        // Polygon is checked first, so an inbox reporting both shapes shows only the polygon; any
        // other filter type, or a null shape from MapShapes, draws nothing.
        if (inbox.isPolygon()) {
            PolygonOptions polygonOptions = MapShapes.toPolygon(inbox);
            if (polygonOptions == null)
                return;
            v.showPolygon(polygonOptions);
            return;
        }
        if (inbox.isCircle()) {
            CircleOptions circleOptions = MapShapes.toCircle(inbox);
            if (circleOptions == null)
                return;
            v.showCircle(circleOptions, zoomLevelFor(circleOptions));
            return;
        }
    }

    /**
     * The chain's return value is dropped, and this annotation keeps lint from flagging that.
     */
    @SuppressLint("CheckResult")
    void loadInbox(long id) {
        final InboxDetailsView v = getView();
        v.showLoading(true);
        inboxApi.fetchInbox(id)
                .c(this::applyCompletableSchedulers)
                .d(this::hideLoading)
                .n(() -> showLoadError(id), Throwable::printStackTrace);
    }

    private void hideLoading() throws Exception {
        final InboxDetailsView v = getView();
        v.showLoading(false);
    }

    /**
     * Hands the id to the view's onInboxLoaded and shows no error itself.
     */
    private void showLoadError(long id) throws Exception {
        final InboxDetailsView v = getView();
        v.onInboxLoaded(id);
    }

    void loadBranding() {
        brandingStorage.getBranding()
                .l0(this::showBranding);
    }

    private void showBranding(Branding it) throws Exception {
        final InboxDetailsView v = getView();
        // A missing text color falls back to black; a non-null string that Color.parseColor cannot
        // read throws IllegalArgumentException.
        int color =
                Color
                        .parseColor(it.getTextColor() != null ? it
                                .getTextColor() :
                                "#000000");
        // A missing caption becomes an empty string, while the logo goes to the view unchanged,
        // null included.
        v.setBranding(
                it.getLogo(),
                it.getTextBelowLogo() != null ? it
                        .getTextBelowLogo() : "", color
        );
    }
}
