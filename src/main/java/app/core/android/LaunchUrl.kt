package app.core.android

import android.net.Uri
import androidx.fragment.app.Fragment

fun Fragment.launchUrl(url: String) {
    // The fragment's context is null while it is not attached, and then this throws.
    CustomTabs.createIntent().launchUrl(context!!, Uri.parse(url))
}
