/*
 * Describes one uploaded work with a url, a type string and a videoCover. Setters fill it, and
 * only url can be read back.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * One work of a sign-up: a picture (type "0") or a video with its cover (type "1").
 */
public class PlayerResultWorkBean implements Serializable {

    private String url;
    /**
     * type is a String, so the values "0" and "1" must be set as text.
     */
    private String type;
    private String videoCover;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }
}
