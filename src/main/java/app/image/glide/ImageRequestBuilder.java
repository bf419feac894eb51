/*
 * Glide RequestBuilder subclass that keeps the ImageRequestBuilder type through a chain of option
 * and load calls, so a request from ImageRequestManager can be configured and loaded without casts
 * at the call site. Option methods delegate to the base and cast its result back, while
 * transition, listener and the three load overloads call the base for its effect and return this.
 * The type parameter is the resource class the request produces, such as Drawable or Bitmap.
 */
package app.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class ImageRequestBuilder<T> extends RequestBuilder<T> implements Cloneable {

    /**
     * Called by ImageRequestManager.as with that manager's Glide instance and context;
     * transcodeClass fixes T at run time.
     */
    public ImageRequestBuilder(Glide glide, RequestManager requestManager, Class<T> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public ImageRequestBuilder<T> centerCrop() {
        return (ImageRequestBuilder<T>) super.centerCrop();
    }

    @Override
    public ImageRequestBuilder<T> centerInside() {
        return (ImageRequestBuilder<T>) super.centerInside();
    }

    @Override
    public ImageRequestBuilder<T> circleCrop() {
        return (ImageRequestBuilder<T>) super.circleCrop();
    }

    @Override
    public ImageRequestBuilder<T> error(int resourceId) {
        return (ImageRequestBuilder<T>) super.error(resourceId);
    }

    @Override
    public ImageRequestBuilder<T> onlyRetrieveFromCache(boolean flag) {
        return (ImageRequestBuilder<T>) super.onlyRetrieveFromCache(flag);
    }

    /**
     * Gives a separate builder with the same model, options and listeners, so one configuration
     * can be reused across several loads.
     */
    @Override
    public ImageRequestBuilder<T> clone() {
        return (ImageRequestBuilder<T>) super.clone();
    }

    @Override
    public ImageRequestBuilder<T> fallback(int resourceId) {
        return (ImageRequestBuilder<T>) super.fallback(resourceId);
    }

    /**
     * Sizes in pixels replace the size Glide would otherwise measure from the target view.
     */
    @Override
    public ImageRequestBuilder<T> override(int overrideWidth, int overrideHeight) {
        return (ImageRequestBuilder<T>) super.override(overrideWidth, overrideHeight);
    }

    /**
     * Forwards the listener to the base addListener.
     */
    public ImageRequestBuilder<T> addListener(RequestListener<T> targetListener) {
        return (ImageRequestBuilder<T>) super.addListener(targetListener);
    }

    @Override
    public ImageRequestBuilder<T> sizeMultiplier(float multiplier) {
        return (ImageRequestBuilder<T>) super.sizeMultiplier(multiplier);
    }

    @Override
    public ImageRequestBuilder<T> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (ImageRequestBuilder<T>) super.diskCacheStrategy(strategy);
    }

    @Override
    public ImageRequestBuilder<T> priority(Priority priority) {
        return (ImageRequestBuilder<T>) super.priority(priority);
    }

    @Override
    public ImageRequestBuilder<T> placeholder(int resourceId) {
        return (ImageRequestBuilder<T>) super.placeholder(resourceId);
    }

    @Override
    public ImageRequestBuilder<T> skipMemoryCache(boolean skip) {
        return (ImageRequestBuilder<T>) super.skipMemoryCache(skip);
    }

    @Override
    public <Y> ImageRequestBuilder<T> set(Option<Y> option, Y value) {
        return (ImageRequestBuilder<T>) super.set(option, value);
    }

    /**
     * Sets the decoded resource class Glide asks for before transcoding to T.
     */
    @Override
    public ImageRequestBuilder<T> decode(Class<?> type) {
        return (ImageRequestBuilder<T>) super.decode(type);
    }

    @Override
    public ImageRequestBuilder<T> downsample(DownsampleStrategy strategy) {
        return (ImageRequestBuilder<T>) super.downsample(strategy);
    }

    @Override
    public ImageRequestBuilder<T> transform(Transformation<Bitmap> transformation) {
        return (ImageRequestBuilder<T>) super.transform(transformation);
    }

    @Override
    public ImageRequestBuilder<T> signature(Key signature) {
        return (ImageRequestBuilder<T>) super.signature(signature);
    }

    @Override
    public ImageRequestBuilder<T> apply(BaseRequestOptions<?> options) {
        return (ImageRequestBuilder<T>) super.apply(options);
    }

    public ImageRequestBuilder<T> transition(TransitionOptions<?, ? super T> options) {
        // The base call's result is dropped and this instance is returned, so the chain keeps the
        // subclass type.
        super.transition(options);
        return this;
    }

    @Override
    public ImageRequestBuilder<T> listener(RequestListener<T> requestListener) {
        // The base listener replaces any listeners added before, whereas addListener appends one.
        super.listener(requestListener);
        return this;
    }

    @Override
    public ImageRequestBuilder<T> load(Object object) {
        // The model may be any type Glide has a loader for; the String and Uri overloads below
        // cover the common cases.
        super.load(object);
        return this;
    }

    @Override
    public ImageRequestBuilder<T> load(String url) {
        // Glide reads a String model as a URL, a file path or a resource URI.
        super.load(url);
        return this;
    }

    @Override
    public ImageRequestBuilder<T> load(Uri uri) {
        super.load(uri);
        return this;
    }
}
