/*
 * Adapts the configure activity's addItemsToList into a plain function value that takes a list of
 * items.
 */
package app.widget.configure

import com.mikepenz.fastadapter.IItem
import it.welvania.android.subscribercount.ui.widget.SubscribersWidgetConfigureActivity

class WidgetAddItemsRef(private val activity: SubscribersWidgetConfigureActivity) : (List<IItem<*>>) -> Unit {
    override fun invoke(items: List<IItem<*>>) {
        activity.addItemsToList(items)
    }
}
