/*
 * Gson fills this list from the JSON "countries" array. The list stays null when that key is
 * absent.
 */
package com.ixvirio.raveguardian.mvp.register.mobile.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Countries {

    @SerializedName("countries")
    @Expose
    public List<Country> countries = null;

}
