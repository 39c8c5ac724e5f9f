/*
 * Holds an article as a title, a time string and a list of ContentBean paragraphs, each of which
 * carries only its text.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A vote player's article whose content is a list of paragraphs.
 */
public class ArticleDetailBeanTwo implements Serializable {

    private String title;
    private String time;
    /**
     * The getter hands back this same list object, so changes made through it show here; it is
     * null when no content was filled in.
     */
    private List<ContentBean> content;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * This must stay Serializable, because writing the outer bean also writes every paragraph in
     * the list.
     */
    public static class ContentBean implements Serializable {

        private String text;

        public String getText() {
            return text;
        }
    }
}
