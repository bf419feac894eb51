/*
 * Handles each subscriber-count reply for FullscreenViewModel. On failure it reposts the fetch and
 * chart tasks. On success it either flags the count as hidden or stores the new count, plays a
 * sound for a rise or fall when sound is on, appends a chart sample, saves the channel if it is
 * already stored, and reposts the fetch after the adjusted delay. The hidden branch reposts
 * nothing.
 */
package app.channel.fullscreen.listeners

import android.media.MediaPlayer
import app.core.ApiCallback
import app.result.ChannelError
import com.github.mikephil.charting.data.Entry
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.data.model.SubscriberCount
import retrofit2.Response

class SubscriberCountCallback(@JvmField val viewModel: FullscreenViewModel): ApiCallback<SubscriberCount.Data>() {
    override fun onFailure(response: Response<SubscriberCount.Data>?, throwable: Throwable?) {
        super.onFailure(response, throwable)
        // Removing before posting keeps a single pending fetch; the fetch waits the current delay,
        // and the chart resumes a second later.
        viewModel.handler.removeCallbacks(viewModel.fetchTask)
        viewModel.handler.postDelayed(viewModel.fetchTask, viewModel.delay)
        viewModel.handler.removeCallbacks(viewModel.chartTask)
        viewModel.handler.postDelayed(viewModel.chartTask, 1000)
    }

    override fun onSuccess(response: Response<SubscriberCount.Data>) {
        super.onSuccess(response)
        response.body()?.let { data ->
            when {
                data.isHidden -> {
                    viewModel.channelError.value = ChannelError.SUBSCRIBER_COUNT_HIDDEN
                }
                else -> {
                    val count = data.count
                    // Poll one second slower while the count stays the same, back to one second after 10 s
                    viewModel.delay = when {
                        // e.g. a delay of 3000 with the same count gives 4000; 10000 becomes
                        // 11000, and the next unchanged reply drops it back to 1000.
                        count == viewModel.subscriberCount.value!! && viewModel.delay <= 10000 -> viewModel.delay + 1000
                        else -> 1000
                    }

                    if(viewModel.subscriberCount.value != count && viewModel.soundEnabled) {
                        // A sound still playing is released before its player is replaced.
                        viewModel.currentPlayer?.release()
                        val player: MediaPlayer
                        when {
                            // The comparison uses the previous count, which stays in
                            // subscriberCount until the assignment below.
                            count > viewModel.subscriberCount.value!! -> {
                                player = MediaPlayer.create(viewModel.getApplication(), R.raw.sub_up_sound)
                                player.setOnCompletionListener(MusicCompletionListener(this))
                                player.start()
                                viewModel.currentPlayer = player
                            }
                            count < viewModel.subscriberCount.value!! -> {
                                player = MediaPlayer.create(viewModel.getApplication(), R.raw.sub_down_sound)
                                player.setOnCompletionListener(SoundCompletionListener(this))
                                player.start()
                                viewModel.currentPlayer = player
                            }
                        }
                    }

                    viewModel.subscriberCount.value = count

                    // The first sample fills the chart with a flat line
                    when {
                        // Seeding adds 201 equal samples and entries at x 0 to 200.
                        viewModel.samples.isEmpty() -> for(x in 0..200) {
                            viewModel.samples.add(count.toFloat())
                            viewModel.chartEntries.add(Entry(x.toFloat(), count.toFloat()))
                        }
                        else -> viewModel.samples.add(count.toFloat())
                    }

                    // The channel is saved only if the repository already holds it, so viewing an
                    // unsaved channel stores nothing.
                    viewModel.repository.getChannelById(viewModel.channelId!!)?.let {
                        viewModel.saveChannel(count)
                    }

                    // The next poll, after the delay worked out above
                    viewModel.handler.removeCallbacks(viewModel.fetchTask)
                    viewModel.handler.postDelayed(viewModel.fetchTask, viewModel.delay)
                }
            }
        }
    }

}
