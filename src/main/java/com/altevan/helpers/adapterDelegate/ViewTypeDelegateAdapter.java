/*
 * Contract for a delegate that creates and binds RecyclerView view holders for items of one
 * ViewType.
 */
package com.altevan.helpers.adapterDelegate;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface ViewTypeDelegateAdapter {

    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    void onBindViewHolder(RecyclerView.ViewHolder holder, ViewType item, int position);
}
