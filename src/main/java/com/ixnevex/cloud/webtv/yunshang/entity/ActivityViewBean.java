/*
 * Describes one sign-up form field: its id, label, type name and the options to choose from.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A field of an activity's sign-up form: type text, radio, checkbox or image.
 */
public class ActivityViewBean implements Serializable {

    private int id;
    private String viewName;
    private String type;
    /**
     * The options available for this field.
     */
    private List<ActivityViewOptionBean> options;

    public int getId() {
        return id;
    }

    public String getViewName() {
        return viewName;
    }

    public String getType() {
        return type;
    }

    public List<ActivityViewOptionBean> getOptions() {
        return options;
    }
}
