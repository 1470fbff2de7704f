package com.bramerel.aslkd.text.entity;

/**
 * A language: the translation service's code and the name shown to the user.
 */
public class LanguageModel {
    /**
     * Sent to the services as from and to; only the title is shown.
     */
    private final String code;
    private final String title;

    public LanguageModel(String code, String title) {
        this.code = code;
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }
}
