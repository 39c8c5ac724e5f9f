package com.ixnevex.cloud.webtv.yunshang.utils.eventbus;

/**
 * The events posted on the bus.
 */
public class Event {

    /** The login state changed. */
    public static class LoginMessage {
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

    /** The ticket user's real-name info changed. */
    public static class TicketUserInfoRefresh {
    }
}
