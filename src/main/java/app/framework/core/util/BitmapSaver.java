/*
 * Inserts a MediaStore row named after the current time in milliseconds. It then writes the bitmap
 * into that row's output stream as a JPEG at quality 100 and returns the row's Uri.
 */
package app.framework.core.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Stores a taken picture in the device's pictures (MediaStore) and gives its Uri.
 */
public final class BitmapSaver {

    private BitmapSaver() {
    }

    public static Uri saveToUri(Bitmap bitmap, Context context) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // insert returns null when the resolver cannot create the row, and this is reported as an
        // IOException.
        if (uri == null) {
            throw new IOException("no picture store");
        }
        // try-with-resources closes the stream before the Uri is returned, so the written bytes
        // are flushed by then.
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return uri;
    }
}
