/*
 * Sets up a PiracyChecker to verify the app through Google Play licensing and to show its outcome
 * as a full activity. The license string is reversed at runtime before it is passed on.
 */
package app.ui

import com.github.javiersantos.piracychecker.PiracyChecker
import com.github.javiersantos.piracychecker.enums.Display

object PiracyCheckerConfig {
    fun configureChecker(checker: PiracyChecker) {
        // the value is kept reversed in the source
        checker.enableGooglePlayLicensing("BAQADIw9519Kavw37RHGLO5hE75/LyRtm8S9O7JyPUi/c1WjHqLkexhNmQ/UBys6edII4cmG5oJDDWUumLDTq18zt9jjizOktpiQ2j5nK5EF+Hd1I9dqrDFRLzX0XmgroouUU1NjEcO/umBLs/zVE6MzDPBqt3KqIIWOkKyMYSmktTaILKI/jLmfTT1vMy59f+Bhg+S6xw60v0BfvMb30vbxF6vCpmk4eDXjzpnbEXgKx4O1xpD1h0F8JieTXdd7caf+aDu8mzhLk9xVGr+V5bAGxv5jZAEcm72xbLc5e2LBzIRegiYakzlSwEYxB76zoVlju0u4seOmRPykpFjyXUoC8CBgAEQACKgCBIIMA8QACOAAFEQAB0w9GikhqkgBNAjIBIIM".reversed())
        // Display.ACTIVITY makes the checker report a failed check in its own activity rather than
        // in a dialog.
        checker.display(Display.ACTIVITY)
    }
}
