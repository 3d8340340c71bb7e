/*
 * Shows a single title and time for today's schedule. The title comes from the arguments set by
 * newInstance. updateSchedule needs the binding made in onCreateView and either fills in the time
 * or hides both views.
 */
package com.ixvirio.raveguardian.mvp.timerSchedule

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.databinding.FragmentScheduleTodayBinding

class ScheduleTodayFragment : Fragment() {

    /**
     * Set in onCreateView; calling updateSchedule before that throws because the property is
     * lateinit.
     */
    private lateinit var screen: FragmentScheduleTodayBinding

    companion object {

        private const val EXTRA_TITLE = "extra_title"

        fun newInstance(title: String): ScheduleTodayFragment {
            val fragment = ScheduleTodayFragment()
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
        screen = DataBindingUtil.inflate(inflater, R.layout.fragment_schedule_today, container, false)

        return screen.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // There is no fallback here: without a title argument the text is set to null.
        screen.title.text = arguments?.getString(EXTRA_TITLE)
    }

    fun updateSchedule(adapterData: ScheduleAdapterData?) {

        // A null value means there is no entry for today, so the time and the title are both
        // hidden; a later non-null value shows them again.
        if (adapterData == null) {
            screen.time.visibility = View.GONE
            screen.title.visibility = View.GONE
        }
        else {
            screen.time.visibility = View.VISIBLE
            screen.title.visibility = View.VISIBLE
            screen.time.text = adapterData.time
        }
    }
}
