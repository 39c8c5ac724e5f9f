/*
 * Holds an article's title, body text and time as plain strings, reachable only through getters.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A vote player's article whose content is plain text.
 */
public class ArticleDetailBeanOne implements Serializable {

    private String title;
    private String content;
    private String time;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
