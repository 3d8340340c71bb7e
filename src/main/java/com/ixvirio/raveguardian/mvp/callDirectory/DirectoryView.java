/*
 * Callbacks the presenter uses to toggle the progress indicator and deliver directory entries.
 */
package com.ixvirio.raveguardian.mvp.callDirectory;

import com.ixvirio.raveguardian.mvp.callDirectory.model.DirectoryItem;

import java.util.List;

interface DirectoryView {
    void showProgressView(boolean enabled);
    void setDirectoryCategory(boolean fromCache, List<DirectoryItem> list);
}
