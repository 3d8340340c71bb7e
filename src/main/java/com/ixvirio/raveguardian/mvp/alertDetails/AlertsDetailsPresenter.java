/*
 * Presenter behind AlertDetailsFragment: it sends delete and mark-read requests through
 * ApiService, turns the inbox item's shape into polygon or circle options, with a zoom level for
 * circles, and passes branding values on to the view. Every result goes back through getView(),
 * and request errors are only printed.
 */
package com.ixvirio.raveguardian.mvp.alertDetails;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.util.Log;

import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.ixvirio.raveguardian.api.ApiService;
import com.ixvirio.raveguardian.data.branding.BrandingRepository;
import com.ixvirio.raveguardian.model.Inbox;
import com.ixvirio.raveguardian.mvp.base.RxPresenter;
import com.ixvirio.raveguardian.utils.MapUtils;

class AlertsDetailsPresenter extends RxPresenter<AlertDetailsView> {
    private final ApiService apiService;
    private final BrandingRepository brandingRepository;

    public AlertsDetailsPresenter(AlertDetailsView view, ApiService apiService, BrandingRepository brandingRepository) {
        super(view);
        this.apiService = apiService;
        this.brandingRepository = brandingRepository;
    }

    @SuppressLint("CheckResult")
    void deleteMessage(long inboxId) {
        // The progress dialog is shown before the request and hidden in doFinally whether it
        // succeeds or fails; only success tells the view the message is gone.
        getView().showProgressView(true);

        apiService.deleteMessage(inboxId)
            .compose(this::applySchedulers)
            .doFinally(() -> getView().showProgressView(false))
        .subscribe(() -> {
            getView().messageDeleted(inboxId);
        }, Throwable::printStackTrace);
    }

    void parseShapeForMap(Inbox inbox) {
        if (inbox == null || inbox.getFilterType() == null) return;
        // Polygon is tested before circle; a missing filter type or a shape that MapUtils cannot
        // parse leaves the map empty.
        if (inbox.isPolygon()) {
            PolygonOptions options = MapUtils.parsePolygon(inbox);
            if (options == null) return;
            getView().addPolygonToMap(options);
        }
        else if (inbox.isCircle()) {
            CircleOptions options = MapUtils.parseCircle(inbox);
            if (options == null) return;
            getView().addCircleToMap(options, getZoomLevelForCircle(options));
        }
    }

    private int getZoomLevelForCircle(CircleOptions circleOptions) {
        int zoom = 0;
        if (circleOptions != null) {
            double radius = circleOptions.getRadius();
            // Each doubling of the radius above 500 lowers the zoom by one, and any level above 2
            // then drops one more: radius 1000 gives scale 2, zoom 15, then 14; radius 500 gives
            // 16, then 15.
            double scale = radius / 500;
            zoom = (int) (16 - Math.log(scale) / Math.log(2));
        }
        if (zoom > 2) zoom = zoom - 1;
        return zoom;
    }

    void markAsRead(Inbox inbox) {
        // The priority image is set at once; the view hears the message is read when any response
        // arrives, and isSuccessful is only logged.
        getView().updatePriorityView(inbox.getPriorityEnum().getResourceImg());
        apiService.markMessageAsRead(inbox.getId())
                .compose(this::applySchedulers)
        .subscribe(readResponse -> {
            Log.i("MARK READ", String.valueOf(readResponse.isSuccessful()));
            getView().markMessageAsRead(inbox);
        }, Throwable::printStackTrace);
    }

    void retrieveBranding() {
        brandingRepository.getBranding()
                .subscribe(branding -> {
                    getView().updateLogoView(
                            branding.getLogo(),
                            branding.getTextBelowLogo() != null ? branding.getTextBelowLogo() : "",
                            Color.parseColor(branding.getTextColor() != null ? branding.getTextColor() : "#000000")
                    );
                }, Throwable::printStackTrace);
    }

}
