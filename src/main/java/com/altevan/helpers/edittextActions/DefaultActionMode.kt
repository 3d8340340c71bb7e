/*
 * Implements ActionMode.Callback with no behavior; because onCreateActionMode returns false, the
 * framework cancels any action mode started with this callback, so no menu appears.
 */
package com.altevan.helpers.edittextActions

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

class DefaultActionMode : ActionMode.Callback {

    override fun onCreateActionMode(mode: ActionMode, menu: Menu) = false

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem) = false

    override fun onDestroyActionMode(mode: ActionMode) {}
}
