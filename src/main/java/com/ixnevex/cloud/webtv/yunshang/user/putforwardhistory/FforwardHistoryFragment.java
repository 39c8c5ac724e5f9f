/*
 * Shows a paged list of the logged-in user's cash history records, loaded the first time the
 * fragment becomes visible. getData builds a JSON request, encrypts it with a key from DESedeUtil
 * and posts it with OkHttpUtils; the callback decodes the reply and hands the outcome to
 * getDataSuccess or getDataError. The field lastdate is a paging cursor shared by these methods.
 * When it is empty the next reply is a fresh first page that replaces the list; otherwise it holds
 * the creation time of the last row shown, and the next request continues from there. Every
 * request carries one tag, so onDestroy can cancel any that are still pending.
 */
package com.ixnevex.cloud.webtv.yunshang.user.putforwardhistory;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.ActivityBaseFragment;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.FforwarkHistoryClass;
import com.ixnevex.cloud.webtv.yunshang.entity.FrowarkHistoryBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class FforwardHistoryFragment extends ActivityBaseFragment {
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.load_mask)
    LoadingLayout loadingMask;
    /**
     * Paging cursor. Pull-to-refresh and reload reset it to empty; load-more keeps it; each
     * non-empty reply sets it to the last row's gmtCreate.
     */
    private String lastdate = "";
    /**
     * Shared by every request, so one cancelTag call in onDestroy stops all of them.
     */
    private final String tag = "FforwardHistoryFragmentTag";
    private CommonAdapter<FrowarkHistoryBean> adapter;
    /**
     * Backing list handed to the adapter. It is changed in place and the adapter is then notified;
     * it is never replaced, because the adapter holds this same reference.
     */
    private List<FrowarkHistoryBean> mdata;


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fforward_history, container, false);
    }

    /**
     * Setup waits for first visibility, so no request is made for a fragment that is never shown.
     */
    @Override
    protected void onFristVisible() {
        initView();
    }

    private void initView() {
        loadingMask.setStatus(LoadingLayout.Loading);
        // Retrying from the error screen starts over from the first page and shows the loading
        // mask again.
        loadingMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadingMask.setStatus(LoadingLayout.Loading);
                lastdate = "";
                getData(lastdate);
            }
        });
        refresh.setEnableLoadMore(true);
        refresh.setEnableRefresh(true);
        // Content touches are blocked during a refresh, while the list is about to be cleared and
        // refilled.
        refresh.setDisableContentWhenRefresh(true);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                lastdate = "";
                getData(lastdate);
            }
        });
        // Load-more passes the current cursor, so it asks for the records after the last row
        // shown.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData(lastdate);
            }
        });
        mdata = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        adapter = new CommonAdapter<FrowarkHistoryBean>(getContext(), R.layout.fforwardhistory_layout, mdata) {
            @Override
            protected void convert(ViewHolder holder, FrowarkHistoryBean fforwarkHistoryBean, int position) {
                // Each row shows the amount, the creation time and a status label that getProcess
                // maps from the numeric process code.
                holder.setText(R.id.cashnum, "现金" + fforwarkHistoryBean.getMoney() + "元");
                holder.setText(R.id.cashtime, fforwarkHistoryBean.getGmtCreate());
                holder.setText(R.id.cashstatus, getProcess(fforwarkHistoryBean.getProcess()));
            }
        };
        recyclerView.setAdapter(adapter);
        // The first request uses an empty cursor, so its outcome either fills the empty list or
        // switches the mask to the empty or error state.
        getData(lastdate);
    }

    private void getData(String lastDate) {
        // Without a network the request is skipped and reported as an error; with an empty cursor
        // this shows the error screen with a retry button.
        if (!NetUtil.isNetworkAvalible(AppContext.getApp())) {
            getDataError("无网络连接，请检查您的网络...");
            return;
        }
        // encodeMapUrl supplies both the request url and codeKey. The same key encrypts the body
        // and is passed to the callback to decode the reply.
        Map<String, String> stringMap = DESedeUtil.encodeMapUrl("http://media-platform.example/api");
        JSONObject json = new JSONObject();
        try {
            String username = (String) AppContext.getApp().getConValue("userName");
            json.put("name", "cashHistory");
            json.put("version", MyConfig.version);
            json.put("username", username);
            json.put("siteId", 136);
            // An empty value asks for the first page.
            json.put("lastDate", lastDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postByte()
                .url(stringMap.get("url"))
                .content(DESedeUtil.encryptMode(stringMap.get("codeKey"), json.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .tag(tag)
                .build()
                .execute(new DeCodeGenericsCallback<FforwarkHistoryClass>(new JsonGenericsSerializator(), stringMap.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Cancelled calls, such as those stopped in onDestroy, are ignored so
                        // nothing touches the UI after the fragment is gone.
                        if (!call.isCanceled()) {
                            getDataError("获取数据失败");
                            Log.e("FforwardHistoryFragment", e.toString());
                        }
                    }

                    @Override
                    public void onResponse(FforwarkHistoryClass response, int id) {
                        // Only code 200 counts as success. Any other code shows the server's
                        // message, or a generic failure text if that message is empty.
                        if (response.getCode() == 200) {
                            //获取数据成功
                            getDataSuccess(response.getData());
                        } else {
                            getDataError(TextUtils.isEmpty(response.getMessage()) ? "请求失败" : response.getMessage());
                        }
                    }
                });
    }

    private void getDataSuccess(List<FrowarkHistoryBean> fforwarkHistoryBeans) {
        // Both the refresh and the load-more indicators are finished on every outcome, because
        // this one method ends either kind of request.
        loadingMask.setStatus(LoadingLayout.Success);
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (fforwarkHistoryBeans != null && !fforwarkHistoryBeans.isEmpty()) {
            // An empty cursor marks a first page, so old rows are cleared before the new ones are
            // added. Example: after two 10-row pages, a pull-to-refresh resets the cursor and a
            // 10-row reply leaves 10 rows, not 30.
            if (lastdate.equals("")) {
                mdata.clear();
            }
            mdata.addAll(fforwarkHistoryBeans);
            adapter.notifyDataSetChanged();
            // The next load-more continues from the gmtCreate of the last row in this batch.
            lastdate = fforwarkHistoryBeans.get(fforwarkHistoryBeans.size() - 1).getGmtCreate();
        } else {
            // An empty first page shows the empty mask with an image and no text. An empty later
            // page keeps the list and only shows a no-more toast.
            if (lastdate.equals("")) {
                loadingMask.setEmptyText("");
                loadingMask.setEmptyImage(R.drawable.takoutrecord_norecord_pic);
                loadingMask.setStatus(LoadingLayout.Empty);
            } else {
                Toasty.normal(getContext(), "没有更多了").show();
            }
        }
    }

    /**
     * An error on a first page replaces the screen with the error mask and a retry button. An
     * error while loading more keeps the current rows and only toasts the message.
     */
    private void getDataError(String msg) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (lastdate.equals("")) {
            loadingMask.setErrorText(msg);
            loadingMask.setReloadButtonText("点击重试");
            loadingMask.setErrorImage(R.drawable.error_content);
            loadingMask.setStatus(LoadingLayout.Error);
        } else {
            Toasty.normal(getContext(), msg).show();
        }
    }

    /**
     * Maps process codes 1 to 6 to status labels; for example, 4 gives the withdrawal-success
     * text. Any other value, including 0, falls through to the generic in-progress label.
     */
    private String getProcess(int process) {
        String status = "";
        switch (process) {
            case 1:
                status = "待审核";
                break;
            case 2:
                status = "提现中";
                break;
            case 3:
                status = "审核不通过";
                break;
            case 4:
                status = "提现成功";
                break;
            case 5:
                status = "提现失败";
                break;
            case 6:
                status = "已退款";
                break;
            default:
                status = "处理中";
                break;
        }
        return status;
    }

    @Override
    protected void onVisible() {
    }

    @Override
    protected void onHide() {
    }

    @Override
    protected void create() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling by tag stops pending requests; their onError then sees a cancelled call and
        // does nothing.
        OkHttpUtils.getInstance().cancelTag(tag);
    }
}
