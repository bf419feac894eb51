package app.image.glide;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * Each entry point casts the base result, so the base must return an ImageRequestManager or a
 * ClassCastException follows.
 */
public final class ImageLoader {

    public static ImageRequestManager with(Context context) {
        return (ImageRequestManager) c.b.a.e_2.e(context);
    }

    public static ImageRequestManager with(View view) {
        return (ImageRequestManager) c.b.a.e_2.a(view);
    }

    public static ImageRequestManager with(FragmentActivity activity) {
        return (ImageRequestManager) c.b.a.e_2.a(activity);
    }

}
