/*
 * Tests the form that completes a user's real-name details, reached through the improve button on
 * the home screen's prompt. Each bad form shows its own toast and saves nothing. A valid form
 * finishes the screen, writes name, sex and id number into the server store, and the prompt on the
 * still-open home screen hides.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixnevex.cloud.webtv.yunshang.Portal;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.ticket.improve.TicketImproveInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;

import static com.ixnevex.cloud.webtv.yunshang.ticket.TicketSeed.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TicketImproveInfoActivityTest {

    private PortalServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void badFormsAreRefusedAndASavedFormDropsTheHomePrompt() throws Exception {
        // The user is seeded without real-name fields, so the home screen shows the prompt.
        server = Portal.start(seed(false, act(1, BEGIN, 10, ""), ""));
        login();
        TicketHomeActivity home = Robolectric.setupActivity(TicketHomeActivity.class);
        final View prompt = home.findViewById(R.id.act_unauthorized_layout);
        Portal.await(() -> prompt.getVisibility() == View.VISIBLE);
        home.findViewById(R.id.improve_btn).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(TicketImproveInfoActivity.class.getName(), started.getComponent().getClassName());

        // Built from the captured intent, so the form receives whatever the home screen put in it.
        final TicketImproveInfoActivity improve = Robolectric.buildActivity(TicketImproveInfoActivity.class, started).setup().get();
        View commit = improve.findViewById(R.id.commit_btn);
        // Commit starts disabled while the form is empty.
        assertFalse(commit.isEnabled());
        // Each row holds name, address, id number and expected toast, and each breaks one field;
        // the third id is one character short of eighteen.
        String[][] forms = {
                {"", "城关镇", "110105194912310021", "请填写真实姓名！"},
                {"王小明", "", "110105194912310021", "请填写家庭住址！"},
                {"王小明", "城关镇", "11010519491231002", "请填写正确的身份证号！"}};
        for (String[] form : forms) {
            ((EditText) improve.findViewById(R.id.name)).setText(form[0]);
            ((EditText) improve.findViewById(R.id.address)).setText(form[1]);
            ((EditText) improve.findViewById(R.id.identity)).setText(form[2]);
            commit.performClick();
            // Runs the posted work so this row's toast is the latest one when it is compared.
            ShadowLooper.idleMainLooper();
            assertEquals(form[3], ShadowToast.getTextOfLatestToast());
        }

        // The fields from the last row remain; this picks female and completes the id to eighteen
        // characters ending in X.
        improve.findViewById(R.id.sex_female).performClick();
        ((EditText) improve.findViewById(R.id.identity)).setText("11010519491231002X");
        commit.performClick();
        // Submitting is asynchronous, so the test waits for the screen to finish before reading
        // the toast.
        Portal.await(improve::isFinishing);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        // The store is read under its lock, as the server uses it.
        synchronized (server.store()) {
            JsonObject user = server.store().getAsJsonArray("users").get(0).getAsJsonObject();
            assertEquals("王小明", user.get("realname").getAsString());
            assertEquals("F", user.get("sex").getAsString());
            assertEquals("11010519491231002X", user.get("idcard").getAsString());
        }
        // The home activity from the start is still alive and hides its prompt after the save.
        Portal.await(() -> prompt.getVisibility() == View.GONE);
    }
}
