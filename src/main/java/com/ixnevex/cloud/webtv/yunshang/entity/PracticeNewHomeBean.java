/*
 * Groups the practice home screen's data: a name and a cover, then four lists kept in the order
 * sent. acts and orgs reuse PracticeActDetailBean and PracticeOrgBean, so changing those classes
 * changes this template too. All of these classes must stay Serializable for the whole template to
 * serialize.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The practice home template: cover, counts, navigation entries (each opens a route), recommended
 * activities and teams.
 */
public class PracticeNewHomeBean implements Serializable {

    private String name;
    private String cover;
    /**
     * Each Count pairs a label with an int; num reads 0 when absent.
     */
    private List<Count> counts;
    private List<Navigation> navigations;
    private List<PracticeActDetailBean> acts;
    private List<PracticeOrgBean> orgs;

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public List<Count> getCounts() {
        return counts;
    }

    public List<Navigation> getNavigations() {
        return navigations;
    }

    public List<PracticeActDetailBean> getActs() {
        return acts;
    }

    public List<PracticeOrgBean> getOrgs() {
        return orgs;
    }

    public static class Count implements Serializable {
        private String name;
        private int num;

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }
    }

    public static class Navigation implements Serializable {
        private String name;
        private String icon;
        /**
         * route is a plain string; mapping it to a destination happens outside this class.
         */
        private String route;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getRoute() {
            return route;
        }
    }
}
