/*
 * Exposes a row's foreground view and the delete view behind it.
 */
package com.ixvirio.raveguardian.mvp.sectionDetail.adapter;

import android.view.View;

public interface SwipableViewHolder {
    View foregroundView();
    View backgroundView();
}
