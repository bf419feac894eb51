/*
 * Lookups for a saved channel row, including the animated count view from the ticker library and
 * the alert button's container, each resolved by id on every read.
 */
package kotlinx.android.synthetic.main.item_saved_channel.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.robinhood.ticker.TickerView
import it.welvania.android.subscribercount.R

// The views of this layout that the code reaches through the synthetic import.
val View.subscriberCountTickerView: TickerView get() = findViewById(R.id.subscriberCountTickerView)
val View.nameTextView: TextView get() = findViewById(R.id.nameTextView)
val View.subscribersDifferenceTextView: TextView get() = findViewById(R.id.subscribersDifferenceTextView)
val View.avatarImageView: ImageView get() = findViewById(R.id.avatarImageView)
val View.addAlertIconImageView: ImageView get() = findViewById(R.id.addAlertIconImageView)
/**
 * Typed as plain View, so callers get no layout-specific methods without a cast.
 */
val View.addAlertButtonContainer: View get() = findViewById(R.id.addAlertButtonContainer)
