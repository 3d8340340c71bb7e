/*
 * Shows the first timer tutorial page. It fills a data-bound layout with fixed texts and a logo,
 * and passes Continue taps to the host. Taps on the heading open a web page tinted with the
 * branding background color. The host must implement Tutorial1Callback, which is captured in
 * onAttach, and the fragment is announced on RxBus once its view is built.
 */
package com.ixvirio.raveguardian.mvp.timerTutorial

import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hwangjr.rxbus.RxBus
import com.altevan.helpers.ViewBackgroundGradientUtil
import com.altevan.helpers.openInBrowser
import com.altevan.helpers.toUri
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.databinding.FragmentTimerTutorialBinding
import com.ixvirio.raveguardian.di.Injection
import com.ixvirio.raveguardian.utils.getColor

class TutorialTimer1Fragment : Fragment() {
    private var callback: Tutorial1Callback? = null
    private lateinit var screen: FragmentTimerTutorialBinding

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host does not implement Tutorial1Callback; a
        // null context leaves callback null.
        callback = context as Tutorial1Callback?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        screen = DataBindingUtil.inflate(inflater, R.layout.fragment_timer_tutorial, container, false)
        return screen.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        screen.timerTutorialTitle.setText(R.string.timer_tutorial1_title)
        screen.timerTutorialHeading.setText(R.string.timer_tutorial_heading)
        screen.timerTutorialLogo.setImageResource(R.drawable.ic_timer_start_wv)
        screen.timerTutorialBody.setText(R.string.timer_tutorial1_body)
        screen.timerTutorialContinue.setText(R.string.action_continue)
        screen.timerTutorialContinue.setOnClickListener { onContinueClick() }

        // Hex string of the primary color, e.g. 0xFF3F51B5 becomes "ff3f51b5"; it is the fallback
        // handed to getBackgroundColorOr.
        val colorPrimary = Integer.toHexString(getColor(R.color.colorPrimary))
        // Opens the user page in the browser, tinted with the branding background color
        screen.timerTutorialHeading.setOnClickListener {
            // A new subscription is made on every tap, and the browser opens once for each
            // branding value emitted.
            Injection.repo()
                    .provideBrandingRepository()
                    .branding
                    .map { it.getBackgroundColorOr(colorPrimary) }
                    .subscribe { backgroundColor ->
                        openInBrowser("https://www.vendor.example/app-user"
                                .toUri(),
                                ViewBackgroundGradientUtil.getHexColor(backgroundColor, 0))
                    }
        }

        // Posts this fragment under the tag each time the view is created, so subscribers receive
        // it again after every recreation.
        RxBus.get().post("TAG_TUTORIAL_TIMER", this)
    }

    private fun onContinueClick() {
        // Does nothing when no callback was attached.
        callback?.nextIsTutorial2()
    }

    interface Tutorial1Callback {
        fun nextIsTutorial2()
    }
}
