/*
 * Handles a subscriber count response for a quick settings tile. The formatted count becomes the
 * tile label, the tile is marked active and refreshed, and then a toast naming the channel is
 * shown on the main thread.
 */
package app.tile

import app.core.ApiCallback
import app.core.android.runOnMainThread
import app.core.util.formatInt
import android.service.quicksettings.Tile
import android.widget.Toast
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.common.services.QuickSettingsService
import it.welvania.android.subscribercount.data.model.Channel
import it.welvania.android.subscribercount.data.model.SubscriberCount
import retrofit2.Response

class TileUpdateCallback(
    private val service: QuickSettingsService,
    private val channel: Channel
): ApiCallback<SubscriberCount.Data>() {

    override fun onResponse(response: Response<SubscriberCount.Data>) {
        super.onResponse(response)
        val data = response.body()!!
        // qsTile may be null, and then the label, state and refresh calls are all skipped.
        service.qsTile?.label = data.count.formatInt()
        service.qsTile?.state = Tile.STATE_ACTIVE
        service.qsTile?.updateTile()
        runOnMainThread {
            Toast.makeText(service.applicationContext, service.getString(R.string.msg_tile_update_success, channel.title), Toast.LENGTH_SHORT).show()
        }
    }
}
