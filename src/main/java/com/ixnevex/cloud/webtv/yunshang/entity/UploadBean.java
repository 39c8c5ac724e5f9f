package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * An uploaded file: its place among the picked files, its kind (1 picture, 3 video, 4 video cover) and its url.
 */
public class UploadBean implements Serializable {

    private int index;
    private int type;
    private String url;

    public UploadBean(int index, int type, String url) {
        this.index = index;
        this.type = type;
        this.url = url;
    }

    public int getIndex() {
        return index;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
