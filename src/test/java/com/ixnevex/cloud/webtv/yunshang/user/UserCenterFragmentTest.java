/*
 * Tests the user centre page of the home screen. One test submits invite codes, where the user's
 * own code is refused and another user's is accepted, then checks that the inviter's friend list
 * shows the invited user. Another checks where each entry leads, first logged out and then after a
 * login made while the page is open. The last switches a config value to get the older page style.
 * Clicks go through Users.click so the main looper idles after each one.
 */
package com.ixnevex.cloud.webtv.yunshang.user;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.Portal;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.ActivityTempActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.LoginActivity;
import com.ixnevex.cloud.webtv.yunshang.user.old.UserCenterOldFragment;
import com.ixnevex.cloud.webtv.yunshang.user.putforwardhistory.FforwardHistoryActivity;
import com.ixnevex.cloud.webtv.yunshang.user.scoop.attention.ScoopMyAttentionActivity;
import com.ixnevex.cloud.webtv.yunshang.user.scoop.mine.ScoopMineActivity;
import com.ixnevex.cloud.webtv.yunshang.user.setting.circleshield.CircleShieldActivity;
import com.ixnevex.cloud.webtv.yunshang.user.share.ShareHome;
import com.ixnevex.cloud.webtv.yunshang.user.userinfo.newinfo.UserInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;

import static com.ixnevex.cloud.webtv.yunshang.user.Users.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {

    /**
     * Each test assigns its own server, and tearDown stops it after every test.
     */
    private PortalServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /** The screen a click on the view with that id starts. */
    private static String opens(HomeActivity home, int id) {
        // Because click idles the looper, any started activity is already recorded; each call
        // consumes the next started intent, and null means nothing was started.
        click(home.findViewById(id));
        Intent next = shadowOf(home).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void submitAnInviteCodeAndTheInviterSeesTheFriend() throws Exception {
        // Two users with their own invite codes and no inviter.
        server = Portal.start("{\"users\":[" + Users.user("13800000000", "小明", "XM1", "") + ","
                + Users.user("13700000000", "小刚", "XG1", "") + "]}");
        Users.login("13700000000", "小刚", "XG1");
        HomeActivity home = Users.userCentre();
        EditText code = home.findViewById(R.id.invite_code);
        // Entering the user's own code must be refused with the not-found toast.
        code.setText("XG1");
        click(home.findViewById(R.id.commit_code_button));
        Portal.await(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Another user's code is accepted.
        code.setText("XM1");
        click(home.findViewById(R.id.commit_code_button));
        Portal.await(() -> "邀请码提交成功！".equals(ShadowToast.getTextOfLatestToast()));
        // A third submit gets the enter-a-code toast at once with no await, so it is answered
        // without a server round trip.
        click(home.findViewById(R.id.commit_code_button));
        assertEquals("请输入邀请码！", ShadowToast.getTextOfLatestToast());

        // Switches the login to the inviter, who should now see the invited user.
        Users.login("13800000000", "小明", "XM1");
        ShareHome share = Robolectric.setupActivity(ShareHome.class);
        ((ViewPager) share.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Runs the page switch so the friends page loads before the list is polled.
        shadowOf(Looper.getMainLooper()).idle();
        final RecyclerView friends = share.findViewById(R.id.recyclerView);
        Portal.await(() -> friends.getAdapter().getItemCount() == 1);
        // rowText binds a fresh holder, so the row does not need to be laid out.
        assertEquals("小刚", Users.rowText(friends, 0, R.id.name));
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        server = Portal.start("{\"users\":[" + Users.user("13800000000", "小明", "XM1", "") + "]}");
        HomeActivity home = Users.userCentre();
        // Logged out, these three entries lead to the login screen.
        assertEquals(LoginActivity.class.getName(), opens(home, R.id.recommend));
        assertEquals(LoginActivity.class.getName(), opens(home, R.id.putforward));
        assertEquals(LoginActivity.class.getName(), opens(home, R.id.user_my_collection));

        // The login happens after the page is up, and the nickname updates without rebuilding the
        // activity.
        Users.login("13800000000", "小明", "XM1");
        assertEquals("小明", ((TextView) home.findViewById(R.id.user_nickname)).getText().toString());
        assertEquals(UserInfoActivity.class.getName(), opens(home, R.id.head_icon));
        assertEquals(ShareHome.class.getName(), opens(home, R.id.recommend));
        assertEquals(FforwardHistoryActivity.class.getName(), opens(home, R.id.putforward));
        assertEquals(CircleShieldActivity.class.getName(), opens(home, R.id.user_setting));
        assertEquals(ScoopMineActivity.class.getName(), opens(home, R.id.user_my_scoop));
        assertEquals(ScoopMyAttentionActivity.class.getName(), opens(home, R.id.user_scoop_follow));
        assertEquals(ActivityTempActivity.class.getName(), opens(home, R.id.user_my_collection));
        click(home.findViewById(R.id.user_my_activity));
        // The my-activity entry is checked only by the type 2 extra in its intent.
        assertEquals(2, shadowOf(home).getNextStartedActivity().getIntExtra("type", 0));
    }

    @Test
    public void theOlderStyleIsASetting() throws Exception {
        server = Portal.start("{\"users\":[]}");
        // Set before the home is built, so the page chosen when it is created is the old style.
        AppContext.getApp().getConfData().put("userCenterStyle", "old");
        HomeActivity home = Users.userCentre();
        boolean old = false;
        // Passes if any fragment in the manager has the old type.
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            old |= page instanceof UserCenterOldFragment;
        }
        assertTrue(old);
        // In the old style the user layout leads to login while logged out, and to_edit leads to
        // user info after login.
        assertEquals(LoginActivity.class.getName(), opens(home, R.id.user_layout));
        Users.login("13800000000", "小明", "XM1");
        assertEquals(UserInfoActivity.class.getName(), opens(home, R.id.to_edit));
        assertEquals(ShareHome.class.getName(), opens(home, R.id.recommend));
        assertEquals(ActivityTempActivity.class.getName(), opens(home, R.id.user_my_activity));
    }
}
