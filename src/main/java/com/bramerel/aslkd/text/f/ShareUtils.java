package com.bramerel.aslkd.text.f;

import android.app.Activity;
import android.content.Intent;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Reads a picture file and shares text with other apps.
 */
public final class ShareUtils {

    /** The file's bytes, or null when it cannot be read. */
    public static byte[] readFileBytes(String path) {
        try {
            return Files.readAllBytes(new File(path).toPath());
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public static void shareText(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        // The chooser shows every time, even when the user has a default app.
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
