/*
 * Shows a filterable country list in a RecyclerView and reports taps through CountryCallback. The
 * full list lives in mCountries and the shown list in mCountryListFiltered. The shown list is
 * either the same list object or a sorted, prefix-filtered copy, and filter swaps between them and
 * dispatches a DiffUtil result. A SelectionItemStyle tracks the tapped row position and recolors
 * rows as they are bound.
 */
package com.ixvirio.raveguardian.mvp.register.countrySelection;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.databinding.CountryItemLayoutBinding;
import com.ixvirio.raveguardian.mvp.register.mobile.data.Country;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class CountriesAdapter extends RecyclerView.Adapter<CountriesAdapter.CountryViewHolder> {

    private CountryCallback mOnClickListener;
    private SelectionItemStyle mItemStyle;
    /**
     * Full list of countries; it is filled only by addAll.
     */
    private List<Country> mCountries;
    /**
     * List that is shown. It starts as the very same object as mCountries, so contents added by
     * addAll appear without a separate assignment.
     */
    private List<Country> mCountryListFiltered;

    public CountriesAdapter(CountryCallback onClickListener) {
        mOnClickListener = onClickListener;

        mCountries = new ArrayList<>();
        mCountryListFiltered = mCountries;
        mItemStyle = new SelectionItemStyle(this);
    }

    @NonNull
    @Override
    public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        CountryItemLayoutBinding layoutBinding = DataBindingUtil.inflate(inflater, R.layout.country_item_layout, parent, false);

        return new CountryViewHolder(layoutBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull CountryViewHolder holder, int position) {
        Country country = mCountryListFiltered.get(position);

        holder.bind(country);

        holder.itemView.setOnClickListener(v -> {
            mOnClickListener.onCountryClick(country);
            // getAdapterPosition is read at click time because the position passed to the bind can
            // be stale after later inserts or removals.
            mItemStyle.updatePosition(holder.getAdapterPosition());
        });

        // Applied on every bind because recycled holders keep the colors of their previous row.
        mItemStyle.updateStyle(holder, position);
    }

    @Override
    public int getItemCount() {
        return mCountryListFiltered.size();
    }

    /**
     * Replaces the contents in place without notifying; the fragment calls it before attaching the
     * adapter.
     */
    public void addAll(List<Country> moreCountries) {
        mCountries.clear();
        mCountries.addAll(moreCountries);
    }

    /**
     * Expects lowercase input, since only the country name is lowercased before the prefix check.
     * For example, "ca" matches "Canada" but "Ca" matches nothing. Matches are sorted by Country's
     * natural ordering.
     */
    public void filter(String charString) {
        // The list currently shown is the old side of the diff
        List<Country> previousList = mCountryListFiltered;
        if (charString.isEmpty()) {
            mCountryListFiltered = mCountries;
        } else {
            mCountryListFiltered = Observable.fromIterable(mCountries)
                    .filter(country -> country.name.toLowerCase().startsWith(charString))
                    .toSortedList().blockingGet();
        }

        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return previousList.size();
            }

            @Override
            public int getNewListSize() {
                return mCountryListFiltered.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // Items are matched by name and contents by equals, letting DiffUtil animate the
                // rows that stay, leave or arrive.
                return previousList.get(oldItemPosition).name
                        .equals(mCountryListFiltered.get(newItemPosition).name);
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return previousList.get(oldItemPosition)
                        .equals(mCountryListFiltered.get(newItemPosition));
            }

            @Nullable
            @Override
            public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                return super.getChangePayload(oldItemPosition, newItemPosition);
            }
        }).dispatchUpdatesTo(this);

        // This reference check is true only for empty input, when the full list is shown again,
        // and in that case every row is also rebound.
        if(mCountries == mCountryListFiltered){
            notifyDataSetChanged();
        }
    }

    static class CountryViewHolder extends RecyclerView.ViewHolder {
        private CountryItemLayoutBinding screen;

        CountryViewHolder(CountryItemLayoutBinding layout) {
            super(layout.getRoot());
            screen = layout;
        }

        void bind(Country country) {
            screen.countryName.setText(country.name);
            screen.countryPrefix.setText(country.prefix);
        }

        /**
         * Marks the selected row in the primary color; clearColor restores the separate country
         * and prefix colors.
         */
        public void colorViews() {
            int color = ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary);

            screen.countryName.setTextColor(color);
            screen.countryPrefix.setTextColor(color);
        }

        public void clearColor() {
            int prefixColor = ContextCompat.getColor(itemView.getContext(), R.color.prefix_color);
            int countryColor = ContextCompat.getColor(itemView.getContext(), R.color.country_color);

            screen.countryName.setTextColor(countryColor);
            screen.countryPrefix.setTextColor(prefixColor);
        }
    }

    interface CountryCallback {
        void onCountryClick(Country country);
    }
}
