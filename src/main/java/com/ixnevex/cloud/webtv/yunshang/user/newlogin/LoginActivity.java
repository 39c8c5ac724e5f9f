package com.ixnevex.cloud.webtv.yunshang.user.newlogin;

import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;

/**
 * The login screen, opened by RouterManager.routerLogin.
 */
@Route("login")
public class LoginActivity extends BaseActivity {
}
