/*
 * Holds the channel's site name and lucky-draw address as mutable statics.
 */
package com.ixnevex.cloud.webtv.yunshang.config;

/**
 * The channel's site settings.
 */
public class ChannelConfig {

    public static String SITE_NAME = "qyhl";

    public static String LUCK_DRAW_URL = "http://luckdraw.media-portal.example/";
}
