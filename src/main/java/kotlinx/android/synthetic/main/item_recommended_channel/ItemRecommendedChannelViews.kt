/*
 * Row lookups for a recommended channel: each read calls findViewById on the receiver again, so
 * every access costs one search of the row's tree.
 */
package kotlinx.android.synthetic.main.item_recommended_channel.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import it.welvania.android.subscribercount.R

// The views of item_recommended_channel that RecommendedChannelItem uses.
val View.nameTextView: TextView get() = findViewById(R.id.nameTextView)
val View.subscribersTextView: TextView get() = findViewById(R.id.subscribersTextView)
val View.avatarImageView: ImageView get() = findViewById(R.id.avatarImageView)
