/*
 * Wraps a single int coin count, which reads 0 when it was never filled in.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * The coins a reward gave.
 */
public class CoinBean implements Serializable {

    private int coin;

    public int getCoin() {
        return coin;
    }
}
