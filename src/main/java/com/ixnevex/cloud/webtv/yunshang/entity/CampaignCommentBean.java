/*
 * Carries one campaign comment as three read-only strings: the commenter's nick name, the text,
 * and a time kept as received rather than parsed.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * One comment on a campaign.
 */
public class CampaignCommentBean implements Serializable {

    private String nickName;
    private String comment;
    private String time;

    public String getNickName() {
        return nickName;
    }

    public String getComment() {
        return comment;
    }

    public String getTime() {
        return time;
    }
}
