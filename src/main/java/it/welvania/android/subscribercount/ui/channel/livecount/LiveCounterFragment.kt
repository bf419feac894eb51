/*
 * Shows one channel's live subscriber counter together with its avatar, banner, description, view
 * and video counts, and a horizontal list of recommended channels. onCreate works out the channel
 * id from the hosting activity's intent extras, stores it in a ChannelViewModel shared at activity
 * scope, and starts a load if no channel is held yet. onViewCreated subscribes reference objects,
 * each built with this fragment, to the ViewModel's streams. The public methods here (bindChannel,
 * updateRecommendedChannels, setSubscriberCount, handleChannelError, updateView,
 * setRecommendedVisible) take the kinds of values those streams carry. The options menu saves or
 * removes the channel, opens a fullscreen activity with shared-element transitions, or shares the
 * channel, and it is refused until the ViewModel reports initiated; refreshing is cancelled in
 * onPause and restarted in onResume.
 */
package it.welvania.android.subscribercount.ui.channel.livecount

import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.util.Pair
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager

import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.crashlytics.android.Crashlytics
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import com.robinhood.ticker.TickerUtils

import app.result.ChannelError
import app.image.glide.BitmapUtils
import app.image.glide.ImageLoader
import app.image.glide.requestStoragePermission
import app.image.glide.setActionBarTitle
import app.image.glide.showHiddenSubscriberCountAlert
import app.channel.ChannelViewModel
import app.livecount.listeners.BitmapLoadListener
import app.livecount.listeners.ChannelErrorReference
import app.livecount.listeners.DismissClickListener
import app.livecount.listeners.DescriptionToggleClickListener
import app.livecount.listeners.InitiatedStatusReference
import app.livecount.listeners.LiveCounterFragmentArgs
import app.livecount.listeners.RetrySaveClickListener
import app.livecount.listeners.NavigationTitleListener
import app.livecount.listeners.PaletteColorListener
import app.livecount.listeners.RecommendedChannelClickListener
import app.livecount.listeners.RecommendedChannelsReference
import app.livecount.listeners.RemoveFavoriteClickListener
import app.livecount.listeners.SubscriberCountReference
import app.livecount.listeners.ToggleDescriptionReference
import app.livecount.listeners.UpdateUiReference
import app.ui.base.BaseFragment
import app.ui.items.RecommendedChannelItem

import app.core.android.Logger
import app.core.android.observeWith
import app.core.util.formatInt
import app.core.util.formatLong
import app.core.util.ifTrue

import it.welvania.android.subscribercount.BuildConfig
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.data.model.Channel
import it.welvania.android.subscribercount.data.model.Info
import androidx.navigation.ActivityNavigator

import kotlinx.android.synthetic.main.fragment_live_counter.*

import java.io.File

/**
 * The ViewModel class is passed to BaseFragment, but onCreate replaces the instance with one
 * scoped to the activity.
 */
class LiveCounterFragment : BaseFragment<ChannelViewModel>(ChannelViewModel::class.java) {

    /**
     * Held so that bindChannel can update the save icon after the menu exists; it stays null until
     * onCreateOptionsMenu runs, and the safe calls in bindChannel then skip the update.
     */
    private var menu: Menu? = null
    /**
     * Kept so that bindChannel can remove the previous listener before adding a new one; without
     * that, every rebind would leave another listener on the NavController.
     */
    private var titleListener: NavController.OnDestinationChangedListener? =
        null
    /**
     * Set in onCreate from the activity's intent extras rather than from fragment arguments; it is
     * read again later for fallback titles and log text.
     */
    private lateinit var args: LiveCounterFragmentArgs
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Both request listeners are created once per fragment instance and reused by every image load
     * in bindChannel.
     */
    private val bannerRequestListener = PaletteColorListener(this)
    private val avatarRequestListener = BitmapLoadListener(this)

    /**
     * Assigned in initViews; updateRecommendedChannels needs initViews to have run first, or this
     * lateinit access throws.
     */
    private lateinit var itemAdapter: ItemAdapter<RecommendedChannelItem>

