/*
 * Holds one withdrawal with money and gmtCreate as unparsed strings and process as an int; an
 * unset process reads 0, which is outside the 1 to 6 range.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * A cash withdrawal: the amount, when it was asked for and its state (1 to 6).
 */
public class FrowarkHistoryBean {

    private String money;
    private String gmtCreate;
    private int process;

    public String getMoney() {
        return money;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public int getProcess() {
        return process;
    }
}
