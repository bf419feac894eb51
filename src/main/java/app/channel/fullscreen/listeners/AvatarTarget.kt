/*
 * Glide target that shows a loaded drawable in the fullscreen activity's avatar view, then lets
 * the activity's postponed enter transition begin.
 */
package app.channel.fullscreen.listeners

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import de.hdodenhof.circleimageview.CircleImageView
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.ui.channel.fullscreen.FullscreenActivity

class AvatarTarget(
		private val activity: FullscreenActivity
): SimpleTarget<Drawable>() {

		override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
				activity.findViewById<CircleImageView>(R.id.avatarImageView).setImageDrawable(resource)
				// An animated drawable, such as a GIF, does not play until started, so it is
				// started here.
				if(resource is Animatable) resource.start()
				// Called only after the avatar is set, so the transition starts with the image
				// already in place.
				activity.supportStartPostponedEnterTransition()
		}
}
