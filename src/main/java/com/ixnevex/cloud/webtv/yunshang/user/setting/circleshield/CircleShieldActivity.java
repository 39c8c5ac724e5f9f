/*
 * Lists the users blocked in the circle and lets each one be unblocked. onCreate sets up the
 * title, the back button and the list. load then puts the mask into its loading state and asks the
 * presenter for the list, which answers through getListSuccess or getListError. A tap on a row's
 * unblock control sends that user's name to the presenter, and a successful unblock reloads the
 * whole list.
 */
package com.ixnevex.cloud.webtv.yunshang.user.setting.circleshield;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleUserBean;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * The users I have blocked in the circle; "解除屏蔽" unblocks one.
 */
@Route("circle_shield")
public class CircleShieldActivity extends BaseActivity implements CircleShieldContract.CircleShieldView {

    /**
     * Created in onCreate before the first load; the reload listener and the row clicks both use
     * it.
     */
    private CircleShieldContract.CircleShieldPresenter presenter;
    private LoadingLayout loadingLayout;
    private RecyclerView list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_shield);
        ((TextView) findViewById(R.id.title)).setText("屏蔽列表");
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadingLayout = findViewById(R.id.list_loading);
        list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                load();
            }
        });
        // The presenter must exist before load runs, because load calls it.
        presenter = new CircleShieldPresenter(this);
        load();
    }

    /**
     * Shared by the first load, the mask's reload button and a successful unblock.
     */
    private void load() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        presenter.getShieldList();
    }

    @Override
    public void getListError(int code, String msg) {
        // 0: the request failed; otherwise the server's answer, such as nothing blocked.
        if (code == 0) {
            loadingLayout.setErrorText(msg).setStatus(LoadingLayout.Error);
        } else {
            loadingLayout.setEmptyText(msg).setStatus(LoadingLayout.Empty);
        }
    }

    @Override
    public void getListSuccess(List<CircleUserBean> data) {
        // A new adapter is built over the returned list on every success, so a reload replaces all
        // rows.
        list.setAdapter(new CommonAdapter<CircleUserBean>(this, R.layout.item_circle_shield, data) {
            @Override
            protected void convert(ViewHolder holder, final CircleUserBean user, int position) {
                holder.setText(R.id.shield_name, user.getNickName());
                final ImageView icon = holder.getView(R.id.shield_unblock_icon);
                holder.setOnClickListener(R.id.shield_unblock, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row's icon travels with the request and comes back in the unblock
                        // callback.
                        presenter.undoBlock(user.getUsername(), icon);
                    }
                });
            }
        });
        loadingLayout.setStatus(LoadingLayout.Success);
    }

    @Override
    public void blockError(String msg) {
        showToast(msg, 4);
    }

    @Override
    public void blockSuccess(String msg, ImageView imageView) {
        showToast(msg, 4);
    }

    @Override
    public void unBlockError(String msg) {
        showToast(msg, 4);
    }

    @Override
    public void unBlockSuccess(String msg, ImageView imageView) {
        showToast(msg, 4);
        // Reloading asks for the list again instead of editing the rows in place.
        load();
    }
}
