/*
 * translate() posts the picture file as multipart form data with the from and to codes and the
 * key. send() runs any request on a new thread with one shared OkHttp client. It returns the body
 * text on the main thread, or an error message for a network failure or a non-2xx answer.
 */
package com.bramerel.aslkd.text.util.translate;

import android.app.Activity;

import java.io.File;
import java.io.IOException;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Client of the picture-translation service, whose address and key are the settings translate.url
 * and translate.key (JVM system properties).
 */
public final class TranslateApi {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void translate(Activity activity, String path, String from, String to, OcrCallback callback) {
        String url = System.getProperty("translate.url");
        // Without an address nothing is sent, and the error comes back at once on the caller's
        // thread.
        if (url == null) {
            callback.onError("翻译服务地址未设置");
            return;
        }
        // The null media type leaves the image part without a content type; the part is named
        // after the file's own name.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("image", new File(path).getName(), RequestBody.create(new File(path), null))
                .addFormDataPart("from", from)
                .addFormDataPart("to", to)
                .addFormDataPart("key", System.getProperty("translate.key", ""))
                .build();
        send(activity, new Request.Builder().url(url).post(body).build(), callback);
    }

    /** Sends the request off the main thread and hands the response text back on the main thread. */
    public static void send(Activity activity, Request request, OcrCallback callback) {
        new Thread(() -> {
            try (Response response = CLIENT.newCall(request).execute()) {
                // The body is read before the status check, so an error answer's text is consumed
                // but only the code reaches the error message.
                String text = response.body().string();
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                activity.runOnUiThread(() -> callback.onSuccess(text));
            } catch (IOException e) {
                activity.runOnUiThread(() -> callback.onError("网络错误：" + e.getMessage()));
            }
        }).start();
    }
}