    override fun initViews() {
        setHasOptionsMenu(true)

        // The ticker animates between characters only from the lists it is given, so the number
        // list must be set before the first setText.
        subscriberCountTickerView.setCharacterLists(TickerUtils.provideNumberList())
        descriptionCardView.setOnClickListener(DescriptionToggleClickListener(this))

        itemAdapter = ItemAdapter()

        val fastAdapter: FastAdapter<RecommendedChannelItem> = FastAdapter.with(itemAdapter)

        fastAdapter.onClickListener = RecommendedChannelClickListener(this)

        // Horizontal and not reversed. The !! throws if the fragment is not attached when views
        // are set up.
        layoutManager = LinearLayoutManager(context!!,
            RecyclerView.HORIZONTAL, false
        )
        recommendedChannelsRecyclerView.adapter = fastAdapter
        recommendedChannelsRecyclerView.layoutManager = layoutManager


        val decoration = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
        // The divider decoration is added only when the spacer drawable resolves; if the context
        // is null, the list has no spacing.
        context?.getDrawable(R.drawable.item_spacer_hori)?.let {
            decoration.setDrawable(it)
            recommendedChannelsRecyclerView.addItemDecoration(decoration)
        }
    }

    /**
     * Returns quietly when no channel is loaded or the fragment is detached. The share passes
     * withImage false and a null bitmap, so only text is sent: the channel link, its title and
     * whatever the ticker currently shows.
     */
    private fun shareChannel() {
        val channel = viewModel.fullChannel.value ?: return
        context ?: return

        analytics.trackEvent(this::class.java.simpleName, "ShareChannel", channel.snippet.title)
        analytics.trackEvent(this::class.java.simpleName, "ShareChannelImage", "false")
        analytics.trackEvent(this::class.java.simpleName, "SharedChannelID", channel.id)
        analytics.trackEvent(this::class.java.simpleName, "SharedChannelName", channel.snippet.title)


        this.activity?.requestStoragePermission { shareChannelImage(Channel.getYtLink(channel.id),channel.snippet.title,null, subscriberCountTickerView.text, false) }
    }

    /**
     * The ViewModel comes from the activity, so its channel, count and flags outlive this
     * fragment's view and are shared with anything else that gets it from the same activity. The
     * !! on extras throws if the activity was started without any.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = activity?.run {
            ViewModelProviders.of(this).get(viewModelClass)
        } ?: throw Exception("Invalid Activity")

        args = LiveCounterFragmentArgs.fromBundle(requireActivity().intent?.extras!!)

        // The id is filled only when blank, so one already in the shared ViewModel wins. Priority
        // order: the plain channelId argument, then the channel parcelable's id, then the info
        // parcelable's snippet id; if all three are null, the !! on the next line throws.
        if(viewModel.channelId.isNullOrBlank()) {
            viewModel.channelId = args.channelId ?: args.channelParcelable?.channelId ?: args.channelInfoParcelable?.snippet?.channelId
        }
        // Loading only when fullChannel is empty stops a recreated fragment from fetching the same
        // channel again.
        if(viewModel.fullChannel.value == null) viewModel.loadChannel(viewModel.channelId!!)
    }

    /**
     * The save icon is switched to the filled star only when the repository already holds this
     * channel; otherwise the inflated default stays.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        this.menu = menu
        inflater.inflate(R.menu.menu_channel_actions, menu)

        super.onCreateOptionsMenu(menu, inflater)

        if(repository.getChannelById(viewModel.channelId!!) != null) {
            menu.findItem(
                R.id.action_save_channel).setIcon(R.drawable.ic_star)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_live_counter, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu action is refused with false until initiated holds true; the `!!` throws
        // if it has no value yet.
        if(!viewModel.initiated.value!!) return false
        // The save action toggles: a stored channel asks for confirmation before removal, and an
        // unsaved one is saved straight away.
        when (item.itemId) {
            R.id.action_save_channel -> {
                if(repository.getChannelById(viewModel.channelId!!) != null) confirmRemoveChannel(
                    item
                )
                else {
                    saveChannel(item)
                }
            }
            R.id.action_fullscreen -> {
                if(viewModel.fullChannel.value != null) {
                    // This Intent only carries the three values; its extras bundle becomes the
                    // navigation arguments for the fullscreen activity.
                    val intent = Intent()
                    intent.putExtra("full_channel", viewModel.fullChannel.value)
                    intent.putExtra("channel_color", viewModel.channelColor.value)
                    intent.putExtra("channel_subscribercount", viewModel.channelCount.value)
                    // The strings in each Pair are shared-element names, and the target activity's
                    // views must use the same names for the transition to link them.
                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity as FragmentActivity,
                        Pair<View, String>(avatarImageView, "avatarImageView"),
                        Pair<View, String>(subscribersTextView, "subscribersTextView"),
                        Pair<View, String>(subscriberCountTickerView, "subscriberCountTickerView"))
                    NavHostFragment.findNavController(this).navigate(R.id.action_liveCounterFragment_to_fullscreenActivity, intent.extras, null, ActivityNavigator.Extras.Builder().setActivityOptions(options).build())
                } else {
                    // When no channel is loaded, nothing opens and only the channel argument is
                    // logged.
                    Crashlytics.log("User opened fullscreen, but fullchannel wasn't available: ${args.channelId}")
                }
            }
            R.id.action_share -> {
                shareChannel()
            }
            else -> return super.onOptionsItemSelected(item)
        }

        // Handled items report true even when fullscreen did nothing but log.
        return true
    }

    override fun onPause() {
        super.onPause()
        // Refreshing stops while paused. onResume starts it again, but only when initiated is
        // true.
        viewModel.cancelRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Once per view, so each update reaches each observer once, however often the screen resumes.
        viewLifecycleOwner.observeWith(viewModel.descriptionExpanded, ToggleDescriptionReference(this))
        viewLifecycleOwner.observeWith(viewModel.initiated, InitiatedStatusReference(this))
        viewLifecycleOwner.observeWith(viewModel.channelList, RecommendedChannelsReference(this))
        viewLifecycleOwner.observeWith(viewModel.fullChannel, UpdateUiReference(this))
        viewLifecycleOwner.observeWith(viewModel.countState, ChannelErrorReference(this))
        viewLifecycleOwner.observeWith(viewModel.channelCount, SubscriberCountReference(this))
    }

    /**
     * refreshNow runs only when initiated is exactly true; a null or false value skips it.
     */
    override fun onResume() {
        super.onResume()
        analytics.trackScreen("Image~${this::class.java.simpleName}")

        if(viewModel.initiated.value == true) viewModel.refreshNow()
    }

