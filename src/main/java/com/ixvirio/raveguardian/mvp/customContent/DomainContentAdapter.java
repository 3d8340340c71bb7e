/*
 * Feeds content items to a RecyclerView through data binding, one inflated layout per row, and
 * reports row taps to a listener given at construction. The adapter owns its list: setItems copies
 * the given list in and refreshes every row, while add appends one item and notifies only that
 * insertion.
 */
package com.ixvirio.raveguardian.mvp.customContent;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.databinding.DomainContentItemBinding;
import com.ixvirio.raveguardian.mvp.customContent.model.DomainContentItem;

import java.util.ArrayList;
import java.util.List;

public class DomainContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<DomainContentItem> mItems = new ArrayList<>();
    private DomainListener domainListener;

    DomainContentAdapter(DomainListener domainListener) {
        this.domainListener = domainListener;
    }

    @Override
    @NonNull
    public DomainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        DomainContentItemBinding screen = DataBindingUtil.inflate(inflater, R.layout.domain_content_item, parent, false);
        return new DomainViewHolder(screen);
    }

    /**
     * The cast holds because onCreateViewHolder only creates DomainViewHolder instances.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((DomainViewHolder) holder).bind(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public void add(DomainContentItem item) {
        mItems.add(item);
        // Position of the new last element: with 3 items before the add, it is 3.
        notifyItemInserted(mItems.size() - 1);
    }

    public void setItems(List<DomainContentItem> items) {
        mItems.clear();
        // Copies the caller's list, so later changes to it don't reach the rows.
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    interface DomainListener {
        void onLinkClicked(DomainContentItem item);
    }

    class DomainViewHolder extends RecyclerView.ViewHolder {

        private DomainContentItemBinding screen;

        DomainViewHolder(DomainContentItemBinding screen) {
            super(screen.getRoot());
            this.screen = screen;

        }

        void bind(DomainContentItem item) {
            screen.setItem(item);
            // Applies bindings now so the row is correct before layout, not on the next frame.
            screen.executePendingBindings();
            // The listener is set on every bind so a recycled view reports the item it currently
            // shows.
            screen.getRoot().setOnClickListener(view -> domainListener.onLinkClicked(item));
        }
    }
}
