/*
 * Holds the list of menus read from the app config; each menu carries a name, type, style and
 * second id, plus a URL.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The app config: the menus that become the home tabs.
 */
public class AppConfigBean implements Serializable {

    private List<ThreeMenus> threeMenus;

    public List<ThreeMenus> getThreeMenus() {
        return threeMenus;
    }

    /**
     * One menu entry; a nested class, so it serialises together with its parent.
     */
    public static class ThreeMenus implements Serializable {
        private String menuName;
        private int typeId;
        private int styleId;
        private int secondId;
        private String url;

        public String getMenuName() {
            return menuName;
        }

        public int getTypeId() {
            return typeId;
        }

        public int getStyleId() {
            return styleId;
        }

        public int getSecondId() {
            return secondId;
        }

        /**
         * An address for the menu.
         */
        public String getUrl() {
            return url;
        }
    }
}
