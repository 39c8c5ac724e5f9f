/*
 * Adds a data list of FrowarkHistoryBean records to what BaseBean carries; getData returns that
 * list itself, or null if it is absent.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;

import java.util.List;

/**
 * The reply with a page of the user's cash withdrawals.
 */
public class FforwarkHistoryClass extends BaseBean {

    private List<FrowarkHistoryBean> data;

    public List<FrowarkHistoryBean> getData() {
        return data;
    }
}
