package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * The coins a reward gave.
 */
public class CoinBean {

    private int coin;

    public int getCoin() {
        return coin;
    }
}
