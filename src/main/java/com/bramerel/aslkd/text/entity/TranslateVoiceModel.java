/*
 * Holds one voice translation result, the spoken text and its translation, plus a layout resource
 * fixed at construction. That resource is also the multi-item type, so the adapter picks the left
 * or right bubble layout by that id.
 */
package com.bramerel.aslkd.text.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One voice translation result; its item layout (left or right bubble) is its item type.
 */
public class TranslateVoiceModel implements MultiItemEntity {
    private final int layoutRes;
    private String content;
    private String translation;

    public TranslateVoiceModel(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    public int getItemType() {
        return layoutRes;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }
}
