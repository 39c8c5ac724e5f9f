/*
 * Checks the detail screen of activity 1. Players are listed by votes, and the header shows
 * totals. The test also covers the sort toggle, a name search and clearing it. The sign-up button
 * sends a logged-out user to login and a logged-in one to the sign-up form with the same id.
 * Player 4 belongs to activity 2, so it must stay out of every list and total.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.Portal;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.ActBase;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.signup.SignUpActActivity;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.LoginActivity;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ActivityDetailActivityTest extends ActBase {

    @Test
    public void playersListedSearchedAndResortedAndTheWayToSignUp() throws Exception {
        server = Portal.start("{\"acts\":[{\"id\":1,\"title\":\"才艺大赛\",\"clickNum\":40},{\"id\":2,\"clickNum\":0}],\"players\":["
                + "{\"id\":1,\"actId\":1,\"userName\":\"a\",\"name\":\"王小丫\",\"votes\":3,\"time\":\"\"},"
                + "{\"id\":2,\"actId\":1,\"userName\":\"b\",\"name\":\"李四\",\"votes\":9,\"time\":\"\"},"
                + "{\"id\":3,\"actId\":1,\"userName\":\"c\",\"name\":\"王五\",\"votes\":1,\"time\":\"\"},"
                + "{\"id\":4,\"actId\":2,\"userName\":\"a\",\"name\":\"别的\",\"votes\":5,\"time\":\"\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDetailActivity.class).putExtra("actId", 1).putExtra("title", "才艺大赛");
        ActivityDetailActivity activity = Robolectric.buildActivity(ActivityDetailActivity.class, intent).setup().get();
        final LoadingLayout loading = activity.findViewById(R.id.player_list_loading);
        settle(loading);
        RecyclerView players = activity.findViewById(R.id.player_list_recyle);
        // The default order is by votes, descending: 9, 3, 1.
        assertEquals(Arrays.asList("李四", "王小丫", "王五"), titles(players));
        assertEquals("参赛选手 3", ((TextView) activity.findViewById(R.id.participant)).getText().toString());
        // The vote total counts only activity 1's players, 3 + 9 + 1 = 13; the visit count of 40
        // is the seeded clickNum.
        assertEquals("累计投票 13", ((TextView) activity.findViewById(R.id.votenum)).getText().toString());
        assertEquals("访问量 40", ((TextView) activity.findViewById(R.id.amountnum)).getText().toString());

        // The toggle switches to the other order, which here is by id, descending: players 3, 2,
        // 1.
        activity.findViewById(R.id.sorttext).performClick();
        settle(loading);
        assertEquals(Arrays.asList("王五", "李四", "王小丫"), titles(players));

        ((EditText) activity.findViewById(R.id.edit_search)).setText("王");
        // The search keeps names containing the character; two match and stay in the current
        // order, ids 3 then 1.
        activity.findViewById(R.id.search).performClick();
        settle(loading);
        assertEquals(Arrays.asList("王五", "王小丫"), titles(players));
        activity.findViewById(R.id.search_clear).performClick();
        settle(loading);
        // Clearing the search brings back all three players.
        assertEquals(3, players.getAdapter().getItemCount());

        // Before login the button opens the login screen instead of the form.
        activity.findViewById(R.id.act_sign_up).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        login();
        activity.findViewById(R.id.act_sign_up).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignUpActActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("actId", 0));
    }
}
