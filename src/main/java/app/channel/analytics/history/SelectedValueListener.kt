/*
 * Updates HistoryFragment's selected value card in response to chart selection events. Selecting
 * an entry shows the card with that entry's y value and its x value formatted as a date. Clearing
 * the selection hides the card. Both changes run as delayed transitions on the enclosing card
 * using the fragment's fadeTransition.
 */
package app.channel.analytics.history

import android.view.View
import androidx.transition.TransitionManager
import app.core.util.formatFloat
import app.resources.ViewIds
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.card.MaterialCardView
import android.widget.TextView

class SelectedValueListener(private val fragment: HistoryFragment) : OnChartValueSelectedListener {
    override fun onNothingSelected() {
        // The transition must start before the visibility change so that the change is animated
        // rather than applied at once.
        TransitionManager.beginDelayedTransition(fragment.requireView().findViewById<MaterialCardView>(ViewIds.materialCardView), fragment.fadeTransition)
        fragment.requireView().findViewById<MaterialCardView>(ViewIds.selectedValueCardView).visibility = View.GONE
    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {
        TransitionManager.beginDelayedTransition(fragment.requireView().findViewById<MaterialCardView>(ViewIds.materialCardView), fragment.fadeTransition)
        fragment.requireView().findViewById<MaterialCardView>(ViewIds.selectedValueCardView).visibility = View.VISIBLE
        fragment.requireView().findViewById<TextView>(ViewIds.selectedValueSubs).text = e?.y?.formatFloat()
        // The entry's x is used as epoch milliseconds, matching how populateChart sorts by time.
        // DateFormat.format treats a Long as milliseconds, so the date comes out as in the
        // fragment's "d MMM yyyy" pattern.
        fragment.requireView().findViewById<TextView>(ViewIds.selectedValueDate).text = fragment.dateFormat.format(e?.x?.toLong())
    }
}
