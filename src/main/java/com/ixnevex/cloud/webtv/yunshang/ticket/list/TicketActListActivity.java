/*
 * Shows ticket activities in a refreshable, pageable list and lets the user claim tickets from a
 * row. Paging uses lastTime as a cursor: it is reset to "" for a first-page load and otherwise set
 * to the ticketStart of the last row received, which load-more sends back. Each row's button text,
 * colour and enabled state depend on the activity's status and counts. Tapping an enabled button
 * opens a dialog that records a ticket count in ticketNum and calls takeTicket; both takeSuccess
 * and takeError reload the first page so every row shows current status.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket.list;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.TicketBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TicketListBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.SpanUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.OtherDialog;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

@Route(value = "ticket_act_list")
public class TicketActListActivity extends NewBaseActivity implements TicketActListContract.TicketActListView {

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    private String username;

    /**
     * Paging cursor: empty string asks for the first page, otherwise the last loaded row's
     * ticketStart.
     */
    private String lastTime = "";
    private TicketActListPresenter mPresenter;
    private CommonAdapter<TicketListBean> commonAdapter;
    /**
     * Shared with the adapter, which reads this same list, so changes must be followed by
     * notifyDataSetChanged.
     */
    private List<TicketListBean> mDataList = new ArrayList<>();

    /**
     * Ticket count for the claim dialog currently open; shared by all rows because only one dialog
     * is used at a time.
     */
    private int ticketNum = 0;

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_ticket_act_list;
    }

    @Override
    protected void init() {
        loadMask.setStatus(LoadingLayout.Loading);
        mPresenter = new TicketActListPresenter(this);
        username = (String) AppContext.getApp().getConValue("userName");

        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_news_divider));
        recycleView.addItemDecoration(itemDecoration);
        recycleView.setAdapter(commonAdapter = new CommonAdapter<TicketListBean>(this, R.layout.item_ticket_act_list, mDataList) {
            @Override
            protected void convert(ViewHolder holder, final TicketListBean item, int position) {
                ImageView coverView = holder.getView(R.id.cover);
                Glide.with(TicketActListActivity.this).load(item.getCover()).apply(new RequestOptions().placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default)).into(coverView);

                holder.setText(R.id.name, item.getName());

                TextView statusView = holder.getView(R.id.status_btn);
                // Each case sets which of the two status areas is visible and the button's text,
                // colour, background and enabled state, because holders are reused across rows
                // with different statuses.
                switch (item.getStatus()) {
                    case "TICKET_BEGIN":
                        holder.setVisible(R.id.status_begin, true);
                        holder.setVisible(R.id.status_unstart_end, false);

                        // Example: percent 40 fills the bar to 40 and shows the label with 40%.
                        holder.setProgress(R.id.progress_bar, item.getPercent());
                        holder.setText(R.id.progress_txt, "已抢" + item.getPercent() + "%");

                        holder.setTextColorRes(R.id.status_btn, R.color.white);
                        // When isGrabbed is true the button is enabled only while stock remains:
                        // getEmpty 0 or percent 100 disables it even if the other value says
                        // tickets are left. Example: empty 3, percent 40 enables it; empty 3,
                        // percent 100 disables it.
                        if (item.isGrabbed()) {
                            if (item.getEmpty() == 0 || item.getPercent() == 100) {
                                holder.setText(R.id.status_btn, "已抢光");
                                holder.setBackgroundRes(R.id.status_btn, R.drawable.ticket_act_list_over);
                                statusView.setEnabled(false);
                            } else {
                                holder.setText(R.id.status_btn, "立即抢");
                                holder.setBackgroundRes(R.id.status_btn, R.drawable.ticket_act_list_begining);
                                statusView.setEnabled(true);
                            }
                        } else {
                            // With isGrabbed false the button is always disabled; isRelation only
                            // chooses which of two messages it shows.
                            if (item.isRelation()) {
                                holder.setText(R.id.status_btn, "您曾看过，不可再抢");
                            } else {
                                holder.setText(R.id.status_btn, "已抢");
                            }
                            holder.setBackgroundRes(R.id.status_btn, R.drawable.ticket_act_list_end);
                            statusView.setEnabled(false);
                        }
                        break;
                    case "TICKET_NOSTART":
                        holder.setVisible(R.id.status_begin, false);
                        holder.setVisible(R.id.status_unstart_end, true);
                        holder.setText(R.id.time, DateUtils.practiceRecFormat(item.getTicketStart()) + "开抢");
                        holder.setText(R.id.status_btn, "未开始");
                        holder.setTextColorRes(R.id.status_btn, R.color.global_black_lv1);
                        holder.setBackgroundRes(R.id.status_btn, R.drawable.ticket_act_list_status_unstart);
                        statusView.setEnabled(false);

                        holder.setVisible(R.id.ticket_total_num, true);
                        TextView totalNumView = holder.getView(R.id.ticket_total_num);
                        SpanUtils spannable = new SpanUtils(TicketActListActivity.this);
                        // Example: getSumTicket 50 gives "50" at size 17 followed by the unit
                        // character at size 10, both with the second argument true.
                        spannable.append(item.getSumTicket() + "").setFontSize(17, true).append("张").setFontSize(10, true);
                        totalNumView.setText(spannable.create());
                        break;
                    case "TICKET_END":
                        holder.setVisible(R.id.status_begin, false);
                        holder.setVisible(R.id.status_unstart_end, true);
                        // The total-count view is hidden here and in ACTIVITY_END because a reused
                        // holder may still show it from a TICKET_NOSTART row.
                        holder.setVisible(R.id.ticket_total_num, false);
                        holder.setText(R.id.time, DateUtils.practiceRecFormat(item.getTicketEnd()) + "结束");
                        statusView.setEnabled(false);
                        holder.setText(R.id.status_btn, "抢票已结束");
                        holder.setTextColorRes(R.id.status_btn, R.color.white);
                        holder.setBackgroundRes(R.id.status_btn, R.drawable.ticket_act_list_end);
                        break;
                    case "ACTIVITY_END":
                        holder.setVisible(R.id.status_begin, false);
                        holder.setVisible(R.id.status_unstart_end, true);
                        holder.setVisible(R.id.ticket_total_num, false);
                        holder.setText(R.id.time, DateUtils.practiceRecFormat(item.getTicketEnd()) + "结束");
                        statusView.setEnabled(false);
                        holder.setText(R.id.status_btn, "活动已结束");
                        holder.setTextColorRes(R.id.status_btn, R.color.white);
                        holder.setBackgroundRes(R.id.status_btn, R.drawable.ticket_act_list_end);
                        break;
                }

                // The listener is set on every bind, but a disabled view does not report taps, so
                // in these cases only an enabled "TICKET_BEGIN" button opens the dialog.
                statusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each dialog starts with no count picked.
                        ticketNum = 0;
                        new OtherDialog.Builder(TicketActListActivity.this)
                                .setContentView(R.layout.dialog_ticket_detail_take)
                                .setCanceledOnTouchOutside(false)
                                .setWidth(.8f)
                                .setOnCheckedChangeListener(R.id.ticket_group, new OtherDialog.CheckedChangeListener() {
                                    @Override
                                    public void checkedChange(int checkedId) {
                                        // Maps the dialog's checked id to a count: checkedId 0
                                        // gives 1 ticket, checkedId 2 gives 3.
                                        ticketNum = checkedId + 1;
                                    }
                                })
                                .setOnClickListener(R.id.negative_btn, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Clears any count picked before cancelling.
                                        ticketNum = 0;
                                    }
                                })
                                .setOnClickListener(R.id.positive_btn, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // If nothing was picked in this dialog, ticketNum is 0.
                                        mPresenter.takeTicket(username, item.getId(), ticketNum);
                                        // This loading view stays up until takeSuccess or
                                        // takeError dismisses it.
                                        showMyLoading(
                                                "系统正在为你分配座位\n请耐心等待…",
                                                R.drawable.ticket_take_waitting_icon);
                                    }
                                })
                                .show();
                    }
                });
            }
        });

        // First page is requested only after the adapter is attached, so setList always has an
        // adapter to notify.
        mPresenter.getList(username, lastTime);
    }

    @Override
    protected void setListener() {
        // Reload after an error, and pull-to-refresh below, restart from the first page by
        // clearing lastTime; load-more keeps the cursor to fetch the next page.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                lastTime = "";
                mPresenter.getList(username, lastTime);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                lastTime = "";
                mPresenter.getList(username, lastTime);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getList(username, lastTime);
            }
        });
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes mDataList directly, so it matches the row only while the
                // list and adapter are in step.
                Router.build("ticket_act_detail").with("id", mDataList.get(position).getId()).go(TicketActListActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void setList(List<TicketListBean> datas, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        lastTime = datas.get(datas.size() - 1).getTicketStart();
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            mDataList.clear();
        }
        mDataList.addAll(datas);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String error, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            if (!NetUtil.isNetworkAvalible(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else if (error.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(error);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(error);
            }
        }
    }

    @Override
    public void takeSuccess(TicketBean takeBean) {
        dismissMyLoading();
        // Ticket names are joined with newlines and no trailing newline. Example: names A and B
        // give "A\nB"; a single ticket gives just its name.
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < takeBean.getTickets().size(); i++) {
            if (i == 0) {
                buffer.append(takeBean.getTickets().get(i).getName());
            } else {
                buffer.append("\n");
                buffer.append(takeBean.getTickets().get(i).getName());
            }
        }

        new OtherDialog.Builder(this)
                .setContentView(R.layout.dialog_ticket_take_success)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setText(R.id.content, buffer.toString())
                .setOnClickListener(R.id.check_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterManager.router("ticket_mine", TicketActListActivity.this);
                    }
                })
                .show();
        // Reloads from the first page so the row's status and percentages reflect the claim just
        // made.
        lastTime = "";
        mPresenter.getList(username, lastTime);
    }

    @Override
    public void takeError(String error) {
        dismissMyLoading();
        showToast(error);
        // Also reloads the first page, so rows are refreshed even after a failed claim.
        lastTime = "";
        mPresenter.getList(username, lastTime);
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}
