/*
 * Lookups for a search result row; the names repeat in other layouts' packages, so which layout's
 * ids a caller uses depends on the package it imports.
 */
package kotlinx.android.synthetic.main.item_search_result.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import it.welvania.android.subscribercount.R

// The views of this layout that the code reaches through the synthetic import.
val View.nameTextView: TextView get() = findViewById(R.id.nameTextView)
val View.channelIdTextView: TextView get() = findViewById(R.id.channelIdTextView)
val View.avatarImageView: ImageView get() = findViewById(R.id.avatarImageView)
