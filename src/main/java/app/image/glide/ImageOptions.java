package app.image.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Overrides only narrow return types so that chained calls keep yielding ImageOptions; each one
 * forwards to the base unchanged.
 */
public final class ImageOptions extends RequestOptions implements Cloneable {

    public static ImageOptions transformOf(DiskCacheStrategy transformation) {
        // Starts from a fresh instance on every call, so no options object is shared between
        // callers.
        return new ImageOptions().diskCacheStrategy(transformation);
    }

    @Override
    public ImageOptions lock() {
        super.lock();
        return this;
    }

    @Override
    public ImageOptions centerCrop() {
        return (ImageOptions) super.centerCrop();
    }

    @Override
    public ImageOptions centerInside() {
        return (ImageOptions) super.centerInside();
    }

    @Override
    public ImageOptions circleCrop() {
        return (ImageOptions) super.circleCrop();
    }

    @Override
    public ImageOptions error(int i) {
        return (ImageOptions) super.error(i);
    }

    @Override
    public ImageOptions clone() {
        // The cast requires the base clone to keep the runtime class; otherwise it throws
        // ClassCastException.
        return (ImageOptions) super.clone();
    }

    @Override
    public ImageOptions onlyRetrieveFromCache(boolean z) {
        return (ImageOptions) super.onlyRetrieveFromCache(z);
    }

    @Override
    public ImageOptions fallback(int i) {
        return (ImageOptions) super.fallback(i);
    }

    @Override
    public ImageOptions override(int i2, int i3) {
        return (ImageOptions) super.override(i2, i3);
    }

    @Override
    public ImageOptions sizeMultiplier(float f2) {
        return (ImageOptions) super.sizeMultiplier(f2);
    }

    @Override
    public ImageOptions diskCacheStrategy(DiskCacheStrategy transformation) {
        return (ImageOptions) super.diskCacheStrategy(transformation);
    }

    @Override
    public ImageOptions priority(Priority priority) {
        return (ImageOptions) super.priority(priority);
    }

    @Override
    public ImageOptions placeholder(int i) {
        return (ImageOptions) super.placeholder(i);
    }

    @Override
    public ImageOptions skipMemoryCache(boolean z) {
        return (ImageOptions) super.skipMemoryCache(z);
    }

    @Override
    public <Y> ImageOptions set(Option<Y> option, Y y) {
        return (ImageOptions) super.set(option, y);
    }

    @Override
    public ImageOptions decode(Class<?> resourceClass) {
        return (ImageOptions) super.decode(resourceClass);
    }

    @Override
    public ImageOptions downsample(DownsampleStrategy strategy) {
        return (ImageOptions) super.downsample(strategy);
    }

    @Override
    public ImageOptions transform(Transformation<Bitmap> transformation) {
        return (ImageOptions) super.transform(transformation);
    }

    @Override
    public ImageOptions signature(Key option) {
        return (ImageOptions) super.signature(option);
    }

    @Override
    public ImageOptions apply(BaseRequestOptions<?> requestOptions) {
        return (ImageOptions) super.apply(requestOptions);
    }

    @Override
    public ImageOptions fitCenter() {
        return (ImageOptions) super.fitCenter();
    }


}
