/*
 * Shows one ticketed activity's detail screen and lets the user grab tickets for it, acting as the
 * view side of a presenter pair. init reads the activity id from the launching intent and the user
 * name from app-wide values, then asks the presenter for the detail. Retrying, pulling to refresh
 * and a successful grab all repeat that same request with those two stored values. The presenter
 * answers through setDetail or setError, and both always end the refresh and switch the loading
 * mask. A grab sent from the count dialog ends in takeSuccess or takeError, and each closes the
 * waiting overlay that was opened when the grab was sent.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket.detail;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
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
import com.ixnevex.cloud.webtv.yunshang.view.ResizableImageView;
import com.weavey.loading.lib.LoadingLayout;

/**
 * 活动详情
 */
@Route(value = "ticket_act_detail")
public class TicketActDetailActivity extends NewBaseActivity implements TicketActDetailContract.TicketActDetailView {

    /**
     * Grab button. setDetail rewrites its text, color, background and enabled state on every load,
     * and a click opens the count dialog.
     */
    @BindView(R.id.take_btn)
    TextView takeBtn;
    @BindView(R.id.cover)
    ResizableImageView cover;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.ticket_time)
    TextView ticketTime;
    @BindView(R.id.act_time)
    TextView actTime;
    @BindView(R.id.act_address)
    TextView actAddress;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.progress_txt)
    TextView progressTxt;
    @BindView(R.id.ticket_total_num)
    TextView ticketTotalNum;
    @BindView(R.id.summary)
    TextView summary;
    /**
     * Mask over the content that switches between the loading, success and error states.
     */
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.progress_layout)
    LinearLayout progressLayout;
    /**
     * Pull-down refresh only, because init turns load-more off.
     */
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in init before the first request, so every listener below relies on it being set.
     */
    private TicketActDetailPresenter mPresenter;
    /**
     * Count chosen in the grab dialog. It is reset to 0 when the dialog opens and on cancel, and
     * it is sent unchanged when the user confirms.
     */
    private int ticketNum = 0; //默认抢票张数0
    /**
     * Activity id from the intent extra "id". It stays 0 if the extra is absent, and it is reused
     * for every detail and grab request.
     */
    private int activityId;
    /**
     * Read once in init and passed unchanged to every request.
     */
    private String username;

    @Override
    protected int getContentView() {
        return R.layout.activity_ticket_act_detail;
    }

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void init() {
        // The mask starts in its loading state and changes only in setDetail or setError.
        loadMask.setStatus(LoadingLayout.Loading); //显示加载中
        mPresenter = new TicketActDetailPresenter(this);

        activityId = getIntent().getIntExtra("id", 0);
        username = (String) AppContext.getApp().getConValue("userName");

        refreshLayout.setEnableLoadMore(false); //禁止上拉
        refreshLayout.setRefreshHeader(new MaterialHeader(this)); //下拉刷新头部
        refreshLayout.setRefreshFooter(new ClassicsFooter(this)); //上拉的尾部

        // First load. The reply arrives later in setDetail or setError.
        mPresenter.getDetail(activityId, username);
    }

    @Override
    protected void setListener() {
        //重试加载
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button label shows progress while the retry runs, and setDetail and setError
                // put it back to "点击重试~".
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getDetail(activityId, username);
            }
        });

        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Same request as the first load. finishRefresh in setDetail or setError closes
                // the header.
                mPresenter.getDetail(activityId, username);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setDetail(TicketListBean ticketListBean) {
        loadMask.setStatus(LoadingLayout.Success); //显示加载成功
        loadMask.setReloadButtonText("点击重试~");
        refreshLayout.finishRefresh();

        Glide.with(TicketActDetailActivity.this).load(ticketListBean.getCover()).apply(new RequestOptions().error(R.drawable.cover_large_default).placeholder(R.drawable.cover_large_default)).into(cover); //横图
        // Both time ranges show as the formatted start, a dash, then the formatted end.
        ticketTime.setText(DateUtils.practiceRecFormat(ticketListBean.getTicketStart()) + "-" + DateUtils.practiceRecFormat(ticketListBean.getTicketEnd())); //抢票时间
        actAddress.setText(ticketListBean.getAddress()); //活动地址
        actTime.setText(DateUtils.practiceRecFormat(ticketListBean.getStartTime()) + "-" + DateUtils.practiceRecFormat(ticketListBean.getEndTime())); //活动时间
        // Concatenating an empty string makes this text. Passing a bare int to setText would look
        // it up as a resource id instead.
        ticketTotalNum.setText(ticketListBean.getSumTicket() + ""); //余票张数

        switch (ticketListBean.getStatus()) {
            case "TICKET_NOSTART": //未开始
                progressLayout.setVisibility(View.GONE);
                name.setText(ticketListBean.getName()); //活动标题
                takeBtn.setEnabled(false);
                takeBtn.setText("未开始");
                takeBtn.setTextColor(getResources().getColor(R.color.global_black_lv1));
                takeBtn.setBackgroundResource(R.drawable.ticket_act_list_status_unstart);
                break;
            case "TICKET_BEGIN": //进行中
                progressLayout.setVisibility(View.VISIBLE);
                // One percent value feeds both the label and the bar. For example, 40 gives
                // "已抢40%" and a bar progress of 40.
                progressTxt.setText("已抢" + ticketListBean.getPercent() + "%");
                progressBar.setProgress(ticketListBean.getPercent());

                SpanUtils spanUtils = new SpanUtils(this);
                // Only in this status does the title get a tag icon, a space of 10 and then the
                // name.
                spanUtils.appendImage(R.drawable.ticket_act_detail_tag_icon).appendSpace(10).append(ticketListBean.getName());
                name.setText(spanUtils.create()); //活动标题

                takeBtn.setTextColor(getResources().getColor(R.color.white));
                // When isGrabbed() is true the button can be enabled. It becomes a disabled
                // sold-out button instead if the count of empty tickets is 0 or the percent is
                // 100.
                if (ticketListBean.isGrabbed()) { //没有抢票
                    // Either condition alone marks the activity sold out. For example, percent 100
                    // with empty still 3 shows "已抢光".
                    if (ticketListBean.getEmpty() == 0 || ticketListBean.getPercent() == 100) {
                        takeBtn.setEnabled(false);
                        takeBtn.setText("已抢光");
                        takeBtn.setBackgroundResource(R.drawable.ticket_act_list_over);
                    } else {
                        takeBtn.setEnabled(true);
                        takeBtn.setText("立即抢票");
                        takeBtn.setBackgroundResource(R.drawable.ticket_act_list_begining);
                    }
                } else { //抢过票了
                    // When isGrabbed() is false the button is always disabled, and isRelation only
                    // picks which of two messages it shows.
                    if (ticketListBean.isRelation()) {
                        takeBtn.setText("您曾看过，不可再抢");
                    } else {
                        takeBtn.setText("已抢");
                    }

                    takeBtn.setEnabled(false);
                    takeBtn.setBackgroundResource(R.drawable.ticket_act_list_end);
                }
                break;
            case "TICKET_END": //完结
                progressLayout.setVisibility(View.GONE);
                name.setText(ticketListBean.getName()); //活动标题
                takeBtn.setEnabled(false);
                takeBtn.setText("抢票已结束");
                takeBtn.setTextColor(getResources().getColor(R.color.white));
                takeBtn.setBackgroundResource(R.drawable.ticket_act_list_end);
                break;
            case "ACTIVITY_END": //过期的
                progressLayout.setVisibility(View.GONE);
                name.setText(ticketListBean.getName()); //活动标题
                takeBtn.setEnabled(false);
                takeBtn.setText("活动已结束");
                takeBtn.setTextColor(getResources().getColor(R.color.white));
                takeBtn.setBackgroundResource(R.drawable.ticket_act_list_end);
                break;
        }
        // Set after the switch so the summary is filled for every status, including an unmatched
        // one.
        summary.setText(ticketListBean.getDetail()); //活动简介
    }

    @Override
    public void setError(String msg) {
        refreshLayout.finishRefresh();
        loadMask.setStatus(LoadingLayout.Error); //显示加载失败
        loadMask.setReloadButtonText("点击重试~");

        if (!NetUtil.isNetworkAvalible(this)) {
            //没有网络
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else if (msg.contains("暂无")) {
            //暂无数据
            loadMask.setErrorImage(R.drawable.empty_content);
            loadMask.setErrorText(msg);
        } else {
            //数据出错
            loadMask.setErrorImage(R.drawable.error_content);
            loadMask.setErrorText(msg);
        }
    }

    @Override
    public void takeSuccess(TicketBean ticketBean) {
        dismissMyLoading();

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < ticketBean.getTickets().size(); i++) {
            // The newline goes before every name except the first, so tickets A and B give "A\nB"
            // with no trailing break.
            if (i == 0) {
                builder.append(ticketBean.getTickets().get(i).getName());
            } else {
                builder.append("\n");
                builder.append(ticketBean.getTickets().get(i).getName());
            }
        }
        new OtherDialog.Builder(this)
                .setContentView(R.layout.dialog_ticket_take_success)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setText(R.id.content, builder.toString())
                .setOnClickListener(R.id.check_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterManager.router("ticket_mine", TicketActDetailActivity.this);
                    }
                }).show();

        // Runs while the dialog is still open, so the reply only updates the screen underneath it.
        mPresenter.getDetail(activityId, username); //更新当前详情
    }

    @Override
    public void takeError(String msg) {
        dismissMyLoading();
        showToast(msg);
    }

    @OnClick({ R.id.back_btn, R.id.share_btn, R.id.take_btn })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.share_btn:
                break;
            case R.id.take_btn:
                // Each dialog starts with no count picked.
                ticketNum = 0;
                new OtherDialog.Builder(this)
                        .setContentView(R.layout.dialog_ticket_detail_take)
                        .setCanceledOnTouchOutside(false) //不可取消
                        .setWidth(0.8f)
                        .setOnCheckedChangeListener(R.id.ticket_group, new OtherDialog.CheckedChangeListener() {
                            @Override
                            public void checkedChange(int checkId) { //获取选择抢票的张数
                                // The count is the checked id plus one. For example, a checkId of
                                // 2 sets ticketNum to 3.
                                ticketNum = checkId + 1;
                            }
                        })
                        .setOnClickListener(R.id.negative_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel only clears the count, and no request is sent.
                                ticketNum = 0;
                            }
                        })
                        .setOnClickListener(R.id.positive_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sends whatever ticketNum holds, which is 0 if no choice was
                                // checked since the dialog opened.
                                mPresenter.takeTicket(username, activityId, ticketNum);
                                // The overlay stays until takeSuccess or takeError dismisses it.
                                showMyLoading("系统正在为你分配座位\n请耐心等待…", R.drawable.ticket_take_waitting_icon);
                            }
                        }).show();
                break;
        }
    }

}