    /**
     * The delayed transition animates the visibility changes of the heading and the list below. An
     * empty list clears the adapter and hides both views. Otherwise FastAdapterDiffUtil applies
     * only the differences from the current items, and the heading names the currently loaded
     * channel.
     */
    fun updateRecommendedChannels(list: List<RecommendedChannelItem>) {
        TransitionManager.beginDelayedTransition(container, fadeTransition.addTarget(
            recommendedHeadingTextView
        ).addTarget(recommendedChannelsRecyclerView))
        if(list.isEmpty()) {
            itemAdapter.clear()
            recommendedHeadingTextView.visibility = View.GONE
            recommendedChannelsRecyclerView.visibility = View.GONE
            return
        }

        FastAdapterDiffUtil.set(itemAdapter, list)
        recommendedHeadingTextView.text =
            getString(R.string.recommended_by, viewModel.fullChannel.value?.snippet?.title)
        recommendedHeadingTextView.visibility = View.VISIBLE
        recommendedChannelsRecyclerView.visibility = View.VISIBLE
    }

    /**
     * Fills every channel view from one Info.Item, and can run again for the same fragment, which
     * is why the title listener is swapped rather than stacked.
     */
    fun bindChannel(item: Info.Item) {
        setActionBarTitle(item.snippet.title)

        val avatarOptions = RequestOptions().placeholder(R.drawable.default_avatar).error(R.drawable.default_avatar)
        val bannerOptions = RequestOptions().placeholder(R.drawable.default_banner).error(R.drawable.default_banner)

        // The avatar is loaded only when a high-resolution thumbnail URL exists; the placeholder
        // and error drawables cover loading and failure.
        item.snippet.thumbnails?.high?.url?.let {
            ImageLoader.with(context!!)
                .asBitmap()
                .load(it).apply(avatarOptions).addListener(avatarRequestListener).into(avatarImageView)
        }

        // A null or blank description hides the whole card instead of showing an empty one.
        if(item.snippet.description.isNullOrBlank()) {
            descriptionCardView.visibility = View.GONE
        } else {
            descriptionTextView.text = item.snippet.description
            descriptionCardView.visibility = View.VISIBLE
        }


        // The icon is set in both directions because a rebind can follow a save or a removal.
        if(repository.getChannelById(viewModel.channelId!!) != null) {
            menu?.findItem(R.id.action_save_channel)?.setIcon(R.drawable.ic_star)
        } else {
            menu?.findItem(R.id.action_save_channel)?.setIcon(R.drawable.ic_star_border)
        }

        if(titleListener != null) NavHostFragment.findNavController(this).removeOnDestinationChangedListener(titleListener!!)
        titleListener = NavigationTitleListener(item)
        NavHostFragment.findNavController(this).addOnDestinationChangedListener(titleListener!!)

        // The statistics arrive as strings. parseInt throws NumberFormatException for text that is
        // not a number or is larger than 2147483647, while the view count is parsed as a Long.
        setSubscriberCount(Integer.parseInt(item.statistics.subscriberCount))

        viewsCount.text = java.lang.Long.parseLong(
            item.statistics.viewCount
        ).formatLong()
        videosCount.text = Integer.parseInt(
            item.statistics.videoCount
        ).formatInt()

        // The banner cross-fades in over the default banner, and the default also shows if the
        // load fails.
        ImageLoader.with(context!!)
            .asBitmap()
            .load(item.brandingSettings.image?.bannerMobileExtraHdImageUrl)
            .transition(BitmapTransitionOptions.withCrossFade())
            .apply(bannerOptions)
            .addListener(bannerRequestListener)
            .into(banner)

        // Recommended channels are fetched only when the channel lists featured channel URLs.
        if(!item.brandingSettings.channel.featuredChannelsUrls.isNullOrEmpty()){
            viewModel.fetchChannels(item.brandingSettings.channel.featuredChannelsUrls)
        }
    }

