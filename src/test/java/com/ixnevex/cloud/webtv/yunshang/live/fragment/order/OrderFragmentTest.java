/*
 * Checks the channel list that shows the sub-sections of one parent section given as the sections
 * extra. start seeds three sub-sections, two under parent 1 and one under parent 2. It opens the
 * screen and waits for the list mask to leave loading. The tests then read rows with the row and
 * text helpers borrowed from the circle test.
 */
package com.ixnevex.cloud.webtv.yunshang.live.fragment.order;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ixnevex.cloud.webtv.yunshang.Portal;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import portal.PortalServer;

import static com.ixnevex.cloud.webtv.yunshang.circle.CircleMomentFragmentTest.row;
import static com.ixnevex.cloud.webtv.yunshang.circle.CircleMomentFragmentTest.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest {

    private PortalServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    private OrderActivity start(String sections) throws Exception {
        // Written with single quotes for readability; they are all swapped for double quotes
        // before the server gets the JSON.
        server = Portal.start(("{'subSections':[{'id':11,'parentId':1,'name':'综合频道'},{'id':12,'parentId':1,'name':'广播电台'},"
                + "{'id':21,'parentId':2,'name':'别的频道'}]}").replace('\'', '"'));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)
                .putExtra("title", "直播").putExtra("sections", sections);
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        final LoadingLayout mask = activity.findViewById(R.id.list_loading);
        // Waits until the mask is no longer loading, so both the filled and the empty case can be
        // asserted.
        Portal.await(() -> mask.getStatus() != LoadingLayout.Loading);
        return activity;
    }

    @Test
    public void showsTheChannelsOfTheSection() throws Exception {
        RecyclerView list = start("1").findViewById(R.id.list);
        // Only the two children of section 1 are listed, in seed order; the one under parent 2 is
        // left out.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("综合频道", text(row(list, 0), R.id.name));
        assertEquals("广播电台", text(row(list, 1), R.id.name));
    }

    @Test
    public void anEmptySectionShowsItsMessage() throws Exception {
        // No sub-section has parent 3, so the mask turns empty and shows its message.
        LoadingLayout mask = start("3").findViewById(R.id.list_loading);
        assertEquals(LoadingLayout.Empty, mask.getStatus());
        assertEquals("暂无任何内容！", mask.getMessageView().getText().toString());
    }
}
