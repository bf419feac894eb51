/*
 * Reads the saved language on every wrap. When a language is set, it builds a new context from a
 * copy of the base configuration, so the base's own configuration stays unchanged.
 */
package app.core

import android.content.Context
import android.content.res.Configuration
import android.preference.PreferenceManager
import java.util.Locale

/**
 * Wraps an activity's base context so that it speaks the language chosen in the settings ("app_language");
 * "default" or no choice keeps the system's.
 */
object LocaleContextWrapper {
    @JvmStatic
    fun wrap(base: Context): Context {
        val language = PreferenceManager.getDefaultSharedPreferences(base).getString("app_language", "default")
        if (language.isNullOrEmpty() || language == "default") {
            return base
        }
        val configuration = Configuration(base.resources.configuration)
        // Any other stored value is passed to Locale unchanged as a language code.
        configuration.setLocale(Locale(language))
        return base.createConfigurationContext(configuration)
    }
}
