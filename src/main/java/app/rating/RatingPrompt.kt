package app.rating

import android.content.Context
import app.prefs.PrefKeys

/**
 * The stored state of the rate prompt: whether the user has rated (or answered the prompt), whether
 * they asked to be asked later, and how many times the exit dialog has been shown. The remote
 * screens and the exit flow read and mark it under several names.
 */
class RatingPrompt(private val context: Context) {

    var isRated: Boolean
        get() = PrefKeys.getBooleanOrDefault(context, KEY_RATED, false)
        set(value) = PrefKeys.setBoolean(context, KEY_RATED, value)

    /** Set by "ask me later": the exit flow then shows the exit dialog instead of the prompt. */
    var showExit: Boolean
        get() = PrefKeys.getBooleanOrDefault(context, KEY_ASK_LATER, false)
        set(value) = PrefKeys.setBoolean(context, KEY_ASK_LATER, value)

    /** How many times the exit dialog has been shown. */
    var showExitCount: Int
        get() = PrefKeys.getIntOrDefault(context, KEY_EXIT_COUNT, 0)
        set(value) = PrefKeys.setInt(context, KEY_EXIT_COUNT, value)

    fun markRated() {
        isRated = true
    }

    fun setRated() = markRated()

    fun markCompleted() = markRated()

    /** Called once the user has given a rating in a remote screen's rating bar. */
    fun show() = markRated()

    fun hasRated(): Boolean = isRated

    fun isCompleted(): Boolean = isRated

    fun setAskMeLater(askLater: Boolean): RatingPrompt {
        showExit = askLater
        return this
    }

    fun isShown(): Boolean = showExit

    /** The prompt may still be shown: not rated and not put off. */
    fun shouldAskRating(): Boolean = !isRated && !showExit

    /** The user turned the prompt off by rating it. */
    fun isRatingBlocked(): Boolean = isRated

    private companion object {
        const val KEY_RATED = "rating_prompt_rated"
        const val KEY_ASK_LATER = "rating_prompt_ask_later"
        const val KEY_EXIT_COUNT = "rating_prompt_exit_count"
    }
}
