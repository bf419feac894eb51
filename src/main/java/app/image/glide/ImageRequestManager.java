/*
 * Glide RequestManager subclass that hands out ImageRequestBuilder instances instead of plain
 * builders and keeps its options as ImageOptions. The base asDrawable, asBitmap and load paths
 * build their builders through as, so overriding as is what lets the casts in the other methods
 * succeed.
 */
package app.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class ImageRequestManager extends RequestManager {


    public ImageRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) super.asDrawable();
    }

    /**
     * glide and context are the base class's fields, so each builder shares this manager's Glide
     * instance and context.
     */
    @Override
    public <T> ImageRequestBuilder<T> as(Class<T> resourceClass) {
        return new ImageRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public ImageRequestBuilder<Bitmap> asBitmap() {
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    public ImageRequestBuilder<Drawable> loadString(String string) {
        return (ImageRequestBuilder<Drawable>) super.load(string);
    }

    public ImageRequestBuilder<Drawable> loadUri(Uri uri) {
        return (ImageRequestBuilder<Drawable>) super.load(uri);
    }

    // Wraps plain request options so they always reach the base class as ImageOptions.
    @Override
    protected void setRequestOptions(RequestOptions options) {
        if (options instanceof ImageOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new ImageOptions().apply(options));
        }
    }
}
