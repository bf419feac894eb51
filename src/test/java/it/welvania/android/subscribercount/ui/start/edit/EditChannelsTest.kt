package it.welvania.android.subscribercount.ui.start.edit

import androidx.navigation.Navigation
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.swipe.DragSwipeCallback
import app.ui.items.ChannelItem
import app.ui.items.PlaceholderItem
import com.google.android.material.appbar.MaterialToolbar
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import it.welvania.android.subscribercount.App
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.StubServerRule
import it.welvania.android.subscribercount.data.model.Channel
import it.welvania.android.subscribercount.ui.MainActivity
import it.welvania.android.subscribercount.waitOnMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditChannelsTest {
    @get:Rule
    val stub = StubServerRule()

    private fun openEditScreen(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<MaterialToolbar>(ViewIds.mainToolbar).menu.performIdentifierAction(R.id.action_edit, 0)
        waitOnMain { destination(activity) == R.id.editChannelsFragment }
        return activity
    }

    private fun destination(activity: MainActivity) =
        Navigation.findNavController(activity, R.id.navigationHostFragment).currentDestination?.id

    @Suppress("UNCHECKED_CAST")
    private fun editList(activity: MainActivity): Pair<RecyclerView, ItemAdapter<IItem<*>>> {
        val fragment = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<EditChannelsFragment>().single()
        val list = fragment.requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
        return list to (list.adapter as FastAdapter<IItem<*>>).adapter(0) as ItemAdapter<IItem<*>>
    }

    @Test
    fun reorderedAndRemovedChannelsAreSaved() {
        val repository = App.appComponent().repository()
        listOf("UCstandin0000000000music", "UCstandin00000000cooking", "UCstandin0000000science")
            .forEachIndexed { order, id -> repository.insertChannel(Channel(id, id, order = order)) }
        val activity = openEditScreen()
        val (list, adapter) = editList(activity)
        waitOnMain { adapter.adapterItemCount == 3 && list.findViewHolderForAdapterPosition(2) != null }

        // drag the last row to the top, then swipe the middle one away
        val callback = DragSwipeCallback(adapter)
        callback.onMove(list, list.findViewHolderForAdapterPosition(2)!!, list.findViewHolderForAdapterPosition(0)!!)
        waitOnMain { list.findViewHolderForAdapterPosition(1) != null }
        callback.onSwiped(list.findViewHolderForAdapterPosition(1)!!, ItemTouchHelper.START)
        activity.findViewById<MaterialToolbar>(ViewIds.mainToolbar).menu.performIdentifierAction(R.id.action_save, 0)

        waitOnMain { destination(activity) == R.id.startFragment }
        assertEquals(listOf("UCstandin0000000science", "UCstandin00000000cooking"),
            repository.getChannels().map { it.channelId })
    }

    @Test
    fun emptyStoreShowsThePlaceholder() {
        val activity = openEditScreen()
        val (_, adapter) = editList(activity)
        waitOnMain { adapter.adapterItemCount > 0 }
        assertTrue(adapter.adapterItems.single() is PlaceholderItem)
        assertTrue(adapter.adapterItems.none { it is ChannelItem })
    }
}
