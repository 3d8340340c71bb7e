/*
 * Keeps the user's texts for custom fields as one list with at most one entry per field number,
 * ordered by number. Each change builds a fresh list from getItems and hands the whole list to
 * store.
 */
package com.ixvirio.raveguardian.data.myProfile;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the user's custom field texts, at most one per field number, sorted by number.
 */
public class CustomFieldDescriptionStorage extends BaseStorage<CustomFieldsDescription> {
    private static final String CUSTOM_FIELD_DESCRIPTION_KEY = "custom_field_description_key";

    public CustomFieldDescriptionStorage(Context context) {
        super(context);
    }

    /**
     * Stores the description in place of the one with the same number.
     */
    @Override
    public void add(CustomFieldsDescription description) {
        // Dropping any entry with this number first makes add replace it. With stored numbers 1
        // and 3, adding a new 3 gives 1 then the new 3, and adding 2 gives 1, 3, 2, which the sort
        // turns into 1, 2, 3.
        List<CustomFieldsDescription> items = withoutNumber(description.getNumber());
        items.add(description);
        Collections.sort(items);
        store(items);
    }

    public void removeByNumber(int number) {
        store(withoutNumber(number));
    }

    private List<CustomFieldsDescription> withoutNumber(int number) {
        List<CustomFieldsDescription> items = new ArrayList<>();
        for (CustomFieldsDescription item : getItems()) {
            if (item.getNumber() != number) {
                items.add(item);
            }
        }
        return items;
    }

    @Override
    protected Type getListType() {
        // The anonymous TypeToken subclass keeps the ArrayList element type, which plain generics
        // lose at runtime.
        return new TypeToken<ArrayList<CustomFieldsDescription>>() {
        }.getType();
    }

    @Override
    protected String withKey() {
        return CUSTOM_FIELD_DESCRIPTION_KEY;
    }
}
