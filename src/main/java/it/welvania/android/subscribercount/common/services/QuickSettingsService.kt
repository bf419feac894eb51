/*
 * Answers a tap on the tile by reading the saved channels and asking the data service for the
 * first one's count. TileUpdateCallback receives the answer later, together with the channel.
 */
package it.welvania.android.subscribercount.common.services

import android.os.Build
import android.service.quicksettings.TileService
import androidx.annotation.RequiresApi
import app.tile.NoChannelToast
import app.tile.TileUpdateCallback
import it.welvania.android.subscribercount.App

/**
 * The quick-settings tile: a tap shows the first saved channel's subscriber count on the tile, or says that no
 * channel is saved.
 */
@RequiresApi(Build.VERSION_CODES.N)
class QuickSettingsService : TileService() {

    override fun onClick() {
        super.onClick()
        // Takes the first channel in the order the repository returns them; it is null when none
        // is saved.
        val channel = App.appComponent().repository().getChannels().firstOrNull()
        if (channel == null) {
            NoChannelToast(this).invoke()
            return
        }
        App.apiComponent().youtubeService().getSubscriberCount(channel.channelId, TileUpdateCallback(this, channel))
    }
}
