package com.bramerel.aslkd.text.util.translate;

/**
 * The answer of the OCR or picture-translation service: its text, or an error message.
 */
public interface OcrCallback {
    /**
     * TranslateApi.send calls exactly one of the two, on the main thread.
     */
    void onSuccess(String result);

    void onError(String msg);
}
