/*
 * Lets the user edit free-text notes for a timer and send them back, acting as the view for
 * TimerNotesPresenter. onCreate injects and attaches the presenter, fills the editor from the
 * "notes" extra, and sets a handler on the notes field that refreshes the character counter and
 * passes the text to the presenter, which can call back setNotesNormalStyle or setNotesBoldStyle.
 * Tapping the root layout hides the keyboard, and the send button posts the current text under
 * "timerNotes" and closes the screen.
 */
package com.ixvirio.raveguardian.activities.timer

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvirio.raveguardian.GuardianApplication
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.ViewIds
import com.ixvirio.raveguardian.activities.BaseActivity
import com.ixvirio.raveguardian.di.components.DashboardComponent
import com.ixvirio.raveguardian.domain.models.config.BrandingModel
import com.ixvirio.raveguardian.presenters.timer.TimerNotesPresenter
import com.ixvirio.raveguardian.views.timer.TimerNotesView
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class TimerNotesActivity : BaseActivity(), TimerNotesView {
    companion object Launcher {
        fun createIntent(context: Context): Intent {
            return Intent(context, TimerNotesActivity::class.java)
        }
    }

    @Inject
    lateinit var presenter: TimerNotesPresenter

    /**
     * Only the root-layout handler is added to this container; the other handlers in onCreate are
     * not.
     */
    private val disposables = f.a.a0.a()

    /**
     * 1. Create a scoped component to inject this instance.
     */
    private fun injectDependencies() {
        val applicationComponent = GuardianApplication.appComponent()

        val scopedComponent = DashboardComponent.builder()
                .applicationComponent(applicationComponent)
                .build()

        scopedComponent.inject(this)
    }

    override fun showBranding(brandingModel: BrandingModel) {
        brandingModel.let { applyBranding(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_timer_notes2)

        injectDependencies()

        val initialNotes: String? = intent.getStringExtra("notes")
        // When the extra is absent, the field keeps its layout default.
        initialNotes?.let { findViewById<EditText>(ViewIds.timerNotesEditText).setText(it) }

        findViewById<TextView>(ViewIds.topBarTitleTextView).text = getString(R.string.guardian_destination_title)

        // Attached after injection and after the initial text is set.
        presenter.attach(this)

        // Used only in the counter text and its accessibility label; this code does not enforce
        // the limit. For example, 12 typed characters are formatted as 12 and 1000.
        val maxTextLength = 1000

        d.f.b.d.g_2.b(findViewById<EditText>(ViewIds.timerNotesEditText)).l0 { sequence ->
            //update digits count
            findViewById<TextView>(ViewIds.timerNotesCounterTextView).let {
                it.text = String.format(getString(R.string.timer_notes_count), sequence.length,
                        maxTextLength)
                it.contentDescription =
                        String.format(getString(R.string.accessibility_notes_character_count),
                                sequence.length, maxTextLength)
            }

            // Reads the text again from the field instead of using the handler's sequence.
            val textInput = findViewById<EditText>(ViewIds.timerNotesEditText)

            presenter.onNotesChanged(g.h0.g_2.n(textInput.text.toString()))
        }

        disposables.b(
                d.f.b.c.b_2.c(findViewById<ConstraintLayout>(ViewIds.root)).l0 {
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // Uses the focused view's window token; when nothing has focus, the token
                    // passed is null.
                    imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
                }
        )

        d.f.b.c.b_2.a(findViewById<ImageButton>(ViewIds.sendButton))
                .w0(800, TimeUnit.MILLISECONDS)
                .l0 {
                    //send notes
                    d.d.a.b_2.a().h("timerNotes",
                            findViewById<EditText>(ViewIds.timerNotesEditText).text.toString())

                    finish()
                }
    }

    override fun setNotesNormalStyle() {
        findViewById<EditText>(ViewIds.timerNotesEditText).setTypeface(null, Typeface.NORMAL)
    }

    override fun setNotesBoldStyle() {
        findViewById<EditText>(ViewIds.timerNotesEditText).setTypeface(null, Typeface.ITALIC)
    }

}
