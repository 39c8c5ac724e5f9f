/*
 * A read-only pair of strings, a part's name and its text; both read null when absent.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * One part of a vote campaign's catalog: its name and text.
 */
public class VoteCampaignCatalogBean implements Serializable {

    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
