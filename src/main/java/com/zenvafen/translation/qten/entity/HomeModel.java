/*
 * Holds a title, a cover, a content string and a browse count. The three strings start empty.
 */
package com.zenvafen.translation.qten.entity;

import kotlin.jvm.internal.Intrinsics;

public final class HomeModel {
    private String title = "";
    private String cover = "";
    private String content = "";
    private int browseNum;

    public final int getBrowseNum() {
        return this.browseNum;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getCover() {
        return this.cover;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Accepts any int, including negatives, with no range check.
     */
    public final void setBrowseNum(int browseNum) {
        this.browseNum = browseNum;
    }

    public final void setContent(String content) {
        // checkNotNullParameter throws on a null argument. This, and the same check in setCover
        // and setTitle, together with the empty-string defaults, means these three fields are
        // never null.
        Intrinsics.checkNotNullParameter(content, "<set-?>");
        this.content = content;
    }

    public final void setCover(String cover) {
        Intrinsics.checkNotNullParameter(cover, "<set-?>");
        this.cover = cover;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }
}
