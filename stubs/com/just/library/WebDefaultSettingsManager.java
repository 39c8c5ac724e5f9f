// Stand-in for the old AgentWeb (com.just.library, not served by any registry): the default settings (JavaScript on);
// subclasses call super.toSetting and adjust getWebSettings().
package com.just.library;

import android.webkit.WebView;

public class WebDefaultSettingsManager implements WebSettings {

    private android.webkit.WebSettings webSettings;

    public WebDefaultSettingsManager() {
    }

    @Override
    public WebSettings toSetting(WebView webView) {
        webSettings = webView.getSettings();
        // Only JavaScript is set here, while AgentWeb's default sets many more options.
        webSettings.setJavaScriptEnabled(true);
        return this;
    }

    @Override
    public android.webkit.WebSettings getWebSettings() {
        return webSettings;
    }
}
