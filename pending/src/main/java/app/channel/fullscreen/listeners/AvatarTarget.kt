package app.channel.fullscreen.listeners

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import de.hdodenhof.circleimageview.CircleImageView
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.ui.channel.fullscreen.FullscreenActivity

class AvatarTarget(
		private val activity: FullscreenActivity
): c.b.a.g.a.f_2<Drawable>() {

		/**
		 * Animatable drawables are started once shown. The postponed enter transition resumes
		 * here, after the avatar is in place.
		 */
		override fun a(resource: Drawable, transition: c.b.a.g.b.f_2<in Drawable>?) {
				activity.findViewById<CircleImageView>(R.id.avatarImageView).setImageDrawable(resource)
				if(resource is Animatable) resource.start()
				activity.supportStartPostponedEnterTransition()
		}
}
