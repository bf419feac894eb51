/*
 * Static entry points that return Glide's request manager for a context, view or activity, cast to
 * ImageRequestManager; the cast throws ClassCastException if Glide supplies another manager type.
 */
package app.image.glide;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

public final class ImageLoader {

    public static ImageRequestManager with(Context context) {
        return (ImageRequestManager) Glide.with(context);
    }

    public static ImageRequestManager with(View view) {
        return (ImageRequestManager) Glide.with(view);
    }

    public static ImageRequestManager with(FragmentActivity activity) {
        return (ImageRequestManager) Glide.with(activity);
    }

}
