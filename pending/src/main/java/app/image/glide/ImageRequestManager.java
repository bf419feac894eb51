package app.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

public class ImageRequestManager extends c.b.a.n_2 {


    public ImageRequestManager(c.b.a.e_2 glide, c.b.a.d.i_2 lifecycle, c.b.a.d.n_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public ImageRequestBuilder<Drawable> b() {
        return (ImageRequestBuilder<Drawable>) super.b();
    }

    @Override
    public <T> ImageRequestBuilder<T> a(Class<T> resourceClass) {
        // Constructs the subclass directly instead of calling the base, so builders made here are
        // always ImageRequestBuilder.
        return new ImageRequestBuilder<>(d, this, resourceClass, e);
    }

    @Override
    public ImageRequestBuilder<Bitmap> a() {
        return (ImageRequestBuilder<Bitmap>) super.a();
    }

    public ImageRequestBuilder<Drawable> loadString(String string) {
        // The cast requires the base to return an ImageRequestBuilder for a string source.
        return (ImageRequestBuilder<Drawable>) super.a(string);
    }

    public ImageRequestBuilder<Drawable> loadUri(Uri uri) {
        return (ImageRequestBuilder<Drawable>) super.a(uri);
    }

    // Wraps plain request options so they always reach the base class as ImageOptions.
    @Override
    public void a(c.b.a.g.h_2 options) {
        if (options instanceof ImageOptions) {
            super.a(options);
        } else {
            super.a(new ImageOptions().a(options));
        }
    }
}
