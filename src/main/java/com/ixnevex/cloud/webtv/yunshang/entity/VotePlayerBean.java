/*
 * A read-only player record whose id is a String rather than an int, so match ids with equals.
 * votes is an int that reads 0 when absent.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A player of a vote campaign and the votes it has.
 */
public class VotePlayerBean implements Serializable {

    private String id;
    private String name;
    private String image;
    private int votes;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getVotes() {
        return votes;
    }
}
