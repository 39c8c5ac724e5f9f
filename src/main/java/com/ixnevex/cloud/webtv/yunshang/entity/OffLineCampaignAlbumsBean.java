/*
 * Wraps a single image string for one album picture; getImage returns null if the string was never
 * filled in.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * One picture of a campaign's albums.
 */
public class OffLineCampaignAlbumsBean implements Serializable {

    private String image;

    public String getImage() {
        return image;
    }
}
