/*
 * Serves as the process-wide holder: on creation it records itself in a static field, starts Hawk
 * storage and fills a string map of app settings. It then restores a stored login if one exists.
 * Other code reads the settings and user data through getApp and getConValue.
 */
package com.ixnevex.cloud.webtv.yunshang.common;

import android.app.Application;

import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;

/**
 * The application: sets up Hawk, holds the app's settings and the logged-in
 * user in its conf map.
 */
public class AppContext extends Application {

    private static AppContext app;
    private Map<String, String> confData = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // getApp returns null until this line has run.
        app = this;
        ContextUtilts.getInstance().setmContext(this);
        // Hawk must be initialised before the Hawk.get below, or the stored login cannot be read.
        Hawk.init(this).build();
        // Settings the server does not send.
        confData.put("HttpCodeUrl", "http://conf.media-portal.example/App_Config/activity/api");
        confData.put("sectionId", "136");
        confData.put("integralSwitch", "1");
        confData.put("userCenterStyle", "new");
        UserInfoBean user = Hawk.get("login");
        // No stored login means the app starts logged out.
        if (user != null) {
            LoginUtils.putUser(user);
        }
    }

    public static AppContext getApp() {
        return app;
    }

    /**
     * Returns the live map, not a copy, so changes made by callers are seen by every later reader.
     */
    public Map<String, String> getConfData() {
        return confData;
    }

    /**
     * Returns null for a key that is missing; every stored value is a String, so callers can cast
     * the result.
     */
    public Object getConValue(String key) {
        return confData.get(key);
    }
}
