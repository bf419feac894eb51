/*
 * Typed accessors for the views of fragment_milestone, looked up again on every read through the
 * fragment's current view.
 */
package kotlinx.android.synthetic.main.fragment_milestone

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.charts.PieChart
import it.welvania.android.subscribercount.R

// The views of fragment_milestone that MilestoneFragment uses.
val Fragment.milestoneChart: PieChart get() = view!!.findViewById(R.id.milestoneChart)
val Fragment.milestoneTextView: TextView get() = view!!.findViewById(R.id.milestoneTextView)
/**
 * The same name is declared in the live counter and monthly summary packages, so star-importing
 * two of them into one file makes it ambiguous.
 */
val Fragment.subscribersTextView: TextView get() = view!!.findViewById(R.id.subscribersTextView)
val Fragment.subscribersNeededTextView: TextView get() = view!!.findViewById(R.id.subscribersNeededTextView)
