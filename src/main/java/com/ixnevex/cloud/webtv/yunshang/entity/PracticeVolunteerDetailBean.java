/*
 * A read-only volunteer record that nests its team as a PracticeOrgBean and keeps totalScore and
 * annualScore as separate ints.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A volunteer: status 1 volunteer, 2 judge; role "CAPTAIN" leads the team; ranking is the place by
 * total score.
 */
public class PracticeVolunteerDetailBean implements Serializable {

    private int id;
    private String name;
    private String logo;
    private String qrcode;
    private int status;
    private int totalScore;
    private int annualScore;
    /**
     * Unlike in PracticeScoreRankBean, ranking is a String here. Compared as text, "10" sorts
     * before "9", so parse it before ordering.
     */
    private String ranking;
    /**
     * role is matched as text, so use equals, because == compares references.
     */
    private String role;
    private PracticeOrgBean org;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getQrcode() {
        return qrcode;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public int getAnnualScore() {
        return annualScore;
    }

    public String getRanking() {
        return ranking;
    }

    public String getRole() {
        return role;
    }

    public PracticeOrgBean getOrg() {
        return org;
    }
}
