/*
 * Builds each screen in a fixed order: the layout from getContentView, ButterKnife binding so the
 * bound views exist, the status bar, then init and setListener, so subclasses can use bound views
 * in both. It also offers two blocking waiting dialogs, each with its own dismiss method, and
 * releases the status bar in onDestroy.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.LoadingDialog;

import butterknife.ButterKnife;

/**
 * The base of the screens that give their layout: it inflates and binds it, sets the status bar,
 * then calls init and setListener.
 */
public abstract class NewBaseActivity extends BaseActivity {

    protected ImmersionBar mImmersionBar;
    private LoadingDialog.Builder loading;
    private Dialog myLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        ButterKnife.bind(this);
        mImmersionBar = ImmersionBar.with(this);
        setImmersionBar(mImmersionBar);
        init();
        setListener();
    }

    /**
     * The default only calls init on the bar, with no extra styling; subclasses override this hook
     * to change that.
     */
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.init();
    }

    protected abstract int getContentView();

    protected abstract void init();

    protected abstract void setListener();

    public void showToast(String msg) {
        showToast(msg, 0);
    }

    public void showLoading() {
        // Each call builds a new dialog and replaces the field, so dismissLoading closes only the
        // latest one; the user can't cancel it.
        loading = new LoadingDialog.Builder(this).setTitle("加载中...").setCancelable(false).show();
    }

    public void dismissLoading() {
        if (loading != null) {
            loading.dismiss();
        }
    }

    /** A waiting dialog with a picture above its text. */
    public void showMyLoading(String msg, int imageRes) {
        // Built in code rather than from a layout; a second call replaces the field, so
        // dismissMyLoading closes only the latest dialog, which the user can't cancel.
        myLoading = new Dialog(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        ImageView image = new ImageView(this);
        image.setImageResource(imageRes);
        layout.addView(image);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(msg);
        layout.addView(text);
        myLoading.setContentView(layout);
        myLoading.setCancelable(false);
        myLoading.show();
    }

    public void dismissMyLoading() {
        if (myLoading != null) {
            myLoading.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
