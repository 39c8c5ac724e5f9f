/*
 * Built only through the three-argument constructor, since no no-argument one is declared. name
 * and id can be read; siteId is stored but has no getter.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A scoop topic (plate); the topic list travels to the post form in a Bundle.
 */
public class ScoopTopicBean implements Serializable {

    private String name;
    private int id;
    private int siteId;

    public ScoopTopicBean(String name, int id, int siteId) {
        this.name = name;
        this.id = id;
        this.siteId = siteId;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
