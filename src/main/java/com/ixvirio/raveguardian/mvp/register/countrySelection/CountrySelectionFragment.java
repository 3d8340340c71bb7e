/*
 * A full-screen country picker in the registration flow. It takes a country list from its
 * arguments and shows it through CountriesAdapter, with a search box that filters as the user
 * types. A tapped country is posted on RxBus under COUNTRY_SELECTED_TAG. After a tap a 500 ms
 * CountDownTimer runs, and when its expired LiveData turns true the fragment hides the keyboard
 * and triggers the activity's back handling. The close button does the same at once. The timer
 * follows the fragment lifecycle and is also stopped when the view is destroyed.
 */
package com.ixvirio.raveguardian.mvp.register.countrySelection;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hwangjr.rxbus.RxBus;
import com.altevan.helpers.KeyboardUtils;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.data.RegisterDataTitle.RegisterData;
import com.ixvirio.raveguardian.databinding.FragmentCountrySelectionBinding;
import com.ixvirio.raveguardian.domain.timer.CountDownTimer;
import com.ixvirio.raveguardian.mvp.alerts.recycler_helper.RecyclerScrollListener;
import com.ixvirio.raveguardian.mvp.base.BaseFragment;
import com.ixvirio.raveguardian.mvp.register.RegisterActivity;
import com.ixvirio.raveguardian.mvp.register.mobile.data.Country;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class CountrySelectionFragment extends BaseFragment implements RegisterActivity.RegisterDataInterface {
    private static final String EXTRA_COUNTRY_LIST = "EXTRA_COUNTRY_LIST";
    public static final String COUNTRY_SELECTED_TAG = "COUNTRY_SELECTED_TAG";

    private CountriesAdapter mAdapter;
    private CountDownTimer closeFragmentTimer;
    private FragmentCountrySelectionBinding screen;

    /**
     * Countries travel as a parcelable list in the arguments, which the framework restores on
     * recreation; onCreateView reads them back and throws if the arguments are missing.
     */
    public static CountrySelectionFragment newInstance(ArrayList<Country> countries) {
        Bundle args = new Bundle();
        CountrySelectionFragment fragment = new CountrySelectionFragment();
        args.putParcelableArrayList(EXTRA_COUNTRY_LIST, countries);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets a half-second delay between a tap and closing. Expiry is observed as LiveData bound
        // to this fragment, so it is delivered only while the fragment is at least started.
        closeFragmentTimer = new CountDownTimer();
        closeFragmentTimer.setTimeUnit(TimeUnit.MILLISECONDS);
        closeFragmentTimer.setTime(500L);
        closeFragmentTimer.getExpired().observe(this, expired -> {
            if (expired != null && expired) {
                closeFragment();
            }
        });

        // Registered as a lifecycle observer so the timer receives this fragment's lifecycle
        // events.
        getLifecycle().addObserver(closeFragmentTimer);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        screen = DataBindingUtil.inflate(inflater, R.layout.fragment_country_selection, container, false);

        // Each tap publishes the country and restarts the close timer, so rapid taps keep
        // resetting the 500 ms delay.
        mAdapter = new CountriesAdapter(country -> {
            RxBus.get().post(COUNTRY_SELECTED_TAG, country);
            closeFragmentTimer.restart();
        });

        // Must run before setAdapter, since addAll does not notify the adapter.
        mAdapter.addAll(Objects.requireNonNull(getArguments()).getParcelableArrayList(EXTRA_COUNTRY_LIST));

        screen.countrySelectionList.setAdapter(mAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(Objects.requireNonNull(getActivity()).getApplicationContext());
        screen.countrySelectionList.setLayoutManager(layoutManager);

        screen.countrySelectionList.addItemDecoration(new DividerItemDecoration(screen.countrySelectionList.getContext(),
                layoutManager.getOrientation()));

        RecyclerScrollListener scrollListener = new RecyclerScrollListener();
        // Any scroll state change hides the soft keyboard.
        scrollListener.setOnRecyclerScrolledListener(newState -> KeyboardUtils.hideKeyboard(getActivity()));
        screen.countrySelectionList.addOnScrollListener(scrollListener);

        screen.closeCountrySelection.setOnClickListener(v -> closeFragment());

        return screen.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        closeFragmentTimer.stop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        screen.search.addTextChangedListener(filter);
        screen.search.requestFocus();
        // The Enter and search keys only hide the keyboard and are consumed; the current filter
        // text stays.
        screen.search.setOnKeyListener((v, keyCode, event) -> {
            if ((keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_SEARCH)) {
                KeyboardUtils.hideKeyboard(getActivity());
                return true;
            }
            return false;
        });
    }

    private TextWatcher filter = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Skips text events that arrive while no adapter has been built.
            if (mAdapter == null) {
                return;
            }

            // Lowercased here because the adapter's prefix match lowercases only the country
            // names.
            mAdapter.filter(s.toString().toLowerCase());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @NonNull
    @Override
    public RegisterData getTitle() {
        return new RegisterData(false, getString(R.string.mobile_number));
    }

    @NonNull
    @Override
    public RegisterData getMessage() {
        return new RegisterData(false, getString(R.string.phone_number_text));
    }

    /**
     * Does nothing while detached from an activity; otherwise closing is left to the activity's
     * back handling.
     */
    private void closeFragment() {
        if (getActivity() != null) {
            KeyboardUtils.hideKeyboard(getActivity());
            getActivity().onBackPressed();
        }
    }
}
