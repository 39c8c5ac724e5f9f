/*
 * One statement line: a title, an int score and a time string kept unparsed. score reads 0 when
 * absent.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * One entry of a volunteer's score statement.
 */
public class PracticeScoreBillBean implements Serializable {

    private String title;
    private int score;
    private String time;

    public String getTitle() {
        return title;
    }

    public int getScore() {
        return score;
    }

    public String getTime() {
        return time;
    }
}
