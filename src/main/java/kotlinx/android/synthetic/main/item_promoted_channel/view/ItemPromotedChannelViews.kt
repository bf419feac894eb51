/*
 * Extension properties on a row's root view that find its name, description and avatar views by id
 * each time they are read.
 */
package kotlinx.android.synthetic.main.item_promoted_channel.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import it.welvania.android.subscribercount.R

// The views of this layout that the code reaches through the synthetic import.
val View.nameTextView: TextView get() = findViewById(R.id.nameTextView)
val View.descriptionTextView: TextView get() = findViewById(R.id.descriptionTextView)
val View.avatarImageView: ImageView get() = findViewById(R.id.avatarImageView)
