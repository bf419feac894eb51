/*
 * Shows one channel's subscriber count full screen, with a ticking counter, a live line chart, the
 * channel avatar and name, and a background that is either a user-picked picture or a remote
 * default image. onCreate reads the launch arguments, passes them to FullscreenViewModel, wires
 * the buttons and builds the chart. It then observes four LiveData streams through listener
 * objects that receive this activity; the public methods setChannelInfo, setSubscriberCount,
 * setChartData and handleChannelError take the matching data. Updates start when channel info is
 * set, and also on resume once the view model reports ready; onPause stops them. The background
 * choice is kept in default SharedPreferences keys that loadBackground reads and resetBackground
 * writes.
 */
package it.welvania.android.subscribercount.ui.channel.fullscreen

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import app.channel.fullscreen.listeners.AvatarTarget
import app.channel.fullscreen.listeners.FinishClickListener
import app.channel.fullscreen.listeners.FullscreenActivityArgs
import app.channel.fullscreen.listeners.FullscreenViewModel
import app.channel.fullscreen.listeners.HandleChannelErrorReference
import app.channel.fullscreen.listeners.SetSubscriberCountReference
import app.channel.fullscreen.listeners.UpdateLiveChartReference
import app.channel.fullscreen.listeners.UpdateUiReference
import app.channel.fullscreen.listeners.ImagePickCallback
import app.channel.fullscreen.listeners.PermissionRequestClickListener
import app.channel.fullscreen.listeners.ToggleSoundClickListener
import app.channel.fullscreen.listeners.WindowInsetsListener
import app.core.android.observeWith
import app.core.util.formatInt
import com.github.mikephil.charting.animation.Easing
import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetItemClickListener
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.robinhood.ticker.TickerUtils
import com.robinhood.ticker.TickerView
import de.hdodenhof.circleimageview.CircleImageView
import it.welvania.android.subscribercount.BuildConfig
import it.welvania.android.subscribercount.R
import app.result.ChannelError
import app.image.glide.ImageLoader
import app.image.glide.ImageOptions
import app.image.glide.PermissionPrefs
import app.image.glide.showHiddenSubscriberCountAlert
import it.welvania.android.subscribercount.data.model.Info
import it.welvania.android.subscribercount.ui.common.base.BaseActivity
import pl.aprilapps.easyphotopicker.ChooserType
import pl.aprilapps.easyphotopicker.EasyImage

/**
 * Acts as the bottom-sheet click listener, so menu item ids 0, 1 and 2 reach
 * onBottomSheetItemClick.
 */
class FullscreenActivity : BaseActivity(), BottomSheetItemClickListener {

    /**
     * Assigned in onCreate from the intent extras; reading it earlier throws because it is
     * lateinit.
     */
    private lateinit var args: FullscreenActivityArgs

    /**
     * Not private, so code outside this class can reach it; assigned in onCreate before anything
     * reads it.
     */
    lateinit var viewModel: FullscreenViewModel

    /**
     * Both listeners are built at construction time with this activity, before onCreate runs.
     */
    private val toggleSoundClickListener = ToggleSoundClickListener(this)

    private val editClickListener = PermissionRequestClickListener(this)

