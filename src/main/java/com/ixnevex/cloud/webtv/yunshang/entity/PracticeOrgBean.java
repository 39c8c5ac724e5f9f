/*
 * A read-only team record, also nested in volunteer records and in the home template. volNum and
 * score are ints that read 0 when absent.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A volunteer service team (organisation): its members and their summed score.
 */
public class PracticeOrgBean implements Serializable {

    private int id;
    private String name;
    private String logo;
    private int volNum;
    private int score;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public int getVolNum() {
        return volNum;
    }

    public int getScore() {
        return score;
    }
}
