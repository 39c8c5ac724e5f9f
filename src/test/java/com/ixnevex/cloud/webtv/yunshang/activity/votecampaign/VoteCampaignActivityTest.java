/*
 * Drives the vote campaign screens against a Portal server seeded with one campaign, using the
 * server field and the login, settle, rows, laidOut and titles helpers inherited from ActBase. The
 * first test loads the campaign, checks its title, catalog line and vote counts, casts a vote and
 * opens a player. The second test opens that player's articles, votes from the player page and
 * opens each article in its detail screen. Each test starts the server and logs in before building
 * any activity.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.votecampaign;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.Portal;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.ActBase;
import com.ixnevex.cloud.webtv.yunshang.activity.votecampaign.voteplayercontentdetail.VotePlayerContentDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.activity.votecampaign.voteplayerdetail.VotePlayerActivity;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class VoteCampaignActivityTest extends ActBase {

    /**
     * Campaign 2 has one catalog entry and two players: 李老师 with 5 votes and 王老师 with 3. 李老师's
     * three articles differ only in the form of their content: a plain string, an array of text
     * paragraphs, and an array whose paragraph carries an imagepath list. Player and article ids
     * are strings, so the extras checked below compare as strings.
     */
    private static final String SEED = "{\"campaigns\":[{\"id\":2,\"title\":\"教师评选\",\"type\":2,\"time\":\"6月\",\"scanNum\":0,\"content\":\"投票\","
            + "\"catalog\":[{\"name\":\"规则\",\"content\":\"登录投票\"}],\"players\":["
            + "{\"id\":\"1\",\"name\":\"李老师\",\"votes\":5,\"articles\":["
            + "{\"id\":\"1\",\"title\":\"文一\",\"time\":\"\",\"content\":\"正文\"},"
            + "{\"id\":\"2\",\"title\":\"文二\",\"time\":\"\",\"content\":[{\"text\":\"第一段\"},{\"text\":\"第二段\"}]},"
            + "{\"id\":\"3\",\"title\":\"文三\",\"time\":\"\",\"content\":[{\"text\":\"配图\",\"imagepath\":[{\"path\":\"http://img.example/1.jpg\"}]}]}]},"
            + "{\"id\":\"2\",\"name\":\"王老师\",\"votes\":3,\"articles\":[]}]}]}";

    @Test
    public void detailCatalogPlayersAndAVoteThatCountsUp() throws Exception {
        server = Portal.start(SEED);
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoteCampaignActivity.class).putExtra("activityId", "2");
        final VoteCampaignActivity activity = Robolectric.buildActivity(VoteCampaignActivity.class, intent).setup().get();
        // Lets the campaign's LoadingLayout settle before views are read; settle returns the state
        // the layout ends in, which the Empty check at the end of the second test relies on.
        settle((LoadingLayout) activity.findViewById(R.id.campaign_loading));
        final RecyclerView players = activity.findViewById(R.id.player_list);
        final LinearLayout catalog = activity.findViewById(R.id.catalog_layout);
        // The list and catalog fill asynchronously, so the test polls until both seeded players
        // and the single catalog entry are shown.
        Portal.await(() -> players.getAdapter().getItemCount() == 2 && catalog.getChildCount() == 1);
        assertEquals("教师评选", ((TextView) activity.findViewById(R.id.campaign_title)).getText().toString());
        // A catalog entry is rendered as its name, a full-width colon and its content.
        assertEquals("规则：登录投票", ((TextView) catalog.getChildAt(0)).getText().toString());
        // Vote counts show in seed order as the number followed by 票.
        assertEquals(Arrays.asList("5票", "3票"), rows(players, R.id.source));

        // The RecyclerView is laid out first so that its rows exist as children and can be clicked
        // by index.
        laidOut(players);
        // Voting for the second row, 王老师, raises his count from 3 to 4; both the row label and the
        // vote_info message show the new total.
        players.getChildAt(1).findViewById(R.id.vote_btn).performClick();
        Portal.await(() -> "4票".equals(rows(players, R.id.source).get(1)));
        assertEquals("投票成功！王老师当前4票", ((TextView) activity.findViewById(R.id.vote_info)).getText().toString());

        // Clicking the row itself, not its vote button, opens VotePlayerActivity with that
        // player's id as the playerId extra.
        players.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VotePlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("playerId"));
    }

    @Test
    public void playerArticlesOpenInTheLayoutTheirContentCallsFor() throws Exception {
        server = Portal.start(SEED);
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VotePlayerActivity.class)
                .putExtra("activityId", "2").putExtra("playerId", "1").putExtra("playerName", "李老师");
        VotePlayerActivity player = Robolectric.buildActivity(VotePlayerActivity.class, intent).setup().get();
        settle((LoadingLayout) player.findViewById(R.id.article_loading));
        RecyclerView articles = player.findViewById(R.id.article_list);
        assertEquals(Arrays.asList("文一", "文二", "文三"), titles(articles));
        // Voting from the player page counts too: 李老师 goes from 5 to 6.
        player.findViewById(R.id.vote_btn).performClick();
        final TextView info = player.findViewById(R.id.vote_info);
        Portal.await(() -> "投票成功！李老师当前6票".equals(info.getText().toString()));

        laidOut(articles);
        // Article i must show only layouts[i]: a string body uses article_one, a list of
        // paragraphs uses article_two, and a paragraph with an imagepath uses article_three.
        int[] layouts = {R.id.article_one, R.id.article_two, R.id.article_three};
        VotePlayerContentDetailActivity[] opened = new VotePlayerContentDetailActivity[3];
        for (int i = 0; i < 3; i++) {
            articles.getChildAt(i).performClick();
            Intent open = shadowOf(player).getNextStartedActivity();
            assertEquals(VotePlayerContentDetailActivity.class.getName(), open.getComponent().getClassName());
            opened[i] = Robolectric.buildActivity(VotePlayerContentDetailActivity.class, open).setup().get();
            settle((LoadingLayout) opened[i].findViewById(R.id.article_loading));
            for (int j = 0; j < 3; j++) {
                assertEquals(i == j ? View.VISIBLE : View.GONE, opened[i].findViewById(layouts[j]).getVisibility());
            }
        }
        assertEquals("正文", ((TextView) opened[0].findViewById(R.id.article_one)).getText().toString());
        // The two text paragraphs become two child views.
        assertEquals(2, ((LinearLayout) opened[1].findViewById(R.id.article_two)).getChildCount());
        // The paragraph and its picture.
        assertEquals(2, ((LinearLayout) opened[2].findViewById(R.id.article_three)).getChildCount());

        // Article 9 is not in the seed, so the detail page settles on the Empty state instead of
        // showing any layout.
        intent = new Intent(RuntimeEnvironment.getApplication(), VotePlayerContentDetailActivity.class).putExtra("playerId", "1").putExtra("articleId", "9");
        LoadingLayout gone = Robolectric.buildActivity(VotePlayerContentDetailActivity.class, intent).setup().get().findViewById(R.id.article_loading);
        assertEquals(LoadingLayout.Empty, settle(gone));
    }
}
