/*
 * Models a circle moment as a flat record plus two nested lists: TagList entries label it, and
 * PostList entries are its comments, each of which may name the user it answers. Media is either
 * an images list of address strings or a videoThumb string; both are plain fields, and nothing
 * here enforces that only one is set. Every getter returns the field itself, so lists are shared
 * with callers and are null when absent.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One moment of the circle: its author, text, place, tags, pictures or video and its comments.
 */
public class CircleHomeBean implements Serializable {

    /**
     * This stays 0 when not filled in, since int fields default to 0.
     */
    private int topicId;
    private String username;
    private String nickName;
    private String content;
    private String position;
    /**
     * createTime is kept as text, so any ordering by time must parse it first.
     */
    private String createTime;
    private List<String> images;
    private String videoThumb;
    private List<TagList> tags;
    private List<PostList> posts;

    public int getTopicId() {
        return topicId;
    }

    public String getUsername() {
        return username;
    }

    public String getNickName() {
        return nickName;
    }

    public String getContent() {
        return content;
    }

    public String getPosition() {
        return position;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<String> getImages() {
        return images;
    }

    public String getVideoThumb() {
        return videoThumb;
    }

    public List<TagList> getTags() {
        return tags;
    }

    public List<PostList> getPosts() {
        return posts;
    }

    /** A tag of the circle. */
    public static class TagList implements Serializable {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /** A comment on a moment; reply names the user it answers. */
    public static class PostList implements Serializable {

        private int postId;
        private String username;
        private String nickName;
        private String content;
        private String reply;
        private String replyNickName;

        /**
         * Needed because declaring the six-argument constructor removes Java's implicit
         * no-argument one.
         */
        public PostList() {
        }

        /**
         * Builds a comment from its parts; nothing is checked, so reply and replyNickName may be
         * passed as null for a comment that answers nobody.
         */
        public PostList(int postId, String username, String nickName, String content, String reply, String replyNickName) {
            this.postId = postId;
            this.username = username;
            this.nickName = nickName;
            this.content = content;
            this.reply = reply;
            this.replyNickName = replyNickName;
        }

        public int getPostId() {
            return postId;
        }

        public String getUsername() {
            return username;
        }

        public String getNickName() {
            return nickName;
        }

        public String getContent() {
            return content;
        }

        public String getReply() {
            return reply;
        }

        public String getReplyNickName() {
            return replyNickName;
        }
    }
}
