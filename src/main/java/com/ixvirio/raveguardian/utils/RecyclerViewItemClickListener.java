/*
 * Callback for clicks on an Inbox list row and on its delete action.
 */
package com.ixvirio.raveguardian.utils;

import com.ixvirio.raveguardian.model.Inbox;

public interface RecyclerViewItemClickListener {
    void onItemClicked(int id, Inbox inbox);
    void onItemDeleteClicked(Inbox inbox);
}
