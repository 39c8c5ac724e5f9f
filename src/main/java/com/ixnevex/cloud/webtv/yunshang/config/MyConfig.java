/*
 * Exposes the build's version name for use in requests.
 */
package com.ixnevex.cloud.webtv.yunshang.config;

import com.ixnevex.cloud.webtv.yunshang.BuildConfig;

/**
 * App-wide settings sent with requests.
 */
public class MyConfig {

    public static String version = BuildConfig.VERSION_NAME;
}
