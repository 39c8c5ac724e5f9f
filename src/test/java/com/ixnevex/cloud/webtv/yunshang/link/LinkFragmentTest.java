/*
 * Checks the link screen, which gets a title and a URL in its intent. The test checks that the
 * screen shows the title and loads the URL into a WebView nested in the web layout. The back
 * button steps back through the WebView's history, and the title and page come back when the
 * activity is re-created. Robolectric's ShadowWebView records loads without rendering, so history
 * entries are pushed by hand.
 */
package com.ixnevex.cloud.webtv.yunshang.link;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import com.ixnevex.cloud.webtv.yunshang.Portal;
import com.ixnevex.cloud.webtv.yunshang.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LinkFragmentTest {

    @Test
    public void loadsItsPageAndGoesBackInItsHistory() throws Exception {
        Portal.enableClicks();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkActivity.class)
                .putExtra("title", "办事指南").putExtra("url", "http://www.portal.example/guide.html");
        ActivityController<LinkActivity> screen = Robolectric.buildActivity(LinkActivity.class, intent).setup();
        LinkActivity activity = screen.get();
        assertEquals("办事指南", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        LinearLayout webLayout = activity.findViewById(R.id.web_layout);
        // The WebView is the first child of web_layout's first child; this lookup breaks if that
        // nesting changes.
        WebView web = (WebView) ((android.view.ViewGroup) webLayout.getChildAt(0)).getChildAt(0);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("http://www.portal.example/guide.html", shadow.getLastLoadedUrl());

        // The page was shown, then a link in it followed: the WebView's history holds both.
        shadow.pushEntryToHistory("http://www.portal.example/guide.html");
        shadow.pushEntryToHistory("http://www.portal.example/guide/2.html");
        // Back pops one history entry, which leaves the first page as the current one.
        activity.findViewById(R.id.back_btn).performClick();
        assertEquals("http://www.portal.example/guide.html", web.getOriginalUrl());

        // Re-created, e.g. turned: the page and its title come back.
        activity = screen.recreate().get();
        // recreate builds a new activity, so every view is looked up again below.
        assertEquals("办事指南", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        webLayout = activity.findViewById(R.id.web_layout);
        web = (WebView) ((android.view.ViewGroup) webLayout.getChildAt(0)).getChildAt(0);
        assertEquals("http://www.portal.example/guide.html", shadowOf(web).getLastLoadedUrl());
    }
}
