package app.livecount.listeners;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.image.glide.BitmapConverter;
import it.welvania.android.subscribercount.ui.channel.livecount.LiveCounterFragment;

/**
 * A class that acts as a listener for Glide image loader
 * when loading into a bitmap; the converted result is handed
 * to the fragment's view model.
 */
public final class BitmapLoadListener implements RequestListener<Bitmap> {

    public final LiveCounterFragment fragment;

    public BitmapLoadListener(LiveCounterFragment fragment) { this.fragment = fragment; }

    /**
     * Returning false leaves the failure to Glide's default handling; the view model is not told.
     */
    @Override
    public boolean onLoadFailed(
            GlideException e,
            Object model,
            Target<Bitmap> target,
            boolean isFirstResource) { return false; }

    @Override
    public boolean onResourceReady(
            Bitmap resource,
            Object model,
            Target<Bitmap> target,
            DataSource dataSource,
            boolean isFirstResource) {

        // A null bitmap is passed on as null, not converted, so the view model's handler must
        // accept null.
        fragment.getViewModel()
                .onBitmapLoaded(resource != null ? BitmapConverter.convert(resource) : null);
        // Returning false lets Glide still deliver the bitmap to the target as usual.
        return false;

    }

}
