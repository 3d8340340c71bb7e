/*
 * Shows a dialog that the user cannot cancel, offering three region choices (US, Canada, other)
 * during registration. Its inputs are a preset country code, a previous org location and a country
 * list, put into its arguments by newInstance. Each choice stores the matching list entry as the
 * selected country and saves a colo and org location through CountryStorage. It then reports the
 * choice to the target fragment and dismisses. The back key and back arrow instead dismiss and
 * report a back press to the same target fragment.
 */
package com.ixvirio.raveguardian.mvp.register.last_chance;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.mvp.register.countrySelection.CountryStorage;
import com.ixvirio.raveguardian.mvp.register.mobile.data.Country;
import com.ixvirio.raveguardian.mvp.register.mobile.data.CountrySelected;
import com.ixvirio.raveguardian.utils.StringUtils;

import java.util.ArrayList;
import java.util.Objects;

import timber.log.Timber;

public class LastChanceDialogFragment extends DialogFragment {

    private static final String EXTRA_COUNTRY_LIST = "EXTRA_COUNTRY_LIST";
    private static final String COUNTRY_CODE = "countrySelectedCode";
    private static final String PREVIOUS_ORG_LOCATION = "orgLocation";

    private String mPreviousOrgLocation;
    private String mCountryCode;
    private ArrayList<Country> countries;

    public LastChanceDialogFragment() {
    }

    /**
     * Puts the three values in the arguments Bundle so they survive re-creation of the fragment;
     * onViewCreated reads them back under the same keys.
     */
    public static LastChanceDialogFragment newInstance(String countrySelectedCode, String orgLocation, ArrayList<Country> countries) {
        LastChanceDialogFragment frag = new LastChanceDialogFragment();
        Bundle args = new Bundle();
        args.putString(COUNTRY_CODE, countrySelectedCode);
        args.putString(PREVIOUS_ORG_LOCATION, orgLocation);
        args.putParcelableArrayList(EXTRA_COUNTRY_LIST, countries);
        frag.setArguments(args);
        return frag;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog_Alert);
        // Touching outside or pressing back does not dismiss the dialog by itself; back is handled
        // by the key listener set in onViewCreated.
        setCancelable(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.dialog_register_last_chance, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayout usParent = view.findViewById(R.id.lastChanceUsParent);
        LinearLayout canadaParent = view.findViewById(R.id.lastChanceCanadaParent);
        LinearLayout otherParent = view.findViewById(R.id.lastChanceOtherParent);

        if (this.getArguments() != null) {
            mCountryCode = getArguments().getString(COUNTRY_CODE);
            mPreviousOrgLocation = getArguments().getString(PREVIOUS_ORG_LOCATION);
            countries = getArguments().getParcelableArrayList(EXTRA_COUNTRY_LIST);
        }

        // Missing or blank values fall back to "US", so mCountryCode is never null when the Other
        // handler and updateSelectedCountry use it.
        mCountryCode = StringUtils.isNullOrBlank(mCountryCode) ? "US" : mCountryCode;
        mPreviousOrgLocation = StringUtils.isNullOrBlank(mPreviousOrgLocation) ? "US" : mPreviousOrgLocation;

        Timber.e("Country Selected Banner = Country Code: %s, Colo: %s, UI: %s",
                mCountryCode,
                mPreviousOrgLocation,
                CountryStorage.get(getContext()).fetchSelectedOrgLocation());

        usParent.setOnClickListener(v -> {
                    updateSelectedCountry();
                    updateCallBack("US", "US");
                }
        );
        canadaParent.setOnClickListener(v -> {
                    updateSelectedCountry();
                    updateCallBack("CA", "CA");
                }
        );
        otherParent.setOnClickListener(v -> {
                    updateSelectedCountry();
                    // Other keeps the preset country code as the country but uses the US_OTHER
                    // flavor, which storeSelectedColo maps to the US colo.
                    updateCallBack(mCountryCode, "US_OTHER");
                }
        );

        if (getDialog() != null) {
            getDialog().setOnKeyListener((dialog, keyCode, event) -> {
                // Only the release of the back key is handled and consumed, so one press calls
                // onBackPressedHelper once; other keys return false and keep their default
                // handling.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (dialog != null) {
                        onBackPressedHelper();
                    }
                    return true;
                }
                return false;
            });

            ImageView backArrow = view.findViewById(R.id.back_arrow);
            backArrow.setOnClickListener(v -> {
                if (getDialog() != null) {
                    onBackPressedHelper();
                }
            });
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void onBackPressedHelper() {
        dismiss();
        // Throws NullPointerException if no target fragment was set, and the cast throws
        // ClassCastException if the target does not implement the listener.
        Objects.requireNonNull((OnLastChanceBannerFragmentListener) getTargetFragment()).onLastChanceDialogFragmentBackPressed();
    }

    /**
     * Storage is written before the listener runs, so the target can read the new colo and org
     * location; previousFlavor receives the org location the dialog was opened with.
     */
    private void updateCallBack(String country, String flavor) {
        storeSelectedColo(country, flavor);
        Objects.requireNonNull((OnLastChanceBannerFragmentListener) getTargetFragment()).onCountrySelectionButtonTapped(country, flavor, mPreviousOrgLocation);
        dismiss();
    }

    /**
     * Example: tapping Canada stores colo CA and org location CA, while tapping Other with preset
     * code FR stores colo US and org location US_OTHER.
     */
    private void storeSelectedColo(String country, String flavor) {

        // "Other" countries are stored under the US colo
        if (flavor.equals("US_OTHER")) {
            country = "US";
        }

        CountryStorage.get(getContext()).storeSelectedColo(country);
        CountryStorage.get(getContext()).storeSelectedOrgLocation(flavor);
    }

    public interface OnLastChanceBannerFragmentListener {
        void onLastChanceDialogFragmentBackPressed();

        void onCountrySelectionButtonTapped(String country, String flavor, String previousFlavor);
    }

    /**
     * Stores the first list entry whose code equals the preset code, not the tapped region, so
     * preset "US" stores the US entry even when Canada is tapped; with no list or no match nothing
     * is stored.
     */
    private void updateSelectedCountry() {
        if (countries != null) {
            for (Country country : countries) {
                if (country.code.equals(mCountryCode)) {
                    CountryStorage.get(getContext()).storeSelectedCountry(createDefaultCountry(country));
                    break;
                }
            }
        }
    }

    /**
     * Copies only code, name, pattern and prefix into a new CountrySelected.
     */
    private CountrySelected createDefaultCountry(Country country) {
        CountrySelected defaultCountry = new CountrySelected();
        defaultCountry.setCode(country.code);
        defaultCountry.setName(country.name);
        defaultCountry.setPattern(country.pattern);
        defaultCountry.setPrefix(country.prefix);
        return defaultCountry;
    }
}
