/*
 * A read-only record of a practice activity, also reused as the acts entries of
 * PracticeNewHomeBean. likeNum and joinNum are ints that read 0 when absent, while endTime and
 * serviceTime stay raw strings, so any date logic must parse them. content is HTML and has to be
 * rendered as HTML rather than shown as plain text.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A practice activity; content is its HTML body.
 */
public class PracticeActDetailBean implements Serializable {

    private int id;
    private String title;
    private String cover;
    private String subTitle;
    private String parameter;
    private String content;
    private String address;
    private int likeNum;
    private String endTime;
    private String serviceTime;
    private int joinNum;
    private String tag;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getParameter() {
        return parameter;
    }

    public String getContent() {
        return content;
    }

    public String getAddress() {
        return address;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public String getTag() {
        return tag;
    }
}
