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
import c.g.a.b_2
import c.g.a.p_2
import com.ferfalk.simplesearchview.SimpleSearchView
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.ui.common.base.BaseActivity
import lib.core.android.extensions.observeWith
import java.util.Timer

/**
 * Configuration screen shown when a widget is placed. It lists channels from a search, and taps go
 * to WidgetItemClickListener.
 */
class SubscribersWidgetConfigureActivity : BaseActivity() {
    internal lateinit var viewModel: WidgetSearchViewModel

    private lateinit var adapter: c.g.a.a.a_2<p_2<*>>
    internal var appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID
    /**
     * These are internal rather than private so other classes in this module can read and change
     * them.
     */
    internal var timer: Timer = Timer()
    internal val delay: Long = 300

    private val queryListener = WidgetSearchListener(this)
    private val searchViewListener = WidgetSearchViewListener(this)

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // If the search view consumes the result, this returns early and the superclass never sees
        // it.
        if (findViewById<SimpleSearchView>(
                        R.id.searchView
                ).a(requestCode, resultCode, data)
        ) {
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)

        // This is set first so that any early exit, back press or close reports to the widget host
        // that nothing was configured.
        setResult(Activity.RESULT_CANCELED)

        setContentView(R.layout.subscribers_widget_configure)

        viewModel = ViewModelProviders.of(this).get(WidgetSearchViewModel::class.java)

        setSupportActionBar(findViewById<Toolbar>(R.id.mainToolbar))

        supportActionBar?.e(true)
        supportActionBar?.b(R.drawable.ic_close)

        // Missing extras and a missing id both end as INVALID_APPWIDGET_ID, which finishes the
        // activity with the cancelled result.
        appWidgetId = intent.extras?.getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID
        ) ?: AppWidgetManager.INVALID_APPWIDGET_ID
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }
        // The adapter and the observer below are only set up once a valid id is known, so
        // submitItems never runs on an uninitialised adapter.
        adapter = c.g.a.a.a_2()

        val modelAdapter = b_2.a.a(adapter)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = modelAdapter
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)

        modelAdapter.a(WidgetItemClickListener(this))
        val dividerItemDecoration = DividerItemDecoration(this, RecyclerView.VERTICAL)
        getDrawable(R.drawable.item_spacer_vert)?.let {
            dividerItemDecoration.setDrawable(it)
            findViewById<RecyclerView>(R.id.recyclerView).a(dividerItemDecoration)
        }
        findViewById<SimpleSearchView>(R.id.searchView).setOnQueryTextListener(queryListener)
        findViewById<SimpleSearchView>(R.id.searchView).setOnSearchViewListener(searchViewListener)
        observeWith(viewModel.getChannelsLiveData(), ::submitItems)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        appComponent?.trackScreen("Image~SubscribersWidgetConfigureActivity")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> findViewById<SimpleSearchView>(R.id.searchView).i()
            // Home is the close icon set above; finishing here keeps the cancelled result.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun submitItems(items : List<p_2<*>>) {
        adapter.b(items)
    }
}
