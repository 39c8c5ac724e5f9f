/*
 * Thin wrappers around the Router library that build a route from a path and start it from a
 * context, fragment or activity. The gated variant checks LoginUtils first and opens the login
 * route instead when no one is signed in.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.chenenyu.router.IRouter;
import com.chenenyu.router.Router;

/**
 * Opens the app's screens by route path.
 */
public class RouterManager {

    public static final String LOGIN = "login";

    public static void router(String path, Context context) {
        Router.build(path).go(context);
    }

    public static void router(String path, Fragment fragment) {
        Router.build(path).go(fragment);
    }

    public static void router(String path, Fragment fragment, int requestCode) {
        Router.build(path).go(fragment, requestCode);
    }

    public static void routerLogin(Activity activity, int requestCode) {
        Router.build(LOGIN).go(activity, requestCode);
    }

    /** Opens a screen that needs a login; without one the login opens instead. */
    public static void intercepterRouter(String path, Bundle extras, int requestCode, Activity activity) {
        // Without a login, the requested path is dropped and the login screen gets the same
        // request code, so the caller's result handler sees the login's result instead.
        if (!LoginUtils.isLogin()) {
            routerLogin(activity, requestCode);
            return;
        }
        IRouter router = Router.build(path);
        // Extras are optional; null just means none are added.
        if (extras != null) {
            router.with(extras);
        }
        router.go(activity, requestCode);
    }
}
