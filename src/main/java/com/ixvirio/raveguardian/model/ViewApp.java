/*
 * Gson-mapped pair of app details and a location, with value equality over both fields.
 */
package com.ixvirio.raveguardian.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class ViewApp {
    @SerializedName(alternate = "app", value = "repo")
    @Expose
    private AppDetails app;
    @SerializedName("location")
    @Expose
    private ViewAppLocation location;

    /**
     * Labels the app field "repo" to match its JSON name.
     */
    @Override
    public String toString() {
        return "ViewApp{" +
                "repo=" + app +
                ", location='" + location + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ViewApp viewApp = (ViewApp) o;
        return Objects.equals(app, viewApp.app) &&
                Objects.equals(location, viewApp.location);
    }

    @Override
    public int hashCode() {
        return Objects.hash(app, location);
    }

    public AppDetails getApp() {
        return app;
    }

    public void setApp(AppDetails app) {
        this.app = app;
    }

    public ViewAppLocation getLocation() {
        return location;
    }

    public void setLocation(ViewAppLocation location) {
        this.location = location;
    }
}
