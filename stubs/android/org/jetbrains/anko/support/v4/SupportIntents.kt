// Stand-in for Anko's org.jetbrains.anko.support.v4 `Fragment.email` (org.jetbrains.anko:anko-support-v4, served by
// no registry here): opens a mail composer addressed to email, with the subject and text when they are not empty.
package org.jetbrains.anko.support.v4

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/** False when no app on the device can send mail. */
fun Fragment.email(email: String, subject: String = "", text: String = ""): Boolean {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
    if (subject.isNotEmpty()) {
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
    }
    if (text.isNotEmpty()) {
        intent.putExtra(Intent.EXTRA_TEXT, text)
    }
    if (intent.resolveActivity(requireContext().packageManager) == null) {
        return false
    }
    startActivity(intent)
    return true
}
