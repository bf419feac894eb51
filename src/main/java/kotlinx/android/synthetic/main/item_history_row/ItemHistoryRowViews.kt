/*
 * Each property searches the receiver's view tree by id on every read; nothing is cached, so
 * repeated reads search again.
 */
package kotlinx.android.synthetic.main.item_history_row.view

import android.view.View
import android.widget.TextView
import it.welvania.android.subscribercount.R

// The views of item_history_row that HistoryItem and ViewsHistoryItem use.
val View.dateTextView: TextView get() = findViewById(R.id.dateTextView)
val View.totalTextView: TextView get() = findViewById(R.id.totalTextView)
val View.growthTextView: TextView get() = findViewById(R.id.growthTextView)
