/*
 * Pairs an int id with a display name for one sign-up choice; both fields are read-only.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A choice of the volunteer sign-up form (a service wish or a skill).
 */
public class PracticeOptionBean implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
