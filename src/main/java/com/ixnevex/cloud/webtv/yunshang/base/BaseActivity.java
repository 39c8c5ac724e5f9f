/*
 * Every screen built on this can call showToast, which shows the message as a plain Toasty toast
 * whatever type is passed.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

import android.support.v7.app.AppCompatActivity;

import es.dmoral.toasty.Toasty;

/**
 * The base of the screens that set their own content and bind themselves.
 */
public class BaseActivity extends AppCompatActivity {

    public void showToast(String msg, int type) {
        Toasty.normal(this, msg).show();
    }
}
