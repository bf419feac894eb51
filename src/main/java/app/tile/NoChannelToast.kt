/*
 * Callable that, when invoked, shows the msg_err_tile_no_channel string as a short toast using the
 * service's application context.
 */
package app.tile

import android.widget.Toast
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.common.services.QuickSettingsService

class NoChannelToast(private val service: QuickSettingsService): () -> Unit {

    override fun invoke() {
        Toast.makeText(service.applicationContext, R.string.msg_err_tile_no_channel, Toast.LENGTH_SHORT).show()
    }
}
