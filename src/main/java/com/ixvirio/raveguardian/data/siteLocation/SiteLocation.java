package com.ixvirio.raveguardian.data.siteLocation;

import com.google.gson.annotations.SerializedName;

/**
 * A site of the organisation; the server marks the one the user belongs to as selected.
 * An empty site (id 0) stands for none.
 */
public class SiteLocation {
    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    @SerializedName("selected")
    private boolean selected;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEmpty() {
        return id == 0;
    }
}
