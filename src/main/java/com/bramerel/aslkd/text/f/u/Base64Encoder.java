package com.bramerel.aslkd.text.f.u;

import android.util.Base64;

/**
 * Base64 text of a picture, as the OCR request carries it.
 */
public final class Base64Encoder {

    public static String encode(byte[] bytes) {
        // NO_WRAP keeps the text on one line with no line breaks.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
