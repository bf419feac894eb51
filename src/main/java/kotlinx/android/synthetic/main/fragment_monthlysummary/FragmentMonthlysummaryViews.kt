/*
 * Typed accessors for the views of fragment_monthlysummary. Each read runs findViewById on the
 * fragment's current view, casts to the declared type, and throws when the view is gone or the id
 * is absent.
 */
package kotlinx.android.synthetic.main.fragment_monthlysummary

import android.widget.TextView
import androidx.fragment.app.Fragment
import it.welvania.android.subscribercount.R

// The views of fragment_monthlysummary that SummaryFragment uses.
val Fragment.infoHeaderTextView: TextView get() = view!!.findViewById(R.id.infoHeaderTextView)
val Fragment.subGrowthHeaderTextView: TextView get() = view!!.findViewById(R.id.subGrowthHeaderTextView)
val Fragment.viewsGrowthHeaderTextView: TextView get() = view!!.findViewById(R.id.viewsGrowthHeaderTextView)
val Fragment.mostSubscribersHeaderTextView: TextView get() = view!!.findViewById(R.id.mostSubscribersHeaderTextView)
val Fragment.mostViewsHeaderTextView: TextView get() = view!!.findViewById(R.id.mostViewsHeaderTextView)
/**
 * Each property name follows its layout id's spelling letter for letter. Renaming a property needs
 * no layout change, but changing an id needs the matching change here.
 */
val Fragment.estReveneueHeaderTextView: TextView get() = view!!.findViewById(R.id.estReveneueHeaderTextView)
val Fragment.viewsTextView: TextView get() = view!!.findViewById(R.id.viewsTextView)
val Fragment.viewsPercentageTextView: TextView get() = view!!.findViewById(R.id.viewsPercentageTextView)
/**
 * The same name is declared in the live counter and milestone packages, so a file that
 * star-imports more than one of them gets an ambiguity error on use.
 */
val Fragment.subscribersTextView: TextView get() = view!!.findViewById(R.id.subscribersTextView)
val Fragment.subsPercentageTextView: TextView get() = view!!.findViewById(R.id.subsPercentageTextView)
val Fragment.mostViewsTextView: TextView get() = view!!.findViewById(R.id.mostViewsTextView)
val Fragment.mostViewsDescriptionTextview: TextView get() = view!!.findViewById(R.id.mostViewsDescriptionTextview)
val Fragment.mostSubscribersTextView: TextView get() = view!!.findViewById(R.id.mostSubscribersTextView)
val Fragment.mostSubsDescriptionTextview: TextView get() = view!!.findViewById(R.id.mostSubsDescriptionTextview)
/**
 * Looked up on every read like the rest, so holding the result across onDestroyView keeps a view
 * that is no longer shown.
 */
val Fragment.estRevenueTextView: TextView get() = view!!.findViewById(R.id.estRevenueTextView)
