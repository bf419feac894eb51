package app.channel.fullscreen.listeners

import com.github.mikephil.charting.data.Entry
import it.welvania.android.subscribercount.ui.channel.fullscreen.FullscreenActivity

class UpdateLiveChartReference(private val activity: FullscreenActivity): ((List<Entry>) -> Unit) {
    /**
     * Forwards chart entries to activity.setChartData and holds a strong reference to the
     * activity.
     */
    override fun invoke(points: List<Entry>) = activity.setChartData(points)
}
