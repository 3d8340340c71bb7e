package com.ixvirio.raveguardian.mvp.callDirectory.model;

import com.google.gson.annotations.SerializedName;

/**
 * A number of the organisation's call directory. Calling one that creates tickets also opens an
 * emergency ticket, with the user's location shared if they agree.
 */
public class DirectoryItem {
    @SerializedName("id")
    private long id;

    @SerializedName("title")
    private String title;

    @SerializedName("body")
    private String body;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    @SerializedName("createTickets")
    private boolean createTickets;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isCreateTickets() {
        return createTickets;
    }
}
