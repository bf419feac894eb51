package app.image.glide;

import android.graphics.Bitmap;

import c.b.a.c.b.s;

/**
 * Overrides only narrow return types so that chained calls keep yielding ImageOptions; each one
 * forwards to the base unchanged.
 */
public final class ImageOptions extends c.b.a.g.h_2 implements Cloneable {

    public static ImageOptions transformOf(s transformation) {
        // Starts from a fresh instance on every call, so no options object is shared between
        // callers.
        return new ImageOptions().a(transformation);
    }

    @Override
    public ImageOptions V() {
        super.V();
        return this;
    }

    @Override
    public ImageOptions W() {
        return (ImageOptions) super.W();
    }

    @Override
    public ImageOptions X() {
        return (ImageOptions) super.X();
    }

    @Override
    public ImageOptions Y() {
        return (ImageOptions) super.Y();
    }

    @Override
    public ImageOptions d(int i) {
        return (ImageOptions) super.d(i);
    }

    @Override
    public ImageOptions clone() {
        // The cast requires the base clone to keep the runtime class; otherwise it throws
        // ClassCastException.
        return (ImageOptions) super.clone();
    }

    @Override
    public ImageOptions b(boolean z) {
        return (ImageOptions) super.b(z);
    }

    @Override
    public ImageOptions b(int i) {
        return (ImageOptions) super.b(i);
    }

    @Override
    public ImageOptions b(int i2, int i3) {
        return (ImageOptions) super.b(i2, i3);
    }

    @Override
    public ImageOptions a(float f2) {
        return (ImageOptions) super.a(f2);
    }

    @Override
    public ImageOptions a(s transformation) {
        return (ImageOptions) super.a(transformation);
    }

    @Override
    public ImageOptions a(c.b.a.j_2 priority) {
        return (ImageOptions) super.a(priority);
    }

    @Override
    public ImageOptions a(int i) {
        return (ImageOptions) super.a(i);
    }

    @Override
    public ImageOptions a(boolean z) {
        return (ImageOptions) super.a(z);
    }

    @Override
    public <Y> ImageOptions a(c.b.a.c.h_2<Y> option, Y y) {
        return (ImageOptions) super.a(option, y);
    }

    @Override
    public ImageOptions a(Class<?> resourceClass) {
        return (ImageOptions) super.a(resourceClass);
    }

    @Override
    public ImageOptions a(c.b.a.c.d.a.k_2 strategy) {
        return (ImageOptions) super.a(strategy);
    }

    @Override
    public ImageOptions a(c.b.a.c.l_2<Bitmap> transformation) {
        return (ImageOptions) super.a(transformation);
    }

    @Override
    public ImageOptions a(c.b.a.c.f_2 option) {
        return (ImageOptions) super.a(option);
    }

    @Override
    public ImageOptions a(c.b.a.g.a_2<?> requestOptions) {
        return (ImageOptions) super.a(requestOptions);
    }

    @Override
    public ImageOptions a() {
        return (ImageOptions) super.a();
    }


}
