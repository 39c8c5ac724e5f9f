/*
 * Loads the page named by the intent's url extra into a WebView behind a loading mask. The
 * WebViewClient switches the mask to success when the page finishes, or to an error when loading
 * fails. The error state's reload button resets the mask and reloads the page.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.weavey.loading.lib.LoadingLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * A help page (extra "url") in a WebView, loading until the page is shown.
 */
public class TeachActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.load_mask)
    LoadingLayout load_mask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teach);
        // Binding must come before the fields are used below.
        ButterKnife.bind(this);
        load_mask.setStatus(LoadingLayout.Loading);
        load_mask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The mask goes back to loading first, so the next onPageFinished can switch it to
                // success.
                load_mask.setStatus(LoadingLayout.Loading);
                webview.reload();
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished also fires after a failed load, so success is set only while the
                // mask is still loading, leaving an error in place.
                if (load_mask.getStatus() == LoadingLayout.Loading) {
                    load_mask.setStatus(LoadingLayout.Success);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                load_mask.setErrorText("页面加载失败！");
                load_mask.setStatus(LoadingLayout.Error);
            }
        });
        webview.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}
