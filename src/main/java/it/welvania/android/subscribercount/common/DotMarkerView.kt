/*
 * Draws a chart's selection marker from the marker_dot layout; the dot is tinted once, at
 * construction.
 */
package it.welvania.android.subscribercount.common

import android.content.Context
import android.widget.ImageView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.utils.MPPointF
import it.welvania.android.subscribercount.R

/**
 * The marker of a history chart: a dot in the given colour, centred on the selected entry.
 */
class DotMarkerView(context: Context, color: Int) : MarkerView(context, R.layout.marker_dot) {

    init {
        findViewById<ImageView>(R.id.markerDotImage).setColorFilter(color)
    }

    /**
     * Shifts the marker by half its size each way so its centre lands on the entry. For example, a
     * 20×20 marker is drawn at (-10, -10).
     */
    override fun getOffset() = MPPointF(-width / 2f, -height / 2f)
}
