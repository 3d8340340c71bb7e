/*
 * Drives the inbox screen: it loads the dashboard, draws inbox areas on the map and marks an inbox
 * read before opening it. loadInbox shows the loading indicator and registers the subscription
 * with addDisposable. On success it shows the dashboard, on failure it shows an empty Dashboard,
 * and loading is hidden in both cases. openInbox sends readInbox for the inbox id and, once that
 * completes, hides loading and hands the inbox to onInboxOpened.
 */
package com.ixvirio.raveguardian.mvp.inbox;

import android.util.Log;

import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.ixvirio.raveguardian.api.InboxApi;
import com.ixvirio.raveguardian.location.LocationHelper;
import com.ixvirio.raveguardian.mvp.base.RxPresenter;
import com.ixvirio.raveguardian.utils.ErrorHandler;
import com.ixvirio.raveguardian.utils.MapShapeUtils;
import com.ixvirio.raveguardian.viewmodels.Dashboard;
import com.ixvirio.raveguardian.viewmodels.Inbox;

import java.util.List;

import k.t;

public class InboxPresenter extends RxPresenter<InboxView> {
  private final InboxApi inboxApi;

  private LocationHelper locationHelper;
  private boolean shapesDrawn;

  protected InboxPresenter(InboxView view, InboxApi inboxApi, LocationHelper locationHelper) {
    super(view);
    this.inboxApi = inboxApi;
    this.locationHelper = locationHelper;
  }

  private void drawShape(Inbox inbox) {
    // Polygon is checked before circle. An inbox that is neither, or whose options MapShapeUtils
    // returns as null, draws nothing.
    if (inbox.isPolygon()) {
      PolygonOptions polygonOptions = MapShapeUtils.toPolygonOptions(inbox);

      if (polygonOptions != null) {
        getView().drawPolygon(inbox, polygonOptions);
      }

    } else if (inbox.isCircle()) {
      CircleOptions circleOptions = MapShapeUtils.toCircleOptions(inbox);

      if (circleOptions != null) {
        getView().drawCircle(inbox, circleOptions);
      }
    }
  }

  /**
   * Checks for a null view because the screen may be gone by the time the request completes.
   */
  private void hideProgress() throws Exception {
    if (getView() != null) {
      getView().showLoading(false);
    }
  }

  private void onInboxLoaded(Inbox inbox) throws Exception {
    if (getView() != null) {
      getView().onInboxOpened(inbox);
    }
  }

  private void onDashboardLoaded(Dashboard dashboard) throws Exception {
    getView().showDashboard(dashboard);
    getView().showLoading(false);
  }

  private void onDashboardError(Throwable throwable) throws Exception {
    // A failed dashboard load still gives the view an empty Dashboard, so the screen is never left
    // without one.
    getView().showLoading(false);
    getView().showDashboard(new Dashboard());
  }

  void loadInbox() {
    if (getView() != null) {
      getView().showLoading(true);
    }

    inboxApi
        .getDashboard()
        .m(disposable -> addDisposable(disposable))
        .f(t::a)
        .c(this::applySchedulers)
        .h(dashboard -> {
          onDashboardLoaded(dashboard);
        }, throwable -> {
          onDashboardError(throwable);
        });
  }

  public void drawInboxes(List<Inbox> inboxList) {
    getView().clearMap();

    Log.e("shapes", String.valueOf(inboxList.size()));
    // This local, not the field of the same name, records whether any inbox had a shape and picks
    // which view callback runs.
    boolean shapesDrawn = false;
    for (Inbox inbox : inboxList) {
      if (inbox.getShape() != null) {
        shapesDrawn = true;
        drawShape(inbox);
      }
    }

    // The view hears the outcome only when location is unavailable or the field shapesDrawn is
    // false.
    if (!locationHelper.isLocationAvailable() || !this.shapesDrawn) {
      if (shapesDrawn) {
        getView().onShapesDrawn();
      } else {
        getView().onNoShapesDrawn();
      }
    }
  }

  void openInbox(Inbox inbox) {
    if (getView() != null) {
      getView().showLoading(true);
    }

    // hideProgress and onInboxLoaded each check for a null view, since the screen may be gone when
    // the call ends. Errors go to ErrorHandler.handle.
    addDisposable(inboxApi.readInbox(inbox.getId())
        .c(completable -> applyCompletableSchedulers(completable))
        .h(this::hideProgress)
        .n(() -> onInboxLoaded(inbox), ErrorHandler::handle));
  }
}
