/*
 * Shows the saved groups of timer entries in a full-width dialog and sends row taps and the add
 * button to the parent fragment, which must implement Callback. The list is created in
 * onCreateView and filled from the repository in onViewCreated. A confirmed delete removes the
 * same position from the adapter and from the repository, so both keep the same order.
 */
package com.ixvirio.raveguardian.mvp.timerSocial

import android.app.Dialog
import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.databinding.FragmentTimerHistorySocialBinding
import com.ixvirio.raveguardian.di.Injection

class TimerHistorySocialFragment : DialogFragment(),
        TimerHistorySocialAdapter.OnRowInteraction {

  interface Callback {
    fun onAddNoteClick()
    fun onItemClick(timerHistorySocialItem: TimerHistorySocialItem)
  }

  private val history by lazy { Injection.repo().timerHistorySocialRepository() }
  private lateinit var screen: FragmentTimerHistorySocialBinding
  private lateinit var callback: Callback
  private lateinit var socialAdapter: TimerHistorySocialAdapter

  override fun onAttach(context: Context?) {
    super.onAttach(context)
    // The cast fails unless this dialog is shown as a child of a fragment that implements
    // Callback.
    callback = parentFragment as Callback
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    screen =
        DataBindingUtil.inflate(inflater, R.layout.fragment_timer_history_social, container, false)
    socialAdapter = TimerHistorySocialAdapter(this)
    screen.list.run {
      adapter = socialAdapter
      layoutManager = LinearLayoutManager(screen.root.context, LinearLayoutManager.VERTICAL, false)
    }
    return screen.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // This runs after onCreateView, so socialAdapter is already set. The list shows the
    // repository's contents as they are when the view is built.
    socialAdapter.replace(history.items)
    screen.addGuardian.setOnClickListener { callback.onAddNoteClick() }
  }

  override fun onStart() {
    super.onStart()
    // The window size is set in onStart because the dialog from onCreateDialog exists by then. The
    // width fills the screen and the height wraps the list.
    dialog.window!!.setLayout(
        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
        android.view.ViewGroup.LayoutParams.WRAP_CONTENT
    )
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return Dialog(context, R.style.WideDialog)
  }

  override fun onDeleteClick(timerData: Int) {
    AlertDialog.Builder(context!!)
        .setMessage(getString(R.string.timer_history_remove_confirmation_dialog_guardians))
        .setPositiveButton(R.string.action_ok) { _, _ ->
          socialAdapter.remove(timerData)
          history.remove(timerData)
        }
        .setNegativeButton(R.string.action_cancel) { dialog, _ ->
          dialog.dismiss()
        }
        .show()
  }

  override fun onItemClick(timerData: TimerHistorySocialItem) {
    // The tapped entry goes straight to the parent, and the dialog stays open.
    callback.onItemClick(timerData)
  }
}
