/*
 * Keeps a text view showing the running timer's countdown while a lifecycle owner is started.
 * Construction stores the text view and the application context, and paints the stored countdown
 * at once. onStart starts TimerService and binds to it, but only when a context is set and a timer
 * is active. On connection, the binder's ticks are observed on the main thread and formatted into
 * the text view. onStop disposes the subscription and unbinds, and a later onStart binds again.
 */
package com.ixvirio.raveguardian.mvp.timerMap

import android.arch.lifecycle.DefaultLifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.widget.TextView
import com.ixvirio.raveguardian.di.Injection
import com.ixvirio.raveguardian.mvp.timer.model.TimerStoredData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Shows the running timer's countdown in a text view while its owner is started: makes sure [TimerService]
 * counts down (started in the foreground while a timer is active) and binds to it for the ticks.
 */
class TimerServiceCountdown() : DefaultLifecycleObserver, ServiceConnection {

    private var context: Context? = null
    private var textView: TextView? = null
    private var ticks: Disposable? = null
    /**
     * Records bindService's result, so unbindService runs only after a successful bind; unbinding
     * a connection that was never bound throws IllegalArgumentException.
     */
    private var bound = false

    constructor(textView: TextView) : this() {
        setTextView(textView)
        // The application context keeps the bound connection independent of the view's activity.
        setContext(textView.context.applicationContext)
    }

    fun setContext(context: Context) {
        this.context = context
    }

    fun setTextView(textView: TextView) {
        this.textView = textView
        // Paints the stored value right away, before the service delivers its first tick.
        show(Injection.repo().timerStorageSocial().getCountdown())
    }

    override fun onStart(owner: LifecycleOwner) {
        // Built with the no-argument constructor and never given a context, the observer does
        // nothing on start.
        val context = context ?: return
        if (!TimerStoredData.isActive()) return
        TimerService.startForegroundService(context)
        bound = context.bindService(Intent(context, TimerService::class.java), this, Context.BIND_AUTO_CREATE)
    }

    override fun onStop(owner: LifecycleOwner) {
        ticks?.dispose()
        ticks = null
        if (bound) {
            context?.unbindService(this)
            bound = false
        }
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        val binder = service as? TimerBinder ?: return
        // Dropping any earlier subscription keeps a reconnect from leaving two streams writing to
        // the view.
        ticks?.dispose()
        ticks = binder.observe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::show) { }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        ticks?.dispose()
        ticks = null
    }

    private fun show(millisUntilFinished: Long) {
        if (!TimerStoredData.isActive()) return
        // 3,723,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3723 % 60 = 3 seconds, shown as
        // "01:02:03". Hours are not wrapped, so 25 hours shows as "25:00:00".
        val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
        textView?.text = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
    }
}
