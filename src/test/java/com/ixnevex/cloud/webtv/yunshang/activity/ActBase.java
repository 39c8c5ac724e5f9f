/*
 * Holds what the activity tests share. Each test assigns server, and tearDown stops it afterwards.
 * The static helpers do five things: fake a logged-in user; find a fragment in a host activity;
 * read row texts from a list by binding fresh view holders; wait for a loading layout to settle;
 * and force a list to lay out so its children exist for clicks.
 */
package com.ixnevex.cloud.webtv.yunshang.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.yunshang.Portal;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import portal.PortalServer;

/**
 * What the activity tests share: the server, the login, a host's fragment, a list's rows, a settled loading state.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ActBase {

    protected PortalServer server;

    @After
    public void tearDown() {
        // Every test must assign server before this runs, otherwise it throws a
        // NullPointerException.
        server.stop();
    }

    protected static void login() {
        // Marks a fixed user as logged in through the app's own login helper; later assertions
        // expect this username in stored comments and per-user lists.
        LoginUtils.setloginSuccess(new Gson().fromJson("{\"username\":\"13800000000\",\"nickName\":\"小明\"}", UserInfoBean.class), "accountLogin");
    }

    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first fragment of the type in the support fragment manager, or null if none
        // is attached yet; callers poll until it is non-null.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The text of view id in each row. */
    protected static List<String> rows(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        // Rows are read through the adapter rather than the on-screen children, so rows outside
        // the visible area are included too: each row is bound into a new holder of its view type.
        for (int row = 0; row < adapter.getItemCount(); row++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(row));
            adapter.bindViewHolder(holder, row);
            // The id must name a TextView in every row's layout, otherwise this throws.
            texts.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    protected static List<String> titles(RecyclerView list) {
        return rows(list, R.id.title);
    }

    /** Waits until the loading layout has left Loading; returns its status. */
    protected static int settle(final LoadingLayout loading) throws Exception {
        // Polls the status until it leaves Loading, failing after Portal's ten-second limit.
        Portal.await(() -> loading.getStatus() != LoadingLayout.Loading);
        return loading.getStatus();
    }

    /** The list laid out, so that its rows can be clicked. */
    protected static RecyclerView laidOut(RecyclerView list) {
        // A spec of 0 means UNSPECIFIED; laying out at 480x800 is what makes the RecyclerView
        // create child views, so getChildAt can return them.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }
}
