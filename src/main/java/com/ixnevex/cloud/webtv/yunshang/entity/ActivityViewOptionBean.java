/*
 * Holds an option's id and the text shown for it.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * An option of a sign-up form field.
 */
public class ActivityViewOptionBean implements Serializable {

    private int id;
    private String optionName;

    public int getId() {
        return id;
    }

    public String getOptionName() {
        return optionName;
    }
}
