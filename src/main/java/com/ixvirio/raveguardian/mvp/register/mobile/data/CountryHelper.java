/*
 * Loads the country list from a JSON string resource with one shared Gson instance and sorts it by
 * locale-aware name order. Looking a country up by code parses and sorts the whole list again on
 * each call.
 */
package com.ixvirio.raveguardian.mvp.register.mobile.data;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.utils.StringUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class CountryHelper {

    private static Gson sGson = new Gson();

    /**
     * Never returns null. A null or blank resource gives an empty list; otherwise the parsed list
     * is sorted in place with CountryNameComparator.
     */
    public static @NonNull Countries getCountryList(Context context) {
        String stringCountryCodes = context.getString(R.string.country_codes);
        Countries countries = new Countries();
        if (!StringUtils.isNullOrBlank(stringCountryCodes)) {
            List<Country> temp = sGson.fromJson(stringCountryCodes, Countries.class).countries;

            Collections.sort(temp, new CountryHelper.CountryNameComparator());
            countries.countries = temp;

            return countries;
        } else {
            countries.countries = new ArrayList<>();
            return countries;
        }
    }

    public static Country getCountryWithCode (Context context, String code) {
        List<Country> temp = new ArrayList<>(getCountryList(Objects.requireNonNull(context)).countries);
        for (int i = 0; i<temp.size(); i++) {
            if(temp.get(i).code.equals(code)) {
                return temp.get(i);
            }
        }
        // Reached when no country's code equals the given code, so callers must handle a null
        // result.
        return null;
    }

    static class CountryNameComparator implements Comparator<Country> {
        @Override
        public int compare(Country lhs, Country rhs) {

            // Uses the default-locale Collator, so names sort by language rules rather than raw
            // character values. A new Collator is fetched for every comparison.
            Collator c = Collator.getInstance();
            return c.compare(lhs.name, rhs.name);
        }
    }
}
