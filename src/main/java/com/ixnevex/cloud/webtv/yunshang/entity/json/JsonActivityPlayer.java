/*
 * Extends BaseBean with three int counters, each 0 when absent, and a data list of
 * ActivityPlayerBean entries. getData returns the list itself, so edits made through it change
 * this object.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityPlayerBean;

import java.util.List;

/**
 * The reply with an activity's players and its counters: players, votes and visits.
 */
public class JsonActivityPlayer extends BaseBean {

    private int playerNum;
    private int voteNum;
    private int clickNum;
    private List<ActivityPlayerBean> data;

    public int getPlayerNum() {
        return playerNum;
    }

    public int getVoteNum() {
        return voteNum;
    }

    public int getClickNum() {
        return clickNum;
    }

    public List<ActivityPlayerBean> getData() {
        return data;
    }
}
