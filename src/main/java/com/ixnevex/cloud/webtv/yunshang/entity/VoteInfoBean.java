package com.ixnevex.cloud.webtv.yunshang.entity;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;

/**
 * The reply to a vote: its code and the text to show.
 */
public class VoteInfoBean extends BaseBean {
}
