/*
 * Opens a help-center screen limited to one article category, passing a preset configuration so
 * that any support request started there carries a fixed subject and tags.
 */
package app.menu.listeners

import androidx.preference.Preference
import it.welvania.android.subscribercount.ui.menu.MenuFragment
import zendesk.support.guide.HelpCenterActivity
import zendesk.support.request.RequestActivity

class FeedbackClickListener(private val menuFragment: MenuFragment) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference?): Boolean {
        val requestActivityConfig = RequestActivity.builder()
                .withRequestSubject("Subscriber Counter Android Question")
                .withTags("android", "mobile", "1333", "8.0.13-1333-RELEASE")
                .config()
        // The !! on context throws when the fragment is not attached to a host.
        HelpCenterActivity.builder()
                .withArticlesForCategoryIds(360001481251L)
                .show(menuFragment.context!!, requestActivityConfig)
        return true
    }
}
