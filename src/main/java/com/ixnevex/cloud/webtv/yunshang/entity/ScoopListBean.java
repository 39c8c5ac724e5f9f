/*
 * Wraps one scoop post in five nested record types. BrokeNews is the post, BrokePlate is its
 * topic, and ScoopImage is a picture with its thumbnail. Each TrackRecords pairs a TrackRecord
 * reply with that reply's own ScoopImage list. Only attention and isAttention have setters, so the
 * follow count and state can change in place while everything else stays as received. None of
 * these classes implements Serializable.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.util.List;

/**
 * A scoop post: the post itself, its topic, the follow count and state, its pictures and the
 * replies (track records) it got.
 */
public class ScoopListBean {

    private BrokeNews brokeNews;
    private BrokePlate brokePlate;
    private int attention;
    private int isAttention;
    /**
     * This field is public, so callers can read or replace the list directly as well as through
     * getImages.
     */
    public List<ScoopImage> images;
    /**
     * These give the cover's size as ints, which are 0 when absent. When taking a ratio, guard
     * against a zero width, and divide as floats, since 720 / 1280 in int math is 0.
     */
    private int videoCoverWidth;
    private int videoCoverHeight;
    private List<TrackRecords> trackRecords;

    public BrokeNews getBrokeNews() {
        return brokeNews;
    }

    public BrokePlate getBrokePlate() {
        return brokePlate;
    }

    public int getAttention() {
        return attention;
    }

    /**
     * This pairs with setIsAttention: both should change together so the count and the state stay
     * in step.
     */
    public void setAttention(int attention) {
        this.attention = attention;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public List<ScoopImage> getImages() {
        return images;
    }

    public int getVideoCoverWidth() {
        return videoCoverWidth;
    }

    public int getVideoCoverHeight() {
        return videoCoverHeight;
    }

    public List<TrackRecords> getTrackRecords() {
        return trackRecords;
    }

    public static class BrokeNews {
        private int id;
        private int isAnonymous;
        private String creatorAvatar;
        private String author;
        private String title;
        private String publishtime;
        private String content;
        private int type;
        private String coverImgUrl;
        private String url;
        private int status;
        private String address;
        /**
         * audioDuration is text, not a number, so parse it before any arithmetic.
         */
        private String audioDuration;

        public int getId() {
            return id;
        }

        public int getIsAnonymous() {
            return isAnonymous;
        }

        public String getCreatorAvatar() {
            return creatorAvatar;
        }

        public String getAuthor() {
            return author;
        }

        public String getTitle() {
            return title;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public String getContent() {
            return content;
        }

        public int getType() {
            return type;
        }

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public String getUrl() {
            return url;
        }

        public int getStatus() {
            return status;
        }

        public String getAddress() {
            return address;
        }

        public String getAudioDuration() {
            return audioDuration;
        }
    }

    public static class BrokePlate {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class ScoopImage {
        private String url;
        private String thumbnailUrl;

        public String getUrl() {
            return url;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }
    }

    /** A reply to the post, with the pictures it shows. */
    public static class TrackRecords {
        private TrackRecord trackRecord;
        private List<ScoopImage> images;

        public TrackRecord getTrackRecord() {
            return trackRecord;
        }

        public List<ScoopImage> getImages() {
            return images;
        }
    }

    public static class TrackRecord {
        private String author;
        private String createtime;
        private String content;

        public String getAuthor() {
            return author;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getContent() {
            return content;
        }
    }
}
