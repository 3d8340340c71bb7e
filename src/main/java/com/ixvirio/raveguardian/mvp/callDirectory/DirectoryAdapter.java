/*
 * Holds the directory rows for a RecyclerView and binds each DirectoryItem into an inflated
 * directory_content_item layout. setList replaces the whole list and redraws it, and add appends
 * one item. Every row's tap goes to the single listener set through setItemClickListener, with the
 * row position and its item.
 */
package com.ixvirio.raveguardian.mvp.callDirectory;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.databinding.DirectoryContentItemBinding;
import com.ixvirio.raveguardian.mvp.callDirectory.model.DirectoryItem;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class DirectoryAdapter extends RecyclerView.Adapter<DirectoryAdapter.ViewHolder> {
    private List<DirectoryItem> itemList = new ArrayList<>();
    private DirectoryItemClickListener mClickListener;

    @NonNull
    @Override
    public DirectoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        DirectoryContentItemBinding screen =
                DataBindingUtil.inflate(
                        inflater, R.layout.directory_content_item, viewGroup, false);
        return new ViewHolder(screen);
    }

    @Override
    public void onBindViewHolder(@NonNull DirectoryAdapter.ViewHolder viewHolder, int i) {
        viewHolder.bind(itemList.get(i));
    }

    /**
     * The incoming list is copied into itemList, so later changes to the caller's list do not
     * reach the adapter. A null list leaves the adapter empty. Each stored item is logged.
     */
    void setList(Context context, List<DirectoryItem> list) {
        itemList.clear();

        if (list != null) {
            itemList.addAll(list);
            for (DirectoryItem item : list) {
                Timber.i(
                        "Stored Item - ID: %s, Phone number: %s, Title: %s, body: %s ",
                        item.getId(), item.getPhoneNumber(), item.getTitle(), item.getBody());
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Adds an item to the underlying list and refreshes the ui.
     * @param item new item to be added to list.
     * @return true if item added
     */
    public boolean add(DirectoryItem item) {
        // ArrayList.add always returns true, so every call redraws the whole list.
        boolean added = itemList.add(item);
        if (added) {
            notifyDataSetChanged();
        }
        return added;
    }

    void setItemClickListener(DirectoryItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public DirectoryItem getItemAt(int i) {
        return itemList.get(i);
    }

    public interface DirectoryItemClickListener {
        void onClickDo(int i, DirectoryItem item);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        DirectoryContentItemBinding screen;

        ViewHolder(@NonNull DirectoryContentItemBinding screen) {
            super(screen.getRoot());
            this.screen = screen;
        }

        /**
         * The click lambda reads the position at tap time, so it stays correct after rows move. A
         * listener must be set before the first tap. executePendingBindings applies the binding
         * now rather than on the next frame.
         */
        void bind(DirectoryItem item) {
            screen.setItem(item);
            itemView.setOnClickListener(
                    view -> mClickListener.onClickDo(getAdapterPosition(), item));
            screen.executePendingBindings();
        }
    }
}
