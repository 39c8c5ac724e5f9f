package com.ixnevex.cloud.webtv.yunshang.scoop;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.yunshang.Portal;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.user.scoop.mine.ScoopMineActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import portal.PortalServer;

import static android.os.Looper.getMainLooper;
import static com.ixnevex.cloud.webtv.yunshang.scoop.ScoopSeed.post;
import static com.ixnevex.cloud.webtv.yunshang.scoop.ScoopSeed.row;
import static com.ixnevex.cloud.webtv.yunshang.scoop.ScoopSeed.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScoopMineTest {

    private PortalServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    private static RecyclerView page(ScoopMineActivity mine, int position) {
        Fragment page = mine.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
        return page.getView().findViewById(R.id.recycle_view);
    }

    @Test
    public void myScoopsListPublicAndPrivatePosts() throws Exception {
        server = Portal.start(ScoopSeed.seed(post(1, 1, "13800000000", 0, ""), post(2, 2, "13800000000", 1, ""),
                post(3, 1, "13800000000", 1, ""), post(4, 1, "13900000000", 0, "")));
        LoginUtils.setloginSuccess(new Gson().fromJson("{\"username\":\"13800000000\",\"nickName\":\"小明\"}", UserInfoBean.class), "accountLogin");
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        ScoopSeed.scoopEntry(home.getWindow().getDecorView()).performClick();
        shadowOf(getMainLooper()).idle();
        home.findViewById(R.id.my_scoop).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ScoopMineActivity.class.getName(), intent.getComponent().getClassName());

        ScoopMineActivity mine = Robolectric.buildActivity(ScoopMineActivity.class, intent).setup().get();
        RecyclerView open = page(mine, 0);
        Portal.await(() -> open.getAdapter().getItemCount() == 1);
        assertEquals("爆料1", text(row(open, 0), R.id.title));

        ((SlidingTabLayout) mine.findViewById(R.id.tab_layout)).getTitleView(1).performClick();
        RecyclerView secret = page(mine, 1);
        Portal.await(() -> secret.getAdapter().getItemCount() == 2);
        assertEquals("爆料3", text(row(secret, 0), R.id.title));
        assertEquals("爆料2", text(row(secret, 1), R.id.title));
    }
}
