/*
 * Configuration screen opened when a widget is placed, which lets the user search for a channel
 * and pick one for that widget id. It marks its result as cancelled first, reads the widget id
 * from the launching intent and closes at once if there is none. Query text goes to
 * WidgetSearchListener and search view events go to WidgetSearchViewListener. Results arrive
 * through the view model's channel live data and replace the list via addItemsToList, and row taps
 * go to WidgetItemClickListener.
 */
package it.welvania.android.subscribercount.ui.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.widget.configure.WidgetItemClickListener
import app.widget.configure.WidgetSearchListener
import app.counter.android.main.ui.widget.WidgetSearchViewListener
import app.widget.configure.WidgetSearchViewModel
import app.widget.configure.WidgetAddItemsRef
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.ferfalk.simplesearchview.SimpleSearchView
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.ui.common.base.BaseActivity
import app.core.android.observeWith
import java.util.Timer

class SubscribersWidgetConfigureActivity : BaseActivity() {
    internal lateinit var viewModel: WidgetSearchViewModel

    private lateinit var adapter: ItemAdapter<IItem<*>>
    /**
     * This stays INVALID_APPWIDGET_ID until onCreate reads a real id, and the activity finishes
     * rather than run with the invalid value.
     */
    internal var appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID
    /**
     * The timer is cancelled in onDestroy, which discards any tasks still scheduled on it.
     */
    internal var timer: Timer = Timer()
    internal val searchDelay: Long = 300

    private val queryListener = WidgetSearchListener(this)
    private val searchViewListener = WidgetSearchViewListener(this)

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The result is set before anything else, so leaving the activity by any path without a
        // later result makes the host drop the widget, following the app-widget configuration
        // convention.
        setResult(Activity.RESULT_CANCELED)

        setContentView(R.layout.subscribers_widget_configure)

        viewModel = ViewModelProviders.of(this).get(WidgetSearchViewModel::class.java)

        setSupportActionBar(findViewById<Toolbar>(R.id.mainToolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)

        // A missing extras bundle and a missing key both end up as INVALID_APPWIDGET_ID.
        appWidgetId = intent.extras?.getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID
        ) ?: AppWidgetManager.INVALID_APPWIDGET_ID
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }
        // The adapter and the observer below are only set up once a valid id is known, so
        // addItemsToList never runs on an uninitialised adapter.
        adapter = ItemAdapter()

        val fastAdapter = FastAdapter.with(adapter)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = fastAdapter
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)

        // Row taps are handled by a listener that is given this activity.
        fastAdapter.onClickListener = WidgetItemClickListener(this)
        val dividerItemDecoration = DividerItemDecoration(this, RecyclerView.VERTICAL)
        getDrawable(R.drawable.item_spacer_vert)?.let {
            dividerItemDecoration.setDrawable(it)
            findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(dividerItemDecoration)
        }
        findViewById<SimpleSearchView>(R.id.searchView).setOnQueryTextListener(queryListener)
        findViewById<SimpleSearchView>(R.id.searchView).setOnSearchViewListener(searchViewListener)
        // This is registered last, once the adapter exists, so delivered channels can be put into
        // the list.
        observeWith(viewModel.getChannelsLiveData(), WidgetAddItemsRef(this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        menu.findItem(R.id.action_edit)?.isVisible = false // the start screen's item: nothing to edit here
        return super.onCreateOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreen("Image~SubscribersWidgetConfigureActivity")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops pending delayed searches from running after the activity is destroyed.
        timer.cancel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> findViewById<SimpleSearchView>(R.id.searchView).showSearch()
            // Closing through home leaves whatever result is currently set. Both branches still
            // fall through to the superclass.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    internal fun addItemsToList(items : List<IItem<*>>) {
        // set replaces the whole list without diffing, so every search result swaps the content
        // completely.
        adapter.set(items)
    }
}
