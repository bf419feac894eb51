/*
 * Stand-in for Anko's support-v4 intent helper Fragment.email(email, subject = "", text = "")
 * (org.jetbrains.anko:anko-support-v4, served by no registry here), under the name the shrunk build gave it. Only the
 * member the app calls: the Kotlin default-arguments form, whose mask bit 2 leaves the subject out and bit 4 the text.
 */
package lib.intents.android.support.fragment;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

public final class FragmentIntents {

    private FragmentIntents() {
    }

    /** Opens a mail composer addressed to email; false when no app on the device can send mail. */
    public static boolean email(Fragment fragment, String email, String subject, String text, int defaults,
                                Object unused) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        if ((defaults & 2) == 0 && subject != null && !subject.isEmpty()) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if ((defaults & 4) == 0 && text != null && !text.isEmpty()) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        if (intent.resolveActivity(fragment.requireContext().getPackageManager()) == null) {
            return false;
        }
        fragment.startActivity(intent);
        return true;
    }
}
