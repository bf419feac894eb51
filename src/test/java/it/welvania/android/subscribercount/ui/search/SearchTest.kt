/*
 * Robolectric tests of SearchFragment, reached the way a user gets there: MainActivity starts,
 * then the toolbar's search action runs. type() finds the text field inside SimpleSearchView and
 * sets its text. items() reads the FastAdapter's current list, so the tests can wait until the
 * server's answer or a placeholder appears. The tests cover a matching query and opening its
 * channel, clearing the query, and a query with no results that offers a help article.
 */
package it.welvania.android.subscribercount.ui.search

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.ui.items.SearchChannelItem
import app.ui.items.PlaceholderItem
import com.ferfalk.simplesearchview.SimpleSearchView
import com.google.android.material.appbar.MaterialToolbar
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.data.model.Search
import it.welvania.android.subscribercount.forgetDatabase
import it.welvania.android.subscribercount.startStubServer
import it.welvania.android.subscribercount.ui.MainActivity
import it.welvania.android.subscribercount.waitOnMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.DataServer

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private lateinit var server: DataServer
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        forgetDatabase()
        server = startStubServer()
        // The database is forgotten before the stub server starts, and both are ready before
        // MainActivity is built.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // the search action, as the user taps it in the toolbar
        activity.findViewById<MaterialToolbar>(ViewIds.mainToolbar).menu.performIdentifierAction(R.id.action_search, 0)
        // The search fragment is added after the action runs, so setUp waits until it can be
        // found.
        waitOnMain { searchFragment() != null }
    }

    @After
    fun tearDown() = server.stop()

    /**
     * The nav host's child fragments include SearchFragment once it is shown. firstOrNull returns
     * null until then, which is what the wait in setUp polls.
     */
    private fun searchFragment() = activity.supportFragmentManager.primaryNavigationFragment!!
        .childFragmentManager.fragments.filterIsInstance<SearchFragment>().firstOrNull()

    private fun type(text: String) {
        // A depth-first search through the view tree that returns the first EditText found, or
        // null when there is none. In that case the !! in type() fails.
        fun editText(view: View): EditText? = view as? EditText
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().mapNotNull { editText(group.getChildAt(it)) }.firstOrNull() }
        // Setting the text on the inner field stands for typing. The list then fills
        // asynchronously, so callers wait on items().
        editText(activity.findViewById<SimpleSearchView>(ViewIds.searchView))!!.setText(text)
    }

    @Suppress("UNCHECKED_CAST")
    private fun items(): List<IItem<*>> {
        val adapter = searchFragment()!!.requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter as FastAdapter<IItem<*>>
        // getItem's !! fails if a position holds no item.
        return (0 until adapter.itemCount).map { adapter.getItem(it)!! }
    }

    @Test
    fun typedQueryListsTheServersChannelsAndOpensOne() {
        type("cook")
        waitOnMain { items().any { it is SearchChannelItem } }
        val found = items().filterIsInstance<SearchChannelItem>()
        // Of the server's channels, only one matches "cook".
        assertEquals(listOf("Cooking Corner"), found.map { it.channel.snippet.title })

        val list = searchFragment()!!.requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
        // The row's view holder is looked up at the channel item's adapter position. It exists
        // only while that row is laid out.
        list.findViewHolderForAdapterPosition(items().indexOf(found[0]))!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("it.welvania.android.subscribercount.ui.channel.ChannelActivity", started.component!!.className)
        // The channel goes to ChannelActivity as a parcelable Search.Channel under
        // "channel_info_parcelable", not as a bare id.
        assertEquals("UCstandin00000000cooking",
            started.getParcelableExtra<Search.Channel>("channel_info_parcelable")!!.snippet.channelId)
    }

    @Test
    fun emptyQueryShowsStartSearching() {
        type("cook")
        waitOnMain { items().any { it is SearchChannelItem } }
        // Clearing the query replaces the results with a single start-searching placeholder.
        type("")
        waitOnMain { items().singleOrNull() is PlaceholderItem }
        assertEquals(R.drawable.placeholder_start_searching, (items().single() as PlaceholderItem).drawableResId)
    }

    @Test
    fun noResultsOffersTheHelpArticle() {
        type("nothing like this")
        // A query with no matches leaves a single placeholder with the no-results drawable.
        waitOnMain { (items().singleOrNull() as? PlaceholderItem)?.drawableResId == R.drawable.placeholder_no_results }
        val list = searchFragment()!!.requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<Button>(ViewIds.button).performClick()
        // The article opens asynchronously. peekNextStartedActivity leaves the intent in the
        // queue, so the next line still receives it.
        waitOnMain { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("help.example", started.data!!.host)
    }
}
