package com.bramerel.aslkd.text.entity;

/**
 * The picture-translation service's answer: error_code 0 with the translated picture, else the error.
 */
public class PictureTranslateModel {
    /**
     * The fields take the JSON keys' names, so renaming them breaks parsing.
     */
    private int error_code;
    private String error_msg;
    /**
     * Read it only when error_code is 0.
     */
    private DataModel data;

    public int getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public DataModel getData() {
        return data;
    }

    public static class DataModel {
        /** The translated picture, base64-encoded. */
        private String pasteImg;

        public String getPasteImg() {
            return pasteImg;
        }
    }
}
