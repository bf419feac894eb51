package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for EasyImage 3.x (com.github.jkwiecien:EasyImage, served by no registry here): starts the gallery
 * (ACTION_GET_CONTENT) or the camera (MediaStore.ACTION_IMAGE_CAPTURE) for a result, and on that result copies the
 * picked image into the cache directory (folder named by setFolderName) and hands the file to the callback.
 * The camera writes into a new MediaStore image; it stays in the public gallery (Pictures/folder name) when
 * setCopyImagesToPublicGalleryFolder(true), and is deleted after the copy otherwise. Its Uri is kept in the app's
 * preferences, so a rebuilt EasyImage (activity recreated while the camera ran) still finds it.
 */
public class EasyImage {
    private static final int REQUEST_GALLERY = 0x3401;
    private static final int REQUEST_CAMERA_IMAGE = 0x3402;
    private static final String PREFS = "pl.aprilapps.easyphotopicker";
    private static final String KEY_CAMERA_URI = "camera_uri";

    /** What handleActivityResult reports to. */
    public interface Callbacks {
        void onImagePickerError(Throwable error, MediaSource source);

        void onMediaFilesPicked(MediaFile[] imageFiles, MediaSource source);

        void onCanceled(MediaSource source);
    }

    private final Context context;
    private final String folderName;
    private final boolean copyImagesToPublicGalleryFolder;

    private EasyImage(Context context, String folderName, boolean copyImagesToPublicGalleryFolder) {
        this.context = context.getApplicationContext();
        this.folderName = folderName;
        this.copyImagesToPublicGalleryFolder = copyImagesToPublicGalleryFolder;
    }

    public void openGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    public void openCameraForImage(Activity activity) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + folderName);
        }
        Uri output = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (output == null) {
            return;
        }
        prefs().edit().putString(KEY_CAMERA_URI, output.toString()).apply();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA_IMAGE);
    }

    /** Does nothing for a request code that is not one of its own. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity,
            Callbacks callbacks) {
        if (requestCode == REQUEST_GALLERY) {
            if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
                callbacks.onCanceled(MediaSource.GALLERY);
                return;
            }
            deliver(activity, data.getData(), MediaSource.GALLERY, callbacks);
        } else if (requestCode == REQUEST_CAMERA_IMAGE) {
            String saved = prefs().getString(KEY_CAMERA_URI, null);
            prefs().edit().remove(KEY_CAMERA_URI).apply();
            Uri output = saved == null ? null : Uri.parse(saved);
            if (resultCode != Activity.RESULT_OK || output == null) {
                if (output != null) {
                    activity.getContentResolver().delete(output, null, null);
                }
                callbacks.onCanceled(MediaSource.CAMERA_IMAGE);
                return;
            }
            deliver(activity, output, MediaSource.CAMERA_IMAGE, callbacks);
            if (!copyImagesToPublicGalleryFolder) {
                activity.getContentResolver().delete(output, null, null);
            }
        }
    }

    private void deliver(Activity activity, Uri uri, MediaSource source, Callbacks callbacks) {
        File file;
        try {
            file = copyToCache(activity.getContentResolver(), uri);
        } catch (IOException | RuntimeException e) {
            callbacks.onImagePickerError(e, source);
            return;
        }
        callbacks.onMediaFilesPicked(new MediaFile[] {new MediaFile(file)}, source);
    }

    private File copyToCache(ContentResolver resolver, Uri uri) throws IOException {
        File dir = new File(context.getCacheDir(), folderName);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + "." + (extension == null ? "jpg" : extension));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("Cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static class Builder {
        private final Context context;
        private String folderName = "EasyImage";
        private boolean copyImagesToPublicGalleryFolder = false;
        private ChooserType chooserType = ChooserType.CAMERA_AND_GALLERY;

        public Builder(Context context) {
            this.context = context;
        }

        /** Kept only: the stand-in has no chooser. */
        public Builder setChooserType(ChooserType chooserType) {
            this.chooserType = chooserType;
            return this;
        }

        public Builder setFolderName(String folderName) {
            this.folderName = folderName;
            return this;
        }

        public Builder setCopyImagesToPublicGalleryFolder(boolean copy) {
            this.copyImagesToPublicGalleryFolder = copy;
            return this;
        }

        public EasyImage build() {
            return new EasyImage(context, folderName, copyImagesToPublicGalleryFolder);
        }
    }
}
