/*
 * Tests the volunteer practice screens against a portal server seeded from a JSON resource file.
 * Covered are the home page, activity detail with likes and sign-up, the volunteer list and
 * search, the sign-up form, the QR card, the score page with its bill, and the ranks. start seeds
 * the server and can log a phone in, and open launches one screen with a single extra. click idles
 * the main looper after each click, so posted work runs before the next step. Tests change or read
 * server data only while holding the store's lock.
 */
package com.ixnevex.cloud.webtv.yunshang.practice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixnevex.cloud.webtv.yunshang.Portal;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.activity.detail.PracticeActDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.newhome.PracticeNewHomeFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.newhome.code.PracticeQRCodeActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.score.PracticeScoreActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.score.mine.bill.PracticeScoreBillActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.score.mine.rank.PracticeScoreRankActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.score.mine.rank.org.PracticeScoreOrgRankFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.score.mine.rank.personal.PracticeScorePersonalRankFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.volunteer.list.PracticeVolunteerActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.volunteer.sign.PracticeVolunteerSignActivity;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.LoginActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import portal.PortalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    private PortalServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A null phone leaves the app logged out; otherwise an account with that phone and a fixed
     * nickname is logged in, and the seed decides whether it is a volunteer.
     */
    private void start(String phone) throws Exception {
        server = Portal.start(PortalServer.readSeed("src/test/resources/practice-seed.json"));
        if (phone != null) {
            LoginUtils.setloginSuccess(new Gson().fromJson("{\"username\":\"" + phone + "\",\"nickName\":\"游客\"}", UserInfoBean.class), "accountLogin");
        }
    }

    /**
     * Builds the screen with a single extra, sets it up, then waits with Portal.awaitQuiet before
     * handing it back.
     */
    private static <T extends Activity> T open(Class<T> screen, String key, String value) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Portal.awaitQuiet();
        return activity;
    }

    /**
     * Lays the tree out at a fixed 720 by 2400 pixels, so RecyclerViews create child views that
     * getChildAt can return.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 2400);
    }

    /**
     * Joins the text of every TextView in depth-first order, each followed by '|'. A label and its
     * count then form a searchable run, and a TextView that is also a ViewGroup adds its own text
     * before its children's.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        // The instanceof test in the loop condition ends the loop at once for views without
        // children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The name shown in row "row" of a list. */
    private static String row(RecyclerView list, int row) {
        // Always uses view type 0, so it suits only lists whose rows share that type and have a
        // name view.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, row);
        return ((TextView) holder.itemView.findViewById(R.id.name)).getText().toString();
    }

    /** Clicks as a user would: the next click comes after the looper has run. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String nextScreen(Activity activity) {
        // Takes the next started activity from Robolectric's queue, so each call sees a later
        // start; it fails if none was started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        // Returns the view of the first attached fragment of that type; get fails if there is
        // none.
        return activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().getView();
    }

    @Test
    public void homeShowsTheTemplateAndKnowsTheVolunteer() throws Exception {
        start(null);
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // The practice page is added later than the activity, so wait for the fragment before
        // waiting for its loads.
        Portal.await(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PracticeNewHomeFragment));
        Portal.awaitQuiet();
        View page = page(home, PracticeNewHomeFragment.class);
        // While logged out, the centre entry only leads to login.
        click(page.findViewById(R.id.center_enter));
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The login made afterwards tells the page that the user is a volunteer.
        LoginUtils.setloginSuccess(new Gson().fromJson("{\"username\":\"13800000000\"}", UserInfoBean.class), "accountLogin");
        Portal.awaitQuiet();
        // Laid out so its lists have bound rows whose text texts can read.
        layout(page);
        String shown = texts(page);
        // Each run is a piece of the flattened text, so the order of labels and counts within each
        // run matters.
        for (String text : new String[]{"志愿服务|", "2|志愿者|2|服务队|3|活动|", "志愿者|我的二维码|", "敬老院送温暖|河道清洁|", "城东服务队|1名志愿者||城西服务队|"}) {
            assertTrue(shown, shown.contains(text));
        }
        // One seeded activity must not appear on the page.
        assertTrue(!shown.contains("社区义诊"));

        // Now that the user is a volunteer, the same entry opens the score page with id "1" and
        // status 1 instead of login.
        click(page.findViewById(R.id.center_enter));
        Intent score = shadowOf(home).getNextStartedActivity();
        assertEquals(PracticeScoreActivity.class.getName(), score.getComponent().getClassName());
        assertEquals("1", score.getStringExtra("id"));
        assertEquals(1, score.getIntExtra("status", 0));
        // The click goes to the parent of the first recommended title, the view that opens the
        // detail for activity 1.
        click((View) page.findViewById(R.id.recommend).findViewById(R.id.title).getParent());
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(PracticeActDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("actId"));
    }

    @Test
    public void detailLikesAndSignsUpOnlyAVolunteer() throws Exception {
        // Logged in but not a volunteer: the like count is shown, but sign-up is refused with a
        // toast.
        start("13700000000");
        Activity detail = open(PracticeActDetailActivity.class, "actId", "1");
        assertEquals("3", text(detail, R.id.act_love));
        click(detail.findViewById(R.id.sign_volunteer));
        assertEquals("您还不是志愿者，请先注册成为志愿者！", ShadowToast.getTextOfLatestToast());

        LoginUtils.setloginSuccess(new Gson().fromJson("{\"username\":\"13800000000\"}", UserInfoBean.class), "accountLogin");
        // Opened again after the login changes, so the new screen loads for the volunteer account.
        detail = open(PracticeActDetailActivity.class, "actId", "1");
        // A like raises the count from 3 to 4, both on screen and in the store.
        click(detail.findViewById(R.id.act_like_btn));
        Portal.awaitQuiet();
        assertEquals("4", text(detail, R.id.act_love));
        assertEquals("已报名：0人", text(detail, R.id.join_num));
        click(detail.findViewById(R.id.sign_volunteer));
        Portal.awaitQuiet();
        Portal.awaitQuiet();
        assertEquals("已报名：1人", text(detail, R.id.join_num));
        // The store shows the result of both clicks: likeNum 4 and volunteer id 1 in joinVols.
        synchronized (server.store()) {
            JsonObject act = server.store().getAsJsonArray("practiceActs").get(0).getAsJsonObject();
            assertEquals(4, act.get("likeNum").getAsInt());
            assertEquals("[1]", act.get("joinVols").toString());
        }
    }

    @Test
    public void volunteersPageAndSearch() throws Exception {
        start(null);
        synchronized (server.store()) {
            // Eleven members with ids 3 to 13 join the seeded volunteers, giving 13 in all, so
            // paging splits them 10 and 3.
            for (int i = 1; i <= 11; i++) {
                server.store().getAsJsonArray("practiceVolunteers").add(new Gson().fromJson("{\"id\":" + (i + 2) + ",\"name\":\"队员" + i + "\",\"orgId\":1}", JsonObject.class));
            }
        }
        Activity screen = open(PracticeVolunteerActivity.class, "title", null);
        RecyclerView list = screen.findViewById(R.id.recycle_view);
        assertEquals(10, list.getAdapter().getItemCount());
        ((SmartRefreshLayout) screen.findViewById(R.id.refresh)).autoLoadMore();
        Portal.awaitQuiet();
        // After loading more, all 13 rows are shown and the last added member is in row 12.
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals("队员11", row(list, 12));

        ((TextView) screen.findViewById(R.id.search_txt)).setText("李");
        // A search replaces the list with the matches only; a query that matches nobody turns the
        // mask empty with its message.
        click(screen.findViewById(R.id.search_btn));
        Portal.awaitQuiet();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("李华", row(list, 0));

        ((TextView) screen.findViewById(R.id.search_txt)).setText("张");
        click(screen.findViewById(R.id.search_btn));
        Portal.awaitQuiet();
        LoadingLayout mask = screen.findViewById(R.id.load_mask);
        assertEquals(LoadingLayout.Empty, mask.getStatus());
        assertEquals("暂无任何志愿者！", mask.getMessageView().getText().toString());
    }

    @Test
    public void signUpRefusesAMissingNameAndMakesAVolunteer() throws Exception {
        start("13700000000");
        Activity form = open(PracticeVolunteerSignActivity.class, null, null);
        // Submitting without a name is refused with a toast, and the form stays open.
        click(form.findViewById(R.id.commit));
        assertEquals("请输入姓名！", ShadowToast.getTextOfLatestToast());

        ((TextView) form.findViewById(R.id.name)).setText("王五");
        // Choosing male, ticking the agreement and clicking the second service row, after a layout
        // so the list has children, gives sex "1" and services "2" in the record.
        click(form.findViewById(R.id.sex_male));
        ((CheckBox) form.findViewById(R.id.contract_cb)).setChecked(true);
        layout(form.getWindow().getDecorView());
        click(((RecyclerView) form.findViewById(R.id.recycle_view)).getChildAt(1));
        click(form.findViewById(R.id.commit));
        Portal.awaitQuiet();
        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
        // On success the form finishes, and the new volunteer is the last record in the store with
        // status 1.
        assertTrue(form.isFinishing());
        synchronized (server.store()) {
            JsonArray vols = server.store().getAsJsonArray("practiceVolunteers");
            JsonObject added = vols.get(vols.size() - 1).getAsJsonObject();
            assertEquals("13700000000", added.get("phone").getAsString());
            assertEquals("王五", added.get("name").getAsString());
            assertEquals("1", added.get("sex").getAsString());
            assertEquals("2", added.get("services").getAsString());
            assertEquals(1, added.get("status").getAsInt());
        }
    }

    @Test
    public void qrCardShowsTheVolunteersCode() throws Exception {
        start("13800000000");
        Activity card = open(PracticeQRCodeActivity.class, "volId", "1");
        assertEquals("小明", text(card, R.id.name));
        BitmapDrawable qr = (BitmapDrawable) ((ImageView) card.findViewById(R.id.qr_img)).getDrawable();
        // The code bitmap is 200 dp wide, so its pixel width is 200 times the screen density,
        // within one pixel for rounding.
        assertEquals(card.getResources().getDisplayMetrics().density * 200, qr.getBitmap().getWidth(), 1);
    }

    @Test
    public void myScoreShowsAVolunteersScoreAndOpensRankAndBill() throws Exception {
        start("13800000000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PracticeScoreActivity.class).putExtra("id", "1").putExtra("status", 1);
        ActivityController<PracticeScoreActivity> score = Robolectric.buildActivity(PracticeScoreActivity.class, intent).setup();
        Activity mine = score.get();
        Portal.awaitQuiet();
        // Total, year and rank scores are joined with '|' so one assertion compares all three.
        assertEquals("30|12|2|", text(mine, R.id.total_score) + "|" + text(mine, R.id.year_score) + "|" + text(mine, R.id.rank_score) + "|");
        // The captain tag is shown for this seeded volunteer.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.captain_tag).getVisibility());
        click(mine.findViewById(R.id.score_rank));
        // Each score entry starts its own screen, and nextScreen pops them in order.
        assertEquals(PracticeScoreRankActivity.class.getName(), nextScreen(mine));
        click(mine.findViewById(R.id.score_integral));
        assertEquals(PracticeScoreBillActivity.class.getName(), nextScreen(mine));
        // Re-created, e.g. turned: the restored page shows the same score.
        Activity restored = score.recreate().get();
        // The restored activity loads again, so wait before reading its scores.
        Portal.awaitQuiet();
        assertEquals("30|12|2|", text(restored, R.id.total_score) + "|" + text(restored, R.id.year_score) + "|" + text(restored, R.id.rank_score) + "|");

        Activity plain = open(PracticeScoreActivity.class, "id", null);
        // Without an id, the page shows the nickname and hides both the rank and the bill entries.
        assertEquals("游客", text(plain, R.id.nickName));
        assertEquals(View.GONE, plain.findViewById(R.id.score_rank).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.score_integral).getVisibility());
    }

    @Test
    public void billListsFiltersAndPages() throws Exception {
        start("13800000000");
        // Dates are built from the current year, so the test never depends on when it runs.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        synchronized (server.store()) {
            JsonArray bill = new JsonArray();
            // Eleven entries worth 5 points each, dated the 11th to the 21st of March this year;
            // listed newest first, the last one is row 0.
            for (int i = 1; i <= 11; i++) {
                bill.add(new Gson().fromJson("{\"volId\":1,\"title\":\"活动" + i + "\",\"score\":5,\"time\":\"" + year + "-03-" + (10 + i) + " 09:00\"}", JsonObject.class));
            }
            // One entry from last year and one belonging to another volunteer; only the first of
            // these is listed.
            bill.add(new Gson().fromJson("{\"volId\":1,\"title\":\"去年活动\",\"score\":-2,\"time\":\"" + (year - 1) + "-07-01 09:00\"}", JsonObject.class));
            bill.add(new Gson().fromJson("{\"volId\":2,\"title\":\"别人的\",\"time\":\"" + year + "-03-01 09:00\"}", JsonObject.class));
            server.store().add("practiceBill", bill);
        }
        Activity screen = open(PracticeScoreBillActivity.class, "id", "1");
        RecyclerView list = screen.findViewById(R.id.recycle_view);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("活动11", row(list, 0));
        ((SmartRefreshLayout) screen.findViewById(R.id.refresh)).autoLoadMore();
        Portal.awaitQuiet();
        // Page two adds only last year's entry, making 12 rows in all; the other volunteer's entry
        // never appears.
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("去年活动", row(list, 11));

        click(screen.findViewById(R.id.year));
        layout(screen.getWindow().getDecorView());
        // The third row of the date list picks last year, so the year label changes and one entry
        // remains.
        click(((RecyclerView) screen.findViewById(R.id.recycle_date)).getChildAt(2));
        Portal.awaitQuiet();
        assertEquals((year - 1) + "年", text(screen, R.id.year));
        assertEquals(1, list.getAdapter().getItemCount());
        click(screen.findViewById(R.id.month));
        layout(screen.getWindow().getDecorView());
        // The fourth month row holds none of last year's entries, so the mask turns empty.
        click(((RecyclerView) screen.findViewById(R.id.recycle_date)).getChildAt(3));
        Portal.awaitQuiet();
        assertEquals(LoadingLayout.Empty, ((LoadingLayout) screen.findViewById(R.id.load_mask)).getStatus());
    }

    @Test
    public void ranksShowMyPlaceAndBothLists() throws Exception {
        start("13800000000");
        PracticeScoreRankActivity ranks = open(PracticeScoreRankActivity.class, "id", "1");
        // The header shows the name, the personal rank and the team rank; the personal and team
        // lists are separate fragments found with page.
        assertEquals("小明|2|2", text(ranks, R.id.name) + "|" + text(ranks, R.id.rank_num) + "|" + text(ranks, R.id.org_rank));
        RecyclerView people = page(ranks, PracticeScorePersonalRankFragment.class).findViewById(R.id.recycle_view);
        assertEquals("李华|小明", row(people, 0) + "|" + row(people, 1));
        RecyclerView teams = page(ranks, PracticeScoreOrgRankFragment.class).findViewById(R.id.recycle_view);
        assertEquals("城西服务队|城东服务队", row(teams, 0) + "|" + row(teams, 1));
    }
}
