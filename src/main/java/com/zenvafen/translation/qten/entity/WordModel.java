/*
 * A LitePal entity: its four public string fields become table columns that are saved and queried
 * through LitePalSupport.
 */
package com.zenvafen.translation.qten.entity;

import org.litepal.crud.LitePalSupport;

public class WordModel extends LitePalSupport {
    public String title;
    public String audio;
    public String yinbiao;
    public String describe;
}
