// Stand-in for the old AgentWeb (com.just.library, not served by any registry): settings applied to the WebView AgentWeb creates.
package com.just.library;

import android.webkit.WebView;

public interface WebSettings {

    WebSettings toSetting(WebView webView);

    android.webkit.WebSettings getWebSettings();
}
