/*
 * Stores a permission level as an integer in the default shared preferences and reads it back as
 * an enum, through a Context extension property plus static wrappers for Java callers.
 */
package app.image.glide

import android.content.Context
import android.preference.PreferenceManager

object PermissionPrefs {

    var Context.permission: PermissionLevel
        get() {
            val prefs = PreferenceManager.getDefaultSharedPreferences(this)
            // A missing key or an unknown stored number maps to DEFAULT; for example, a stored 7
            // reads back as DEFAULT.
            return when (prefs.getInt("permissionLevel", 0)) {
                0 -> PermissionLevel.DEFAULT
                1 -> PermissionLevel.REMOVED_ADS
                2 -> PermissionLevel.MORE_ALERTS
                3 -> PermissionLevel.FULL_PREMIUM
                else -> PermissionLevel.DEFAULT
            }
        }
        set(value) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(this)
            prefs.edit().putInt("permissionLevel", value.value).apply()
        }

    @JvmStatic
    fun getPermissionLevel(context: Context) = context.permission

    @JvmStatic
    fun setPermissionLevel(context: Context, level: PermissionLevel) {
        context.permission = level
    }

    enum class PermissionLevel(val value: Int) {
        FULL_PREMIUM(3),
        MORE_ALERTS(2),
        REMOVED_ADS(1),
        DEFAULT(0)
    }
}
