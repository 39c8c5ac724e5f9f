/*
 * Checks how the home presenter turns a list of menu entries into pages and titles. A JSON menu
 * list is parsed with Gson into menu beans and passed to setConfig. The presenter's view is a
 * lambda that stores the fragments and names it receives in the two fields. The test then checks
 * each page's class, one title and the arguments carried by two pages.
 */
package com.ixnevex.cloud.webtv.yunshang.home.fragment2;

import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.yunshang.entity.AppConfigBean;
import com.ixnevex.cloud.webtv.yunshang.news.information.program.ProgramFragment;
import com.ixnevex.cloud.webtv.yunshang.news.union.government.GovernmentListFragment;
import com.ixnevex.cloud.webtv.yunshang.news.union.special.SpecialListFragment;
import com.ixnevex.cloud.webtv.yunshang.news.union.town.Town3ListFragment;
import com.ixnevex.cloud.webtv.yunshang.news.union.town.TownListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HomePresenterImplTest {

    /**
     * Filled only by the view callback; a raw List, since the test only compares classes and casts
     * to Fragment where it reads arguments.
     */
    private List pages;
    private String[] titles;

    /**
     * The fields are read right after this returns, so the test relies on the presenter calling
     * its view within setConfig.
     */
    private void setConfig(String menus) {
        new HomePresenterImpl((fragments, names) -> {
            pages = fragments;
            titles = names;
        }).setConfig(new Gson().fromJson(menus, new TypeToken<List<AppConfigBean.ThreeMenus>>() {
        }.getType()));
    }

    @Test
    public void styleChoosesThePageWithinATypeAndUnknownTypesGetText() {
        // Nine menus: type 1 with styles 1 and 2 (the second carrying secondId 7), type 9 with
        // styles 1 to 5, type 33 with a url, and the unknown type 99.
        setConfig("[{\"menuName\":\"a\",\"typeId\":1,\"styleId\":1},{\"menuName\":\"b\",\"typeId\":1,\"styleId\":2,\"secondId\":7},"
                + "{\"typeId\":9,\"styleId\":1},{\"typeId\":9,\"styleId\":2},{\"typeId\":9,\"styleId\":3},{\"typeId\":9,\"styleId\":4},{\"typeId\":9,\"styleId\":5},"
                + "{\"typeId\":33,\"url\":\"u\"},{\"typeId\":99}]");
        // One class per menu, in menu order; type 9 style 5 and type 99 fall back to the text
        // page.
        Class[] expected = {TextFragment.class, ProgramFragment.class, TownListFragment.class, GovernmentListFragment.class,
                SpecialListFragment.class, Town3ListFragment.class, TextFragment.class, TownListFragment.class, TextFragment.class};
        // One extra page comes before the configured ones, so nine menus give ten pages and menu i
        // is compared with page i + 1.
        assertEquals(expected.length + 1, pages.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], pages.get(i + 1).getClass());
        }
        // Titles are offset the same way: index 2 is the second menu.
        assertEquals("b", titles[2]);
        // The number 7 from the JSON arrives as the string argument "7".
        assertEquals("7", ((Fragment) pages.get(2)).getArguments().getString("secondId"));
        // Page 8 is the text page for type 99, and the test expects its type argument to be 1, not
        // 99.
        assertEquals(1, ((Fragment) pages.get(8)).getArguments().getInt("type"));
    }
}
