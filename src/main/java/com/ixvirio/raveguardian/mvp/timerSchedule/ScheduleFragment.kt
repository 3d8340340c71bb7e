/*
 * Shows a titled, vertically scrolling list of schedule rows. newInstance stores the title in the
 * arguments, onCreateView builds the binding, and onViewCreated wires the list and title. After
 * that, updateSchedule pushes rows into the adapter, so it can only run once the view exists.
 */
package com.ixvirio.raveguardian.mvp.timerSchedule

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.altevan.helpers.adapterDelegate.SpacesItemDecoration
import com.altevan.helpers.dp2px
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.databinding.FragmentScheduleBinding

class ScheduleFragment : Fragment() {

    /**
     * Assigned in onCreateView; calling updateSchedule before then throws because the property is
     * lateinit.
     */
    private lateinit var screen: FragmentScheduleBinding
    /**
     * Created once per fragment instance, so it outlives view recreation and is reattached to each
     * new RecyclerView.
     */
    private var adapter = ScheduleAdapter()

    companion object {

        private const val EXTRA_TITLE = "extra_title"

        fun newInstance(title: String): ScheduleFragment {
            val fragment = ScheduleFragment()
            val args = Bundle()
            args.putString(EXTRA_TITLE, title)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        screen = DataBindingUtil.inflate(inflater, R.layout.fragment_schedule, container, false)
        return screen.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screen.recyclerView.adapter = adapter
        screen.recyclerView.addItemDecoration(
            SpacesItemDecoration(
                16.dp2px(view.context)
            )
        )
        screen.recyclerView.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
        // Without a title argument, for example when created without newInstance, the
        // normal-operation-hours string is shown.
        screen.scheduleTitle.text = arguments?.getString(EXTRA_TITLE) ?: getString(R.string.normal_operation_hours)
    }

    fun updateSchedule(adapterData: List<ScheduleAdapterData>) {
        // An empty list hides the heading, but the empty list is still handed to the adapter
        // below.
        if (adapterData.isEmpty()) {
            screen.scheduleTitle.visibility = View.GONE
        }
        else {
            screen.scheduleTitle.visibility = View.VISIBLE
        }
        adapter.submitList(adapterData)
    }
}
