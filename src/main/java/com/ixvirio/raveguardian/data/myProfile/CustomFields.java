package com.ixvirio.raveguardian.data.myProfile;

import com.google.gson.annotations.SerializedName;

/**
 * A custom profile field the organisation defines (one of five, by number): its label, the text
 * shown while the user has written nothing, and its icon.
 */
public class CustomFields {
    @SerializedName("number")
    private int number;

    @SerializedName("label")
    private String label;

    @SerializedName("placeholderText")
    private String placeholderText;

    @SerializedName("iconUrl")
    private String iconUrl;

    public CustomFields(int number, String label, String placeholderText) {
        this.number = number;
        this.label = label;
        this.placeholderText = placeholderText;
    }

    public int getNumber() {
        return number;
    }

    public String getLabel() {
        return label;
    }

    public String getPlaceholderText() {
        return placeholderText == null ? "" : placeholderText;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
