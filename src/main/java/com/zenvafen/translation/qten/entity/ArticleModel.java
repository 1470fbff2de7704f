/*
 * A serializable article record with a title, an optional description, an image and a link, all
 * public fields set by its two constructors.
 */
package com.zenvafen.translation.qten.entity;

import java.io.Serializable;

public class ArticleModel implements Serializable {
    public String title;
    public String des;

    public String img1;
    public String url;

    /**
     * This three-argument form leaves des null.
     */
    public ArticleModel(String title, String img1, String url) {
        this.title = title;
        this.img1 = img1;
        this.url = url;
    }

    public ArticleModel(String title, String des, String img1, String url) {
        this.title = title;
        this.des = des;
        this.img1 = img1;
        this.url = url;
    }
}
