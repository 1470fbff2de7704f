/*
 * Sends a base64 picture and the key as a form POST to the OCR address through TranslateApi.send,
 * so the callback runs on the main thread. It then turns the JSON reply into text: an error_msg
 * field becomes onError, and otherwise the words of each words_result entry are joined with
 * newlines.
 */
package com.bramerel.aslkd.text.f.u;

import android.app.Activity;

import com.bramerel.aslkd.text.util.translate.OcrCallback;
import com.bramerel.aslkd.text.util.translate.TranslateApi;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Client of the OCR service, whose address and key are the settings ocr.url and ocr.key (JVM
 * system properties): hands back the recognised lines, one per line, or "" when none were found.
 */
public final class OcrActivityLauncher {

    public static void recognize(Activity activity, String base64, OcrCallback callback) {
        String url = System.getProperty("ocr.url");
        // With no address set, nothing is sent and the error is reported at once on the calling
        // thread.
        if (url == null) {
            callback.onError("识别服务地址未设置");
            return;
        }
        // A missing key is sent as an empty value.
        FormBody body = new FormBody.Builder().add("image", base64).add("key", System.getProperty("ocr.key", "")).build();
        TranslateApi.send(activity, new Request.Builder().url(url).post(body).build(), new OcrCallback() {
            @Override
            public void onSuccess(String result) {
                JsonObject json;
                try {
                    json = JsonParser.parseString(result).getAsJsonObject();
                } catch (RuntimeException e) {
                    callback.onError("识别结果无法解析");
                    return;
                }
                // An error_msg field wins even when words_result is also present.
                if (json.has("error_msg")) {
                    callback.onError(json.get("error_msg").getAsString());
                    return;
                }
                StringBuilder text = new StringBuilder();
                if (json.has("words_result")) {
                    for (JsonElement line : json.getAsJsonArray("words_result")) {
                        // The separator only goes between lines, so entries with words "a" and "b"
                        // give "a\nb"; with no entries the result is "".
                        if (text.length() > 0) text.append('\n');
                        text.append(line.getAsJsonObject().get("words").getAsString());
                    }
                }
                callback.onSuccess(text.toString());
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }
}
