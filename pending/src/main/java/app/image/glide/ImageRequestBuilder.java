package app.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import c.b.a.c.b.s;
import c.b.a.o_2;

/**
 * Narrows the return type of every chained call to this class; the work itself is done in the
 * base.
 */
public class ImageRequestBuilder<T> extends c.b.a.l_2<T> implements Cloneable {

    public ImageRequestBuilder(c.b.a.e_2 glide, c.b.a.n_2 requestManager, Class<T> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public ImageRequestBuilder<T> W() {
        return (ImageRequestBuilder<T>) super.W();
    }

    @Override
    public ImageRequestBuilder<T> X() {
        return (ImageRequestBuilder<T>) super.X();
    }

    @Override
    public ImageRequestBuilder<T> Y() {
        return (ImageRequestBuilder<T>) super.Y();
    }

    @Override
    public ImageRequestBuilder<T> d(int val) {
        return (ImageRequestBuilder<T>) super.d(val);
    }

    @Override
    public ImageRequestBuilder<T> b(boolean sizeApplied) {
        return (ImageRequestBuilder<T>) super.b(sizeApplied);
    }

    /**
     * The cast requires the base clone to keep the runtime class; otherwise it throws
     * ClassCastException.
     */
    @Override
    public ImageRequestBuilder<T> clone() {
        return (ImageRequestBuilder<T>) super.clone();
    }

    @Override
    public ImageRequestBuilder<T> b(int accessibilityRes) {
        return (ImageRequestBuilder<T>) super.b(accessibilityRes);
    }

    @Override
    public ImageRequestBuilder<T> b(int overrideWidth, int overrideHeight) {
        return (ImageRequestBuilder<T>) super.b(overrideWidth, overrideHeight);
    }

    /**
     * Has its own name rather than overriding, and forwards the listener to the base b overload.
     */
    public ImageRequestBuilder<T> addListener(c.b.a.g.g_2<T> targetListener) {
        return (ImageRequestBuilder<T>) super.b(targetListener);
    }

    @Override
    public ImageRequestBuilder<T> a(float multiplier) {
        return (ImageRequestBuilder<T>) super.a(multiplier);
    }

    @Override
    public ImageRequestBuilder<T> a(s transformation) {
        return (ImageRequestBuilder<T>) super.a(transformation);
    }

    @Override
    public ImageRequestBuilder<T> a(c.b.a.j_2 priority) {
        return (ImageRequestBuilder<T>) super.a(priority);
    }

    @Override
    public ImageRequestBuilder<T> a(int resourceId) {
        return (ImageRequestBuilder<T>) super.a(resourceId);
    }

    @Override
    public ImageRequestBuilder<T> a(boolean isVisible) {
        return (ImageRequestBuilder<T>) super.a(isVisible);
    }

    @Override
    public <Y> ImageRequestBuilder<T> a(c.b.a.c.h_2<Y> option, Y y) {
        return (ImageRequestBuilder<T>) super.a(option, y);
    }

    @Override
    public ImageRequestBuilder<T> a(Class<?> type) {
        return (ImageRequestBuilder<T>) super.a(type);
    }

    @Override
    public ImageRequestBuilder<T> a(c.b.a.c.d.a.k_2 strategy) {
        return (ImageRequestBuilder<T>) super.a(strategy);
    }

    @Override
    public ImageRequestBuilder<T> a(c.b.a.c.l_2<Bitmap> transformation) {
        return (ImageRequestBuilder<T>) super.a(transformation);
    }

    @Override
    public ImageRequestBuilder<T> a(c.b.a.c.f_2 signature) {
        return (ImageRequestBuilder<T>) super.a(signature);
    }

    @Override
    public ImageRequestBuilder<T> a(c.b.a.g.a_2<?> options) {
        return (ImageRequestBuilder<T>) super.a(options);
    }

    /**
     * Returns this rather than casting the base result, so chaining always continues on this
     * builder.
     */
    public ImageRequestBuilder<T> transition(o_2<?, ? super T> options) {
        super.a(options);
        return this;
    }

    @Override
    public ImageRequestBuilder<T> a(c.b.a.g.g_2<T> requestListener) {
        super.a(requestListener);
        return this;
    }

    @Override
    public ImageRequestBuilder<T> a(Object object) {
        super.a(object);
        return this;
    }

    @Override
    public ImageRequestBuilder<T> a(String url) {
        super.a(url);
        return this;
    }

    @Override
    public ImageRequestBuilder<T> a(Uri uri) {
        super.a(uri);
        return this;
    }
}
