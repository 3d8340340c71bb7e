/*
 * Receives edit and delete taps from list rows, along with the tapped view, the item and the row's
 * holder.
 */
package com.ixvirio.raveguardian.mvp.sectionDetail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface ActionsCallback<I> {
    void edit(View view, I item, RecyclerView.ViewHolder holder);
    void delete(View view, I item, RecyclerView.ViewHolder holder);
}
