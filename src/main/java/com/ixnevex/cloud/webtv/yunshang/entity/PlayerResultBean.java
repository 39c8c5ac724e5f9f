/*
 * Built up field by field through setters; the class offers no getters.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * One answer of a sign-up form; isShow 2 marks the picture that shows the player.
 */
public class PlayerResultBean implements Serializable {

    /**
     * resultText holds the answer and optionIds holds the chosen options as one string; how
     * several ids are joined is up to whoever sets it.
     */
    private String resultText;
    private String type;
    /**
     * viewId and viewText identify the form field that this answer belongs to; viewId stays 0
     * until it is set.
     */
    private int viewId;
    private String viewText;
    private int isShow;
    private String optionIds;

    public void setResultText(String resultText) {
        this.resultText = resultText;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public void setViewText(String viewText) {
        this.viewText = viewText;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setOptionIds(String optionIds) {
        this.optionIds = optionIds;
    }
}
