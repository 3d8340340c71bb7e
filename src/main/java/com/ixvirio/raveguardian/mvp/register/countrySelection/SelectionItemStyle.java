/*
 * Remembers which adapter position was tapped and colors that row differently when it is bound,
 * notifying both the old and the new position so each is rebound.
 */
package com.ixvirio.raveguardian.mvp.register.countrySelection;

import android.support.v7.widget.RecyclerView;

class SelectionItemStyle {
    private RecyclerView.Adapter<CountriesAdapter.CountryViewHolder> mAdapter;
    /**
     * -1 means no row has been selected yet, so no bound position matches it.
     */
    private int mSelectedItemPos = -1;

    public SelectionItemStyle(RecyclerView.Adapter<CountriesAdapter.CountryViewHolder> adapter) {
        mAdapter = adapter;
    }

    public void updatePosition(int newPos) {
        int prevPost = mSelectedItemPos;

        mSelectedItemPos = newPos;

        mAdapter.notifyItemChanged(prevPost);
        mAdapter.notifyItemChanged(mSelectedItemPos);
    }

    public void updateStyle(CountriesAdapter.CountryViewHolder holder, int position) {
        if (position == mSelectedItemPos) {
            holder.colorViews();
        } else {
            holder.clearColor();
        }
    }
}
