/*
 * Counts the main screen's starts in the default shared preferences and, once past the threshold,
 * shows a three-button rate dialog whose rate and never buttons get the same preferences editor.
 */
package app.android.subscriber.count.core

import android.app.Activity
import android.app.AlertDialog
import android.preference.PreferenceManager
import app.core.DismissListener
import app.core.DontShowAgainListener
import app.core.RateAppListener
import it.welvania.android.subscribercount.R

/**
 * What the main screen sets up when it starts: the rate-app prompt, shown on every start from the
 * LAUNCHES_UNTIL_PROMPT-th on, until the user rates the app or asks not to be asked again ("dontshowagain").
 */
object CoreSetup {
    private const val LAUNCHES_UNTIL_PROMPT = 5

    @JvmStatic
    fun setup(activity: Activity) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
        // Once the flag is set the counter stops too, since this returns before counting.
        if (preferences.getBoolean("dontshowagain", false)) {
            return
        }
        // The count is taken before the check: with 4 stored, this start saves 5 and shows the
        // dialog, and later starts keep counting and showing it.
        val launches = preferences.getInt("launch_count", 0) + 1
        val editor = preferences.edit()
        editor.putInt("launch_count", launches).apply()
        if (launches >= LAUNCHES_UNTIL_PROMPT) {
            AlertDialog.Builder(activity)
                .setTitle(R.string.rate_app_title)
                .setMessage(R.string.rate_app_message)
                .setPositiveButton(R.string.rate_app_rate, RateAppListener(activity, editor))
                .setNeutralButton(R.string.rate_app_later, DismissListener.INSTANCE)
                .setNegativeButton(R.string.rate_app_never, DontShowAgainListener(activity, editor))
                .show()
        }
    }
}
