/*
 * Keeps the signed-in user in two places, Hawk and AppContext's conf map, and announces a login on
 * the event bus. isLogin reads only the conf map, so the user name there decides the login state
 * everywhere. The three message tables turn service response codes into user texts, and the same
 * number can mean something different in each table.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.content.Context;

import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.orhanobut.hawk.Hawk;

import java.util.Map;

/**
 * The login state (AppContext's conf map and Hawk "login") and the texts of the servers' codes.
 */
public class LoginUtils {

    public interface LoginCallBack {
        void login(boolean isLogin);

        void error(String msg);
    }

    public static boolean isLogin() {
        // Uses StringUtils.isEmpty, so a blank name or the literal text null also counts as logged
        // out.
        return StringUtils.isNotEmpty((String) AppContext.getApp().getConValue("userName"));
    }

    public static void checkLogin(Context context, LoginCallBack callBack) {
        // Calls back at once on the caller's thread with the current state; error is never called
        // here.
        callBack.login(isLogin());
    }

    public static void setloginSuccess(UserInfoBean user, String loginType) {
        // The Hawk entries are written before the conf map and the event, so subscribers already
        // find them stored.
        Hawk.put("login", user);
        Hawk.put("loginType", loginType);
        putUser(user);
        // Sticky, so a subscriber that registers after the login still receives the latest
        // LoginMessage.
        BusFactory.getBus().postSticky(new Event.LoginMessage(true));
    }

    /**
     * Overwrites the cached fields in the conf map only; Hawk is left untouched.
     */
    public static void putUser(UserInfoBean user) {
        Map<String, String> conf = AppContext.getApp().getConfData();
        conf.put("userName", user.getUsername());
        conf.put("nickName", user.getNickName());
        conf.put("headicon", user.getLogo());
        conf.put("sex", user.getSex());
        conf.put("email", user.getEmail());
        conf.put("code", user.getCode());
    }

    /** Codes of the user service. */
    public static String getMessage(int code) {
        // Any code outside 201 to 204, including 200, falls to the generic failure text.
        switch (code) {
            case 201:
                return "用户不存在！";
            case 202:
                return "密码错误！";
            case 203:
                return "验证码错误！";
            case 204:
                return "用户已存在！";
            default:
                return "请求失败，请稍后再试！";
        }
    }

    /** Codes of the circle service. */
    public static String getCircleMessage(int code) {
        // The same numbers mean different things here: 202 is no data and 203 is a missing or
        // expired login.
        switch (code) {
            case 201:
                return "参数错误！";
            case 202:
                return "暂无数据！";
            case 203:
                return "尚未登录或登录已失效！";
            default:
                return "请求失败，请稍后再试！";
        }
    }

    /** Codes of the coin reward. */
    public static String getScoreMessage(int code) {
        // Any code but 202 and 203 reports a failed coin claim.
        switch (code) {
            case 202:
                return "今日奖励次数已用完！";
            case 203:
                return "尚未登录或登录已失效！";
            default:
                return "金币领取失败！";
        }
    }
}