    /**
     * onActivityResult dereferences this, so it must be built in onCreate before any result can
     * arrive.
     */
    private lateinit var easyImage: EasyImage

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is handed to EasyImage together with ImagePickCallback, and EasyImage
        // matches the request code against its own.
        easyImage.handleActivityResult(requestCode, resultCode, data, this, ImagePickCallback(this))
    }

    override fun onBackPressed() {
        // Runs the return transition before super finishes the activity.
        supportFinishAfterTransition()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super so the enter transition stays paused until
        // supportStartPostponedEnterTransition is called.
        supportPostponeEnterTransition()
        super.onCreate(savedInstanceState)
        // The window draws its own status bar background in a transparent colour, so the
        // background image shows beneath it.
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            statusBarColor = resources.getColor(R.color.transparent)
        }
        setContentView(R.layout.activity_fullscreen)

        // The double bang throws if the activity is started without extras.
        args = FullscreenActivityArgs.fromBundle(intent.extras!!)

        // The view model outlives configuration changes, but setChannel below still runs again on
        // every recreation.
        viewModel = ViewModelProviders.of(this).get(FullscreenViewModel::class.java)

        // The chooser offers both camera and gallery, and picked images are also copied into a
        // public gallery folder.
        easyImage = EasyImage.Builder(this)
                .setChooserType(ChooserType.CAMERA_AND_GALLERY)
                .setCopyImagesToPublicGalleryFolder(true)
                .setFolderName("subscriber-count-backgrounds")
                .build()

        viewModel.setChannel(args.fullChannel, args.channelColor, args.channelSubscribercount)

        // Ad logic

        val adView = findViewById<AdView>(R.id.adView)

        // Back button
        findViewById<ImageButton>(R.id.exitFullscreenImageView).setOnClickListener(
                FinishClickListener(this)
        )

        // Sound toggle
        findViewById<ImageButton>(R.id.toggleSoundImageView).setOnClickListener(toggleSoundClickListener)

        // Change fullscreen background
        findViewById<ImageButton>(R.id.editImageView).setOnClickListener(editClickListener)

        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        // The two keys differ. With neither set, this one defaults to true, loadBackground then
        // reads custom_background_enabled as false, and resetBackground loads the remote default
        // and writes both keys.
        if (prefs.getBoolean("useCustomFullscreenBackground", true)) {
            loadBackground()
        }

        // Gives the ticker a digit character list so it can animate from one number to the next.
        findViewById<TickerView>(R.id.subscriberCountTickerView).setCharacterLists(TickerUtils.provideNumberList())
        // Must run after viewModel is assigned, because setupChart reads viewModel.chartEntries;
        // setChartData later relies on the data set this creates.
        setupChart()

        // Set system window margin
        findViewById<ImageView>(R.id.backgroundImageView).setOnApplyWindowInsetsListener(WindowInsetsListener.INSTANCE)

        // Subscribe LiveData from ViewModel

        observeWith(viewModel.fullChannel, UpdateUiReference(this))
        observeWith(viewModel.channelError, HandleChannelErrorReference(this))
        observeWith(viewModel.subscriberCount, SetSubscriberCountReference(this))
        observeWith(viewModel.chartData, UpdateLiveChartReference(this))

        // Ad module
        val isAdDisabled =
                PermissionPrefs.getPermissionLevel(this) === PermissionPrefs.PermissionLevel.REMOVED_ADS || PermissionPrefs.getPermissionLevel(this) === PermissionPrefs.PermissionLevel.FULL_PREMIUM
        // Ads load unless the permission level is REMOVED_ADS or FULL_PREMIUM.
        if (!isAdDisabled) {
            val adRequest = AdRequest.Builder()
                    .addTestDevice("YOUR_TEST_DEVICE_ID_1")
                    .addTestDevice("YOUR_TEST_DEVICE_ID_2")
                    .build()
            adView.loadAd(adRequest)
        } else {
            // Hides the same adView looked up above, so it takes up no layout space.
            findViewById<ViewGroup>(R.id.adView).visibility = View.GONE
        }
    }

    fun loadBackground() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        val useCustomBackground = prefs.getBoolean("custom_background_enabled", false)
        if (useCustomBackground) {
            val remoteCustomBackground = ImageLoader.with(this)
            // The double bang throws if custom_background_enabled is true but no path was stored.
            val path = PreferenceManager.getDefaultSharedPreferences(this).getString("custom_background_path", null)!!
            remoteCustomBackground
                    .load(Uri.parse(path))
                    .into(findViewById<ImageView>(R.id.backgroundImageView))
        } else {
            resetBackground()
        }
    }

    /**
     * Replaces the values of the first data set created in setupChart. The data object, then the
     * chart, are notified before invalidate redraws it; without the notifications the chart keeps
     * its old bounds.
     */
    fun setChartData(points: List<Entry>) {
        val data = findViewById<LineChart>(R.id.lineChartView).data
        val dataSet = data.dataSets[0] as LineDataSet

        dataSet.values = points
        data.notifyDataChanged()
        findViewById<LineChart>(R.id.lineChartView).notifyDataSetChanged()
        findViewById<LineChart>(R.id.lineChartView).invalidate()
    }

    private fun setupChart() {
        with(findViewById<LineChart>(R.id.lineChartView)) {
            setNoDataText("")
            setDrawBorders(false)

            setTouchEnabled(false)
            setScaleEnabled(false)
            setPinchZoom(false)
            setDrawGridBackground(false)
            setHighlightPerTapEnabled(false)
            setHighlightPerDragEnabled(false)
            setDrawBorders(false)

            legend.apply {
                isEnabled = false
            }
            description.apply {

                isEnabled = false
            }

            // Runs a 250 ms ease-in-out animation on both axes when the chart first draws.
            animateXY(250, 250, Easing.EaseInOutQuad)

            // X Axis
            xAxis.setDrawGridLines(false)
            xAxis.setDrawAxisLine(false)
            xAxis.setDrawLabels(false)

            // Y Axis left
            axisLeft.setDrawAxisLine(false)
            axisLeft.setDrawGridLines(false)
            axisLeft.setDrawLabels(false)

            // Y Axis right
            axisRight.setDrawAxisLine(false)
            axisRight.setDrawGridLines(false)
            axisRight.setDrawLabels(false)

            // Seeded with the view model's current entries and drawn as a white cubic-Bezier line
            // with smoothing 0.2, with no points or fill.
            val chartDataSet = LineDataSet(viewModel.chartEntries, "").apply {
                color = Color.WHITE
                setDrawValues(false)
                mode = LineDataSet.Mode.CUBIC_BEZIER
                cubicIntensity = 0.2f

                lineWidth = 2f
                setDrawCircles(false)
                setDrawFilled(false)
            }
            val data = LineData().apply {
                setDrawValues(false)
                isHighlightEnabled = false
                addDataSet(chartDataSet)
            }
            // Inside the with block this finds the same chart, so data is set on the receiver
            // itself.
            findViewById<LineChart>(R.id.lineChartView).data = data
            findViewById<LineChart>(R.id.lineChartView).invalidate()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stopping updates while paused avoids refreshing views that are not visible.
        viewModel.stopUpdates()
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreen("Image~FullscreenActivity")
        // ready may still be null on the first resume; in that case setChannelInfo starts the
        // updates once channel info arrives.
        if (viewModel.ready.value != null && viewModel.ready.value!!) {
            viewModel.startUpdates()
        }
    }

    override fun onBottomSheetItemClick(item: MenuItem) {
        when (item.itemId) {
            // Item 0 resets to the default image with caches bypassed, 1 opens the camera and 2
            // opens the gallery; any other id is ignored.
            0 -> resetBackground(true)
            1 -> easyImage.openCameraForImage(this)
            2 -> easyImage.openGallery(this)
        }
    }

    /**
     * When bypassCache is true, both the disk and memory caches are bypassed, so a new image is fetched
     * instead of the cached one.
     */
    private fun resetBackground(bypassCache: Boolean = false) {
        // Clears the custom flag and sets the fullscreen flag, so the next loadBackground takes
        // the default path; apply writes asynchronously.
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        prefs.edit()
                .putBoolean("custom_background_enabled", false)
                .putBoolean("useCustomFullscreenBackground", true)
                .apply()
        // Calls from loadBackground use the default false, so a cached copy of the default image
        // is reused there.
        ImageLoader.with(this)
                .load(BuildConfig.BACKGROUND_IMAGE_URL)
                .diskCacheStrategy(if (bypassCache) DiskCacheStrategy.NONE else DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(bypassCache)
                .into(findViewById<ImageView>(R.id.backgroundImageView))
    }

    fun setChannelInfo(item: Info.Item) {
        // The default avatar is shown while loading, on error and when the load model is null.
        val options = ImageOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)
                .error(R.drawable.default_avatar)
                .placeholder(R.drawable.default_avatar)
                .fallback(R.drawable.default_avatar)

        // If any level of the thumbnails chain is null, no avatar load starts and the layout's own
        // image stays.
        if (item.snippet.thumbnails?.high?.url != null) {
            val avatar = findViewById<CircleImageView>(R.id.avatarImageView)
            ImageLoader.with(avatar.context)
                    .load(item.snippet.thumbnails.high.url)
                    .apply(options)
                    .into(AvatarTarget(this))
        }
        findViewById<TextView>(R.id.channelNameTextView).text = item.snippet.title
        // Updates start each time channel info is delivered, not only once.
        viewModel.startUpdates()
    }

    fun setSubscriberCount(count: Int) {
        // The ticker animates toward the formatted string rather than swapping the text at once.
        findViewById<TickerView>(R.id.subscriberCountTickerView).setText(count.formatInt())
    }

    fun handleChannelError(error: ChannelError) {
        when (error) {
            // Only a hidden count is handled, and the title read with a double bang requires
            // fullChannel to already hold a value; other errors are ignored.
            ChannelError.SUBSCRIBER_COUNT_HIDDEN -> showHiddenSubscriberCountAlert(
                    viewModel.fullChannel.value!!.snippet.title
            )
            else -> {}
        }
    }
}
