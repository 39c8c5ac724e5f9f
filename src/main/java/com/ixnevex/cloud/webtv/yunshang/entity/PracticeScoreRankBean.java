/*
 * Wraps a volunteer record with two int places. The team's data sits one level deeper, reached as
 * getVol().getOrg(), and either link can be null.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A volunteer's place among all volunteers and their team's place among the teams.
 */
public class PracticeScoreRankBean implements Serializable {

    private PracticeVolunteerDetailBean vol;
    private int ranking;
    private int orgRanking;

    public PracticeVolunteerDetailBean getVol() {
        return vol;
    }

    public int getRanking() {
        return ranking;
    }

    public int getOrgRanking() {
        return orgRanking;
    }
}
