package app.widget.configure

import c.g.a.p_2
import it.welvania.android.subscribercount.ui.widget.SubscribersWidgetConfigureActivity

/**
 * Forwards each list of items unchanged to the configure activity's addItemsToList.
 */
class WidgetAddItemsRef(private val activity: SubscribersWidgetConfigureActivity) : (List<p_2<*>>) -> Unit {
    override fun invoke(items: List<p_2<*>>) {
        activity.addItemsToList(items)
    }
}
