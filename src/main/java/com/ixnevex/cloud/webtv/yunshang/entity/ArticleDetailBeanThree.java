/*
 * Holds an article as a title, a time and a list of paragraphs, each with its text and a list of
 * image paths.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A vote player's article whose paragraphs carry pictures.
 */
public class ArticleDetailBeanThree implements Serializable {

    private String title;
    private String time;
    /**
     * Paragraphs in the order they appear.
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

    public static class ContentBean implements Serializable {

        private String text;
        /**
         * Every ImageBean wraps a single path string.
         */
        private List<ImageBean> imagepath;

        public String getText() {
            return text;
        }

        public List<ImageBean> getImagepath() {
            return imagepath;
        }
    }

    /**
     * Wraps one image path.
     */
    public static class ImageBean implements Serializable {

        private String path;

        public String getPath() {
            return path;
        }
    }
}
