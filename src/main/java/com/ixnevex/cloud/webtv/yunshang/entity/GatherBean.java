/*
 * A read-only record of one gathered news item: an int id, a title, an image address, a source and
 * a time, the last kept as text. Fields left unfilled read as 0 or null.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * One gathered news item of the home list.
 */
public class GatherBean implements Serializable {

    private int id;
    private String title;
    private String image;
    private String source;
    private String time;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getSource() {
        return source;
    }

    public String getTime() {
        return time;
    }
}
