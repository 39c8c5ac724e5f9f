/*
 * Checks the home screen's activity tab. With a one-menu seed of type 2, the home activity shows
 * the activity list fragment. Its rows show campaign titles and a type label with the time, and a
 * click opens the campaign screen that matches the type. A second test covers the empty-list
 * message and, after the server stops, the error message on refresh. start hands the activity back
 * through an array so the lambdas can read it.
 */
package com.ixnevex.cloud.webtv.yunshang.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixnevex.cloud.webtv.yunshang.Portal;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign.OffLineCampaignActivity;
import com.ixnevex.cloud.webtv.yunshang.activity.votecampaign.VoteCampaignActivity;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ActivityListFragmentTest extends ActBase {

    /**
     * This prefix opens the JSON object with one menu; each test appends its campaigns and the
     * closing brace.
     */
    private static final String MENUS = "{\"menus\":[{\"menuName\":\"活动\",\"typeId\":2}],";

    /** The activity tab of the home (menu type 2), settled. */
    private View start(HomeActivity[] home) throws Exception {
        home[0] = Robolectric.setupActivity(HomeActivity.class);
        // Both the fragment and its view must exist before the loading mask can be looked up.
        Portal.await(() -> fragment(home[0], ActivityListFragment.class) != null
                && fragment(home[0], ActivityListFragment.class).getView() != null);
        View view = fragment(home[0], ActivityListFragment.class).getView();
        settle((LoadingLayout) view.findViewById(R.id.loading_mask));
        return view;
    }

    @Test
    public void listShowsTheActivitiesAndARowOpensItsCampaign() throws Exception {
        server = Portal.start(MENUS + "\"campaigns\":[{\"id\":1,\"title\":\"摄影展\",\"type\":1,\"time\":\"6月1日\"},"
                + "{\"id\":2,\"title\":\"教师评选\",\"type\":2,\"time\":\"6月2日\"}]}");
        HomeActivity[] home = new HomeActivity[1];
        RecyclerView list = start(home).findViewById(R.id.listview);
        assertEquals(Arrays.asList("摄影展", "教师评选"), titles(list));
        // The second row's source line joins the type 2 label and the time with two spaces.
        assertEquals("投票活动  6月2日", rows(list, R.id.source).get(1));

        // Child 1 is the type 2 campaign, which opens the vote screen. getNextStartedActivity
        // consumes that intent, so the next check sees only the following click's intent.
        laidOut(list).getChildAt(1).performClick();
        assertEquals(VoteCampaignActivity.class.getName(), shadowOf(home[0]).getNextStartedActivity().getComponent().getClassName());
        list.getChildAt(0).performClick();
        // The first row is type 1, and its intent carries the campaign id as a string.
        assertEquals("1", shadowOf(home[0]).getNextStartedActivity().getStringExtra("activityId"));
    }

    @Test
    public void noActivityShowsTheEmptyMessageAndAFailureTheNetworkMessage() throws Exception {
        server = Portal.start(MENUS + "\"campaigns\":[]}");
        View page = start(new HomeActivity[1]);
        final LoadingLayout mask = page.findViewById(R.id.loading_mask);
        assertEquals(LoadingLayout.Empty, mask.getStatus());
        assertEquals("暂无任何活动，敬请期待！", mask.getMessageView().getText().toString());

        // With the server stopped, the refresh fails and the mask turns to Error with the network
        // message.
        server.stop();
        ((SmartRefreshLayout) page.findViewById(R.id.refresh)).autoRefresh();
        Portal.await(() -> mask.getStatus() == LoadingLayout.Error);
        assertEquals("网络异常，请稍后重试！", mask.getMessageView().getText().toString());
    }
}
