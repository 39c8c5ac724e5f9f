// Stand-in for the old AgentWeb (com.just.library, not served by any registry): the callback for the page titles the WebView receives.
package com.just.library;

import android.webkit.WebView;

public class ChromeClientCallbackManager {

    public interface ReceivedTitleCallback {
        void onReceivedTitle(WebView view, String title);
    }
}
