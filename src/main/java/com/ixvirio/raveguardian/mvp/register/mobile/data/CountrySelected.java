/*
 * Holds a phone country's code, name, dial prefix and number pattern as a Gson record. It is
 * filled either field by field through the setters or all at once from a Country. Only code and
 * prefix have getters.
 */
package com.ixvirio.raveguardian.mvp.register.mobile.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The country the user picked for the phone number, kept in CountryStorage between launches.
 */
public class CountrySelected {

    @SerializedName("code")
    @Expose
    public String code;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("prefix")
    @Expose
    public String prefix;

    @SerializedName("pattern")
    @Expose
    public String pattern = "";

    public CountrySelected() {
    }

    public CountrySelected(Country country) {
        code = country.code;
        name = country.name;
        prefix = country.prefix;
        // Copies the pattern as it stands, so a null pattern in the Country replaces the empty
        // default.
        pattern = country.pattern;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }
}
