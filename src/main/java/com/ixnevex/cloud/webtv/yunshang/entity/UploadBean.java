/*
 * Never changes after construction: all five values come through the constructor, and only getters
 * follow. type decides how the rest is read. viewId and viewText matter only to type 1, yet every
 * constructor call must still pass them.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * An uploaded file: its url and what it is for (sign-up: 1 a form picture of view viewId, 2 a
 * picture work, 3 a video, 4 the video's cover, 5 the apply picture).
 */
public class UploadBean implements Serializable {

    private int type;
    private String url;
    private int viewId;
    private String viewText;
    private int index;

    public UploadBean(int type, String url, int viewId, String viewText, int index) {
        this.type = type;
        this.url = url;
        this.viewId = viewId;
        this.viewText = viewText;
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getViewId() {
        return viewId;
    }

    public String getViewText() {
        return viewText;
    }

    public int getIndex() {
        return index;
    }
}
