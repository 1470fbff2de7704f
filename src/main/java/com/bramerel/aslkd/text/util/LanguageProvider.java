package com.bramerel.aslkd.text.util;

import com.bramerel.aslkd.text.entity.LanguageModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The languages the translation services take, by their codes.
 */
public final class LanguageProvider {

    /** Every language the services translate between. */
    public static List<LanguageModel> getLanguages() {
        // The codes are sent as written, so they must match the services' codes, e.g. jp and kor
        // rather than ISO's ja and ko. The list is fixed-size.
        return Arrays.asList(new LanguageModel("zh", "中文"), new LanguageModel("en", "英语"),
                new LanguageModel("jp", "日语"), new LanguageModel("kor", "韩语"), new LanguageModel("fra", "法语"),
                new LanguageModel("de", "德语"), new LanguageModel("ru", "俄语"), new LanguageModel("spa", "西班牙语"));
    }

    /** Source languages: automatic detection first. */
    public static List<LanguageModel> getFromLanguages() {
        // Copied into an ArrayList so "auto" can go first. Positions here are one more than in
        // getLanguages.
        List<LanguageModel> list = new ArrayList<>();
        list.add(new LanguageModel("auto", "自动检测"));
        list.addAll(getLanguages());
        return list;
    }

    public static List<LanguageModel> getToLanguages() {
        // No "auto" here, since a target must be a concrete language.
        return getLanguages();
    }
}
