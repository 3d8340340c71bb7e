/*
 * Identifies an organization by numeric id and display name, as mapped by Gson, with value
 * equality over both fields so two objects with the same id but different names are not equal.
 */
package com.ixvirio.raveguardian.model;

import com.annimon.stream.Optional;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Organization {
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;

    public Organization(long id) {
        this(id, null);
    }

    public Organization(long id, String name) {
        this.id = id;
        // A null name is stored as "", so getName never returns null for objects built here; Gson
        // deserialization bypasses this constructor.
        this.name = Optional.ofNullable(name).orElse("");
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Organization that = (Organization) o;
        return id == that.id &&
                Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {

        return Objects.hash(id, name);
    }
}
