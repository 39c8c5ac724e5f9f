/*
 * Tests the login screen. It is reached from the user centre's head icon, and local checks on
 * phone and password length answer without the server. The server answers an unknown user and a
 * wrong password, and a good login stores the username and the user, finishes the screen, and
 * updates the still-open home page. Another test shows a login still completes after its screen is
 * destroyed. The last resets the password with a captcha read from the server store, then logs in
 * with the new password.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.Portal;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.user.Users;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.modifypwd.NewModifyActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;

import static com.ixnevex.cloud.webtv.yunshang.user.Users.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * One user whose password is the hash of "123456".
     */
    private static final String SEED = "{\"users\":[" + Users.user("13800000000", "小明", "XM1", "") + "]}";

    private PortalServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Fills both fields and clicks login; click drains the looper, so a locally checked toast is
     * already the latest when this returns.
     */
    private static void login(LoginActivity login, String phone, String pwd) {
        ((EditText) login.findViewById(R.id.phononum)).setText(phone);
        ((EditText) login.findViewById(R.id.edipassword)).setText(pwd);
        click(login.findViewById(R.id.login));
    }

    @Test
    public void loginFromTheUserCentre() throws Exception {
        server = Portal.start(SEED);
        HomeActivity home = Users.userCentre();
        TextView nickname = home.findViewById(R.id.user_nickname);
        assertEquals("点击登录", nickname.getText().toString());
        click(home.findViewById(R.id.head_icon));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        Button button = login.findViewById(R.id.login);
        // The button starts disabled and is enabled once both fields hold text.
        assertFalse(button.isEnabled());

        // A short phone and a five-character password fail locally, so these toasts need no await.
        login(login, "1380000", "123456");
        assertTrue(button.isEnabled());
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        login(login, "13800000000", "12345");
        assertEquals("密码应为6-20位", ShadowToast.getTextOfLatestToast());
        // An unknown phone and a wrong password are answered by the server, so the test waits for
        // their toasts.
        login(login, "13900000000", "123456");
        Portal.await(() -> "用户不存在！".equals(ShadowToast.getTextOfLatestToast()));
        login(login, "13800000000", "654321");
        Portal.await(() -> "密码错误！".equals(ShadowToast.getTextOfLatestToast()));
        // Failed logins leave the screen open.
        assertFalse(login.isFinishing());

        login(login, "13800000000", "123456");
        Portal.await(login::isFinishing);
        // Success returns RESULT_OK, stores the username in the app config and the user in Hawk
        // under "login", and updates the nickname on the home page created earlier.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("13800000000", AppContext.getApp().getConValue("userName"));
        assertEquals("小明", ((UserInfoBean) Hawk.get("login")).getNickName());
        assertEquals("小明", nickname.getText().toString());
    }

    @Test
    public void leavingWhileTheLoginRunsStillLogsIn() throws Exception {
        server = Portal.start(SEED);
        // The server answers only when the store is free: the screen is gone before the reply.
        synchronized (server.store()) {
            ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
            login(screen.get(), "13800000000", "123456");
            screen.pause().stop().destroy();
        }
        // Once the lock is released, the reply is still applied to the app config although no
        // screen remains.
        Portal.await(() -> "13800000000".equals(AppContext.getApp().getConValue("userName")));
    }

    @Test
    public void resetThePasswordThenLogInWithIt() throws Exception {
        server = Portal.start(SEED);
        final LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login.findViewById(R.id.modifypwd));
        final NewModifyActivity modify = Robolectric.buildActivity(NewModifyActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) modify.findViewById(R.id.phone)).setText("13800000000");
        // The server stores a captcha for the phone and reports it as sent.
        click(modify.findViewById(R.id.get_code));
        Portal.await(() -> "验证码已发送！".equals(ShadowToast.getTextOfLatestToast()));
        String code;
        synchronized (server.store()) {
            // Reads that captcha under the store lock so a wrong code can be chosen next.
            code = server.store().getAsJsonObject("captchas").get("13800000000").getAsString();
        }
        ((EditText) modify.findViewById(R.id.password)).setText("abcdef");
        ((EditText) modify.findViewById(R.id.code)).setText(code.equals("000000") ? "000001" : "000000");
        // The code entered is 000000, or 000001 when 000000 is the real one, so it is always wrong
        // and must be refused.
        click(modify.findViewById(R.id.confirm));
        Portal.await(() -> "验证码错误！".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) modify.findViewById(R.id.code)).setText(code);
        click(modify.findViewById(R.id.confirm));
        // With the real code the reset succeeds and the screen finishes.
        Portal.await(modify::isFinishing);

        // The old password is now refused and the new one logs in, finishing the login screen.
        login(login, "13800000000", "123456");
        Portal.await(() -> "密码错误！".equals(ShadowToast.getTextOfLatestToast()));
        login(login, "13800000000", "abcdef");
        Portal.await(login::isFinishing);
        assertEquals("13800000000", AppContext.getApp().getConValue("userName"));
    }
}
