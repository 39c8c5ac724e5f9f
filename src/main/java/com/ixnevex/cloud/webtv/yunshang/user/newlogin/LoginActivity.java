/*
 * Hosts NormalLoginFragment and listens for login events so that it can set its result. The bus
 * registration spans onCreate to onDestroy. The fragment is added only on a first creation.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin;

import android.os.Bundle;

import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.normallogin.NormalLoginFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The login screen, opened by RouterManager.routerLogin: hosts the phone and password login, which
 * closes it once the user is logged in.
 */
@Route("login")
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        BusFactory.getBus().register(this);
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_layout, new NormalLoginFragment()).commit();
        }
    }

    /** A caller waiting for a result learns that the login succeeded. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginMessage(Event.LoginMessage message) {
        // Only a login sets RESULT_OK; a logout event leaves the result unchanged, and this
        // handler never closes the screen.
        if (message.isLogin()) {
            setResult(RESULT_OK);
        }
    }

    @Override
    protected void onDestroy() {
        BusFactory.getBus().unregister(this);
        super.onDestroy();
    }
}
