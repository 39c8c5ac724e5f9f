/*
 * Shows a titled web page inside a fragment, and builds the web view only the first time the
 * fragment is both visible and has its layout. newInstance stores the title and URL. onCreateView
 * inflates and binds the layout once, and lazyLoad runs initView only when the visibility hint and
 * the prepared flag both hold. After that, visibility changes pause and resume the web view, and
 * the back button steps back through its history. The web view client keeps http and https links
 * in the view, hands other schemes to the system, and reloads the first finished page once.
 */
package com.ixnevex.cloud.webtv.yunshang.link;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.just.library.AgentWeb;
import com.just.library.ChromeClientCallbackManager;
import com.just.library.WebDefaultSettingsManager;
import com.just.library.WebSettings;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.weavey.loading.lib.LoadingLayout;

import java.io.File;

public class LinkFragment extends BaseFragment {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.web_layout)
    LinearLayout webLayout;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    private String url;
    private String title;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Set once the web view has been built; lazyLoad checks it so initView runs at most once per
     * fragment instance.
     */
    private boolean mIsInited;
    /**
     * Set when the layout has been inflated and bound, so initView never touches the bound views
     * before they exist.
     */
    private boolean mIsPrepared;
    private View view;
    private WebView mWebView;
    /**
     * Counts the reload done in onPageFinished; it only ever goes from 0 to 1.
     */
    private int index = 0;
    /**
     * Title and URL are set through the setters and kept in the arguments too, so a fragment that
     * the system re-creates gets them back in onCreate.
     */
    public static LinkFragment newInstance(String title, String url) {
        LinkFragment fragment = new LinkFragment();
        fragment.setTitle(title);
        fragment.setUrl(url);
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments, when present, replace what the setters stored, so a re-created fragment still
        // has its title and URL.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            url = getArguments().getString("url");
        }
    }

    public void lazyLoad() {
        // setUserVisibleHint can arrive before onCreateView; mIsPrepared is then false and nothing
        // happens, and the later call from onCreateView does the load if the fragment is visible
        // by then.
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            loadData();
        }
    }

    private void loadData() {
        mIsInited = true;
        initView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
            // mWebView stays null until initView has run, so a visible hint before the first load
            // only triggers lazyLoad.
            if (null != mWebView)
                mWebView.onResume();
        } else {
            if (mIsPrepared) {
                if (null != mWebView)
                    mWebView.onPause();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in the field, so a later call returns the same view and
        // binding and loading happen only on the first call.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_link_std, null);
            ButterKnife.bind(this, view);
            mIsPrepared = true;
            lazyLoad();
        }

        return view;
    }

    private void initView() {
        loadMask.setStatus(LoadingLayout.Success);
        // A null or empty title shows as empty text.
        mTitle.setText(StringUtils.isEmpty(title) ? "" : title);
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding, so such a page is
                // not shown.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the web view load http and https links itself; any other
                // scheme goes to the system below.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadMask.setStatus(LoadingLayout.Success);
                // reload once after the first page load
                if (index == 0) {
                    // index is raised before reload, so the reloaded page's own onPageFinished
                    // sees 1 and does not reload again; index is never reset, so later page loads
                    // are not reloaded.
                    index++;
                    mWebView.reload();
                }
            }
        };
        // Builds the web view inside webLayout with the custom settings and client, starts loading
        // url, and keeps the underlying WebView for pausing, resuming and back navigation.
        mWebView = AgentWeb.with(getActivity())//传入Activity or Fragment
                .setAgentWebParent(webLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb的父控件。
                .useDefaultIndicator()// 使用默认进度条
                .defaultProgressBarColor() // 使用默认进度条颜色
                .setWebSettings(new CustomSettings())//设置 WebSetting,非必选
                .setWebViewClient(webViewClient)
                .setReceivedTitleCallback(new ChromeClientCallbackManager.ReceivedTitleCallback() {
                    // The page's own title is ignored, so the header keeps the title passed in.
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                    }
                })
                .createAgentWeb()
                .ready()
                .go(url)
                .getWebCreator().get();
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        // Only steps back through the web history; with no history, or no web view yet, the click
        // does nothing.
        if (null != mWebView && mWebView.canGoBack()) {
            mWebView.goBack();
        }
    }

    class CustomSettings extends WebDefaultSettingsManager {

        @Override
        public WebSettings toSetting(WebView webView) {
            // The base manager's defaults are applied first, and the lines below override them.
            super.toSetting(webView);
            // This directory under external storage is created when missing and is used for the
            // geolocation database.
            final String cacheDirPath = Environment.getExternalStorageDirectory().getPath() + "/" + "baidudata";
            File file = new File(cacheDirPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            getWebSettings().setGeolocationDatabasePath(cacheDirPath);
            getWebSettings().setDomStorageEnabled(true);
            getWebSettings().setBlockNetworkImage(false);
            // File access, including from file URLs, is turned off, while DOM storage, images and
            // zoom stay on.
            getWebSettings().setAllowFileAccess(false);
            getWebSettings().setAllowFileAccessFromFileURLs(false);
            getWebSettings().setAllowUniversalAccessFromFileURLs(false);
            getWebSettings().setUseWideViewPort(true);
            getWebSettings().setSupportZoom(true);
            getWebSettings().setBuiltInZoomControls(true);
            return this;
        }
    }
}