    /**
     * Any exception from saving or from the steps after it is caught and shows a failure Snackbar
     * whose Retry action gets the same menu item.
     */
    fun saveChannel(item: MenuItem) {
        try {
            viewModel.saveChannel()

            val context = context!!

            item.icon = ContextCompat.getDrawable(
                context,
                R.drawable.ic_star
            )

            // ShortcutManager exists from API 25 (N_MR1), so older devices skip the shortcut and
            // still get the analytics and the confirmation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                // A launcher shortcut is only added while fewer than five channels are saved
                if(repository.getChannels().size < 5) {
                    val targetId = viewModel.fullChannel.value!!.id

                    // The channel id is used as the shortcut id, so saving the same channel again
                    // updates its existing dynamic shortcut instead of adding a second one.
                    val shortcutBuilder = ShortcutInfo.Builder(context, targetId)

                    shortcutBuilder.setShortLabel(viewModel.fullChannel.value!!.snippet.title)
                    shortcutBuilder.setLongLabel(getString(R.string.shortcut_longlabel, viewModel.fullChannel.value!!.snippet.title))
                    shortcutBuilder
                        .setIntent(
                            Intent(Intent.ACTION_VIEW, Uri.parse("ytstats://channel/${viewModel.fullChannel.value!!.id}"))
                            )

                    // The shortcut gets an icon only if the ViewModel already holds an avatar
                    // bitmap.
                    viewModel.avatar?.let {
                        shortcutBuilder.setIcon(
                            Icon.createWithBitmap(
                                it
                            )
                        )
                    }

                    val shortcut: ShortcutInfo = shortcutBuilder.build()

                    val shortcutManager = ContextCompat.getSystemService(
                        context,
                        ShortcutManager::class.java
                    )
                    shortcutManager?.addDynamicShortcuts(
                        arrayListOf(shortcut)
                    )
                }
            }

            analytics.trackEvent(this::class.java.simpleName, "AddedFavoriteChannelID", viewModel.fullChannel.value!!.id)
            analytics.trackEvent(this::class.java.simpleName, "AddedFavoriteChannelName", viewModel.fullChannel.value!!.snippet.title)

            // A duration of 3000 is read as milliseconds because it is not one of Snackbar's
            // LENGTH constants.
            Snackbar.make(container,
                getString(R.string.msg_added_to_saved_channels,viewModel.fullChannel.value!!.brandingSettings.channel.title),3000).show()
        } catch(e: Exception) {
            e.printStackTrace()
            Snackbar.make(container,
                getString(R.string.err_saving_channel_failed), 3000)
                .setAction(getString(R.string.retry), RetrySaveClickListener(this, item)).setActionTextColor(viewModel.channelColor.value!!).show()
        }

    }

    /**
     * The transition animates the description's height change as setSingleLine switches between
     * collapsed and expanded.
     */
    fun updateView(showDescription: Boolean) {
        TransitionManager.beginDelayedTransition(
            container
        )
        descriptionTextView.setSingleLine(!showDescription)
        descriptionTextView.ellipsize = ifTrue(!showDescription, TextUtils.TruncateAt.END)
    }

    /**
     * Only SUBSCRIBER_COUNT_HIDDEN shows anything. Its title comes from the loaded channel, then
     * the channel parcelable, then the info parcelable's snippet, and finally the generic channel
     * title string.
     */
    fun handleChannelError(state: ChannelError) {
        when(state) {
            ChannelError.SUBSCRIBER_COUNT_HIDDEN -> showHiddenSubscriberCountAlert(viewModel.fullChannel.value?.snippet?.title ?: args.channelParcelable?.title ?: args.channelInfoParcelable?.snippet?.title ?: getString(
                R.string.title_channel))
            else -> {
                
            }
        }
    }

    /**
     * The ticker animates from its current text to the newly formatted count.
     */
    fun setSubscriberCount(count: Int) {
        subscriberCountTickerView.setText(count.formatInt())
    }

    /**
     * The remove button's listener receives the builder, this fragment and the menu item; cancel
     * uses the shared dismiss listener.
     */
    private fun confirmRemoveChannel(item: MenuItem) {
        val context = context!!

        val builder = MaterialAlertDialogBuilder(context)


        builder.setTitle(getString(R.string.dialog_remove_channel_title))
        builder.setMessage(getString(R.string.dialog_remove_channel_desc,viewModel.fullChannel.value!!.snippet.title))
        builder.setPositiveButton(getString(R.string.remove),
            RemoveFavoriteClickListener(builder, this, item))
        builder.setNegativeButton(getString(R.string.btn_cancel),
            DismissClickListener.INSTANCE
        )
        builder.show()
    }

    /**
     * Passing true changes nothing. Passing false also cancels the ViewModel's refresh, not just
     * the two views.
     */
    fun setRecommendedVisible(visible: Boolean) {
        if(!visible) {
            viewModel.cancelRefresh()
            recommendedHeadingTextView.visibility = View.GONE
            recommendedChannelsRecyclerView.visibility = View.GONE
        }
    }

    fun shareChannelImage(
        url: String?,
        title: String?,
        avatarBitmap: Bitmap?,
        subscriberCount: String?,
        withImage: Boolean
    ) {
        val intent = Intent()


        intent.type = "text/plain"


        if(withImage) {
            BitmapFactory.decodeResource(this.resources, R.drawable.bg_share)?.run {
                val backgroundBitmap = BitmapUtils.overlayAvatar(context!!, this, avatarBitmap, 0, -130)
                val countImage = BitmapUtils.drawCenteredText(context!!, backgroundBitmap, subscriberCount, 38, Typeface.DEFAULT_BOLD, 0, 10)
                val shareImage = BitmapUtils.drawCenteredText(context!!, countImage, title, 10, Typeface.DEFAULT, 0, -18)


                val directory = File(
                    Environment.getExternalStorageDirectory().toString()
                            + File.separator
                            + "subscriber-count"
                )

                // mkdirs is tried only when the folder is missing, and the error is logged only
                // when that attempt fails.
                if(!directory.exists() && !directory.mkdirs()) {
                    Logger.error(className,"Couldn't create target directory. Most likely not granted permissions :(")
                } else {
                    BitmapUtils.saveBitmap(
                        directory,
                        "subscribercount-${System.currentTimeMillis()}.png",
                        shareImage,
                        Bitmap.CompressFormat.PNG,
                        100
                    )?.let {
                        // The authority must match the provider declared under the application id
                        // plus ".provider", or getUriForFile throws.
                        val outputFileUri = FileProvider.getUriForFile(
                            context!!,
                            BuildConfig.APPLICATION_ID + ".provider",
                            it
                        )

                        intent.type = "image/*"
                        intent.putExtra(Intent.EXTRA_STREAM, outputFileUri)
                    }
                }

            }
        }

        intent.action = Intent.ACTION_SEND

        // The text extra is added in both cases, so an image share also carries the title, count
        // and link.
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.msg_share_channel, title, subscriberCount, url))

        // If the fragment has been detached by now, the intent is dropped and no chooser opens.
        val context = context ?: return

        val shareIntent = Intent.createChooser(intent, context.getString(
            R.string.title_share_intent
        ))

        context.startActivity(shareIntent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
