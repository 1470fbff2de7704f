package com.bramerel.aslkd.text.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Decodes a base64 picture and saves pictures into the gallery.
 */
public final class ImageUtils {

    public static Bitmap decodeImage(String base64) {
        // DEFAULT accepts line breaks in the input. Text that is not base64 throws, and bytes that
        // are not a picture make the result null.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** Saves the picture as a JPEG into the gallery; returns its address, or null on failure. */
    public static Uri saveImage(Context context, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        // The name is made unique to the millisecond.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "translate_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Inserting creates the gallery entry first; the picture is then written into it.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) return null;
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            // JPEG at quality 95.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            return uri;
        } catch (IOException e) {
            return null;
        }
    }
}
