/*
 * Stores an id, title, image and url for one banner ad, but only title and image can be read
 * through this class.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * One ad of the home banner.
 */
public class HomeAdvBean implements Serializable {

    private int id;
    private String title;
    private String image;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
