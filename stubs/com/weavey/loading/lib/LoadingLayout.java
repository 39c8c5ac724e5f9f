// Stand-in for the weavey LoadingLayout (not served by any registry): a FrameLayout that shows either its one XML child (Success)
// or its own loading / empty / error / no-network page (message, image and, for error and no network, a reload button).
package com.weavey.loading.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout {

    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int No_Network = 3;
    public static final int Loading = 4;

    private final LinearLayout page;
    private final ProgressBar progressBar;
    private final ImageView imageView;
    private final TextView messageView;
    private final Button reloadButton;
    private View content;
    private int status = Success;
    private String emptyText = "暂无数据";
    private String errorText = "加载失败，请稍后重试";
    private String noNetworkText = "无网络连接，请检查您的网络";
    private String loadingText = "加载中...";
    private int emptyImage;
    private int errorImage;
    private OnReloadListener onReloadListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        imageView = new ImageView(context);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        reloadButton = new Button(context);
        reloadButton.setText("重新加载");
        reloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            }
        });
        page.addView(progressBar);
        page.addView(imageView);
        page.addView(messageView);
        page.addView(reloadButton);
        page.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setStatus(status);
    }

    public void setStatus(int status) {
        this.status = status;
        if (content != null) {
            content.setVisibility(status == Success ? VISIBLE : GONE);
        }
        page.setVisibility(status == Success ? GONE : VISIBLE);
        progressBar.setVisibility(status == Loading ? VISIBLE : GONE);
        reloadButton.setVisibility(status == Error || status == No_Network ? VISIBLE : GONE);
        int image = status == Empty ? emptyImage : status == Error ? errorImage : 0;
        if (image != 0) {
            imageView.setImageResource(image);
        }
        imageView.setVisibility(image != 0 ? VISIBLE : GONE);
        switch (status) {
            case Empty:
                messageView.setText(emptyText);
                break;
            case Error:
                messageView.setText(errorText);
                break;
            case No_Network:
                messageView.setText(noNetworkText);
                break;
            case Loading:
                messageView.setText(loadingText);
                break;
            default:
                messageView.setText("");
                break;
        }
    }

    public int getStatus() {
        return status;
    }

    public TextView getMessageView() {
        return messageView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public Button getReloadButton() {
        return reloadButton;
    }

    public LoadingLayout setEmptyText(String text) {
        emptyText = text;
        setStatus(status);
        return this;
    }

    public LoadingLayout setEmptyImage(int resId) {
        emptyImage = resId;
        setStatus(status);
        return this;
    }

    public LoadingLayout setErrorText(String text) {
        errorText = text;
        setStatus(status);
        return this;
    }

    public LoadingLayout setErrorImage(int resId) {
        errorImage = resId;
        setStatus(status);
        return this;
    }

    public LoadingLayout setNoNetworkText(String text) {
        noNetworkText = text;
        setStatus(status);
        return this;
    }

    public LoadingLayout setReloadButtonText(String text) {
        reloadButton.setText(text);
        return this;
    }

    public LoadingLayout setOnReloadListener(OnReloadListener listener) {
        onReloadListener = listener;
        return this;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
