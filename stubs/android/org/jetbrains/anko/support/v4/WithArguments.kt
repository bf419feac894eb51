// Stand-in for Anko's org.jetbrains.anko.support.v4 `withArguments` (org.jetbrains.anko:anko-support-v4, served by
// no registry here): puts the pairs into a new Bundle and sets it as the fragment's arguments.
package org.jetbrains.anko.support.v4

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable

fun <T : Fragment> T.withArguments(vararg params: Pair<String, Any?>): T {
    val bundle = Bundle()
    for ((key, value) in params) {
        // Byte, Short and Char values reach the Serializable branch here, where Anko's bundleOf
        // stores them with putByte, putShort and putChar.
        when (value) {
            null -> bundle.putSerializable(key, null)
            is Boolean -> bundle.putBoolean(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Float -> bundle.putFloat(key, value)
            is Double -> bundle.putDouble(key, value)
            is String -> bundle.putString(key, value)
            is CharSequence -> bundle.putCharSequence(key, value)
            is Bundle -> bundle.putBundle(key, value)
            is Parcelable -> bundle.putParcelable(key, value)
            is Serializable -> bundle.putSerializable(key, value)
            else -> throw IllegalArgumentException("withArguments: unsupported type ${value.javaClass.name} for \"$key\"")
        }
    }
    arguments = bundle
    return this
}
