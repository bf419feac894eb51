/*
 * Hands each list of start-screen rows, saved channels or a single placeholder, on to
 * StartFragment.setSavedChannels unchanged.
 */
package app.ui.start

import com.mikepenz.fastadapter.IItem
import it.welvania.android.subscribercount.ui.start.StartFragment

/**
 * Function object forwarding the saved channels' rows to the start screen.
 */
class AddItemsFunctionReference(private val fragment: StartFragment) : (List<IItem<*>>) -> Unit {
    override fun invoke(value: List<IItem<*>>) {
        fragment.setSavedChannels(value)
    }
}
