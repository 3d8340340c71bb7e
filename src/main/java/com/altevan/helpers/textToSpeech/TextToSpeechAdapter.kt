package com.altevan.helpers.textToSpeech

import android.app.Activity
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import java.text.BreakIterator
import java.util.Locale

/**
 * Reads a text aloud with the device's text-to-speech engine, with the play, pause and resume of a player.
 *
 * The engine starts with the adapter; once it is ready ([TextProcessingCallback.onInitComplete]) the text is given
 * to [prepare], which cuts it into sentences. The engine itself can't pause: pausing stops it and remembers the
 * sentence it was reading, which resuming reads again. Callbacks arrive on the main thread; [release] when done.
 */
class TextToSpeechAdapter(private val activity: Activity) {

    /** The engine's start and the preparation of the text. */
    interface TextProcessingCallback {
        /** The engine is ready: the text can be prepared. */
        fun onInitComplete()

        /** The text is being prepared. */
        fun onStart()

        /** The text is ready to be played. */
        fun onDone()

        /** The engine failed to start, or the text has nothing to read. */
        fun onError()
    }

    /** The reading of the text. */
    interface SpeechCallback {
        fun onStart()

        fun onPause()

        fun onComplete()

        fun onError(errorMessage: String)
    }

    private enum class EngineState { STARTING, READY, FAILED }

    private var engineState = EngineState.STARTING
    private var textProcessingCallback: TextProcessingCallback? = null
    private var speechCallback: SpeechCallback? = null

    private var sentences: List<String> = emptyList()
    /** The sentence being read, where resuming starts again. */
    private var currentSentence = 0
    private var speaking = false

    private val textToSpeech: TextToSpeech = TextToSpeech(activity) { status -> onEngineStarted(status) }

    init {
        textToSpeech.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String) {
                activity.runOnUiThread { if (speaking) currentSentence = sentenceOf(utteranceId) }
            }

            override fun onDone(utteranceId: String) {
                activity.runOnUiThread {
                    if (speaking && sentenceOf(utteranceId) == sentences.lastIndex) {
                        speaking = false
                        currentSentence = 0
                        speechCallback?.onComplete()
                    }
                }
            }

            @Deprecated("Deprecated in Java")
            override fun onError(utteranceId: String) {
                onError(utteranceId, TextToSpeech.ERROR)
            }

            override fun onError(utteranceId: String, errorCode: Int) {
                activity.runOnUiThread {
                    if (speaking) {
                        speaking = false
                        speechCallback?.onError("Text to speech failed (error $errorCode)")
                    }
                }
            }
        })
    }

    // Called on the main thread, or from the engine's constructor when the device has no engine
    private fun onEngineStarted(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            engineState = EngineState.READY
            // Unsupported languages leave the engine on its own default
            textToSpeech.setLanguage(Locale.getDefault())
            textProcessingCallback?.onInitComplete()
        } else {
            engineState = EngineState.FAILED
            textProcessingCallback?.onError()
        }
    }

    /** Sets the callback; one set after the engine has started hears how it went. */
    fun setTextProcessingCallback(callback: TextProcessingCallback) {
        textProcessingCallback = callback
        when (engineState) {
            EngineState.READY -> callback.onInitComplete()
            EngineState.FAILED -> callback.onError()
            EngineState.STARTING -> Unit
        }
    }

    fun setSpeechCallback(callback: SpeechCallback) {
        speechCallback = callback
    }

    /** Takes the text to read, cut into the sentences the engine reads one by one. */
    fun prepare(text: String) {
        textProcessingCallback?.onStart()
        stopSpeaking()
        sentences = splitIntoSentences(text)
        currentSentence = 0
        if (sentences.isEmpty()) textProcessingCallback?.onError() else textProcessingCallback?.onDone()
    }

    /** Reads the text from its start. */
    fun play() {
        if (canSpeak()) speakFrom(0)
    }

    /** Stops reading, keeping the place. */
    fun pause() {
        if (!speaking) return
        stopSpeaking()
        speechCallback?.onPause()
    }

    /** Reads on from the sentence where the reading was paused. */
    fun resume() {
        if (canSpeak()) speakFrom(currentSentence)
    }

    /** Stops reading and shuts the engine down. */
    fun release() {
        stopSpeaking()
        textToSpeech.shutdown()
    }

    private fun canSpeak(): Boolean {
        val error = when {
            engineState != EngineState.READY -> "Text to speech is not available"
            sentences.isEmpty() -> "There is no text to read"
            else -> return true
        }
        speechCallback?.onError(error)
        return false
    }

    private fun speakFrom(first: Int) {
        speaking = true
        currentSentence = first
        for (index in first until sentences.size) {
            val queueMode = if (index == first) TextToSpeech.QUEUE_FLUSH else TextToSpeech.QUEUE_ADD
            if (textToSpeech.speak(sentences[index], queueMode, null, UTTERANCE_PREFIX + index) == TextToSpeech.ERROR) {
                stopSpeaking()
                speechCallback?.onError("Text to speech failed")
                return
            }
        }
        speechCallback?.onStart()
    }

    private fun stopSpeaking() {
        speaking = false
        if (engineState == EngineState.READY) textToSpeech.stop()
    }

    private fun sentenceOf(utteranceId: String): Int =
        utteranceId.removePrefix(UTTERANCE_PREFIX).toIntOrNull() ?: -1

    // The engine takes at most getMaxSpeechInputLength() characters at once: longer sentences are cut
    private fun splitIntoSentences(text: String): List<String> {
        val maxLength = TextToSpeech.getMaxSpeechInputLength()
        val iterator = BreakIterator.getSentenceInstance(Locale.getDefault()).apply { setText(text) }
        val result = mutableListOf<String>()
        var start = iterator.first()
        var end = iterator.next()
        while (end != BreakIterator.DONE) {
            val sentence = text.substring(start, end).trim()
            if (sentence.isNotEmpty()) result += sentence.chunked(maxLength)
            start = end
            end = iterator.next()
        }
        return result
    }

    private companion object {
        const val UTTERANCE_PREFIX = "sentence_"
    }
}
