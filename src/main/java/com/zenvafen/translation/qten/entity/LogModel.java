/*
 * Plain data holder for a note that LitePal stores as a row, with getters and setters for the
 * title, content, image, time and date fields.
 */
package com.zenvafen.translation.qten.entity;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * A note, stored by LitePal; time is when it was written and date its day (yyyy.MM.dd).
 */
public class LogModel extends LitePalSupport implements Serializable {
    /**
     * Only a getter exists for id, so nothing in this class assigns it.
     */
    private long id;
    private String title;
    private String content;
    private String img;
    private String time;
    /**
     * Holds the day as text, separate from time, so notes can be grouped or matched by day without
     * parsing the time.
     */
    private String date;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
