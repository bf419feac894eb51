package app.livecount.listeners

import android.view.View
import it.welvania.android.subscribercount.ui.channel.livecount.LiveCounterFragment

class FavoriteToggleClickListener(val fragment: LiveCounterFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Flips the favorite flag; throws if isFavorite has never been set.
        fragment.viewModel.isFavorite.value = !fragment.viewModel.isFavorite.value!!
    }
}
