/*
 * Typed shortcuts, usable on any Fragment, for the views of fragment_live_counter. Each read calls
 * findViewById on the fragment's root view again, with no caching, and casts the result to the
 * declared type.
 */
package kotlinx.android.synthetic.main.fragment_live_counter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.robinhood.ticker.TickerView
import it.welvania.android.subscribercount.R

// The views of fragment_live_counter that LiveCounterFragment uses.
val Fragment.container: ConstraintLayout get() = view!!.findViewById(R.id.container)
/**
 * view!! throws before onCreateView has returned a view and after onDestroyView, so none of these
 * can be read outside that span.
 */
val Fragment.banner: ImageView get() = view!!.findViewById(R.id.banner)
val Fragment.avatarImageView: ImageView get() = view!!.findViewById(R.id.avatarImageView)
val Fragment.subscriberCountTickerView: TickerView get() = view!!.findViewById(R.id.subscriberCountTickerView)
val Fragment.subscribersTextView: TextView get() = view!!.findViewById(R.id.subscribersTextView)
val Fragment.viewsCount: TextView get() = view!!.findViewById(R.id.viewsCount)
val Fragment.videosCount: TextView get() = view!!.findViewById(R.id.videosCount)
/**
 * Typed as a plain View, so only View members are reachable through it.
 */
val Fragment.descriptionCardView: View get() = view!!.findViewById(R.id.descriptionCardView)
val Fragment.descriptionTextView: TextView get() = view!!.findViewById(R.id.descriptionTextView)
val Fragment.recommendedHeadingTextView: TextView get() = view!!.findViewById(R.id.recommendedHeadingTextView)
val Fragment.recommendedChannelsRecyclerView: RecyclerView get() = view!!.findViewById(R.id.recommendedChannelsRecyclerView)
