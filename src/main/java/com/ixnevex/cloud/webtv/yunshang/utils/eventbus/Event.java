/*
 * Message classes posted on the shared event bus; subscribers pick them by type, and only
 * LoginMessage and refreshMessage carry data.
 */
package com.ixnevex.cloud.webtv.yunshang.utils.eventbus;

import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;

/**
 * The events posted on the bus.
 */
public class Event {

    /** The login state changed. */
    public static class LoginMessage {
        /**
         * LoginUtils posts this with true after a successful login.
         */
        private boolean login;

        public LoginMessage(boolean login) {
            this.login = login;
        }

        public boolean isLogin() {
            return login;
        }
    }

    /** Closes the screens that listen for it. */
    public static class finishActivity {
    }

    /** A scoop post's follow state changed. */
    public static class refreshMessage {
        /**
         * The post whose state changed, as given by the poster.
         */
        private ScoopListBean bean;

        public refreshMessage(ScoopListBean bean) {
            this.bean = bean;
        }

        public ScoopListBean getBean() {
            return bean;
        }
    }

    /** The ticket user's real-name info changed. */
    public static class TicketUserInfoRefresh {
    }
}
