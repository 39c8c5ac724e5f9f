/*
 * A read-only channel record: an int id, a display name and an image address; id reads 0 when
 * absent.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A sub-section of a section: a channel of the live list.
 */
public class UnionBean implements Serializable {

    private int id;
    private String name;
    private String image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
