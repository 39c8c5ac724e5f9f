/*
 * Shows the signed-in user's tickets in a pull-to-refresh, load-more list and lets each ticket's
 * seats be refunded. init sets up the list and asks TicketMinePresenter for the first page, and
 * the presenter answers through setList, setError, refundSuccess and refundError. Paging is driven
 * by lastTime: an empty value means a fresh load that replaces mDataList. After each successful
 * page, lastTime holds the last item's update time so that the next load-more continues from
 * there. A successful refund resets lastTime and reloads from the start.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket.mine;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.OtherDialog;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under the route name ticket_mine so other screens can open it through the router.
 */
@Route("ticket_mine")
public class TicketMineActivity extends NewBaseActivity implements TicketMineContract.TicketMineView {
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    /**
     * Backing list for commonAdapter. A fresh load replaces its contents and a load-more appends
     * to them, and the adapter is then told the whole set changed.
     */
    private List<TicketBean> mDataList = new ArrayList<>();
    private CommonAdapter<TicketBean> commonAdapter;
    private TicketMinePresenter mPresenter;
    /**
     * Paging cursor sent to getList; the empty string requests the first page.
     */
    private String lastTime = "";
    private String username;

    @Override
    protected int getContentView() {
        return R.layout.activity_ticket_mine;
    }

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.global_base).statusBarDarkFont(false).fitsSystemWindows(true).init();
    }

    @Override
    protected void init() {
        // The mask shows the loading state until setList or setError replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        mPresenter = new TicketMinePresenter(this);
        // Read once here from AppContext and reused for every list and refund request.
        username = (String) AppContext.getApp().getConValue("userName");
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.ticket_mine_item_divider));
        recycleView.addItemDecoration(itemDecoration);
        recycleView.setAdapter(commonAdapter = new CommonAdapter<TicketBean>(this, R.layout.item_ticket_mine, mDataList) {

            // Rows are recycled, so every branch below sets visibility, text and colour
            // explicitly; otherwise values from a previously shown ticket would remain.
            @Override
            protected void convert(ViewHolder holder, final TicketBean ticketBean, int position) {
                holder.setText(R.id.order_num, "编号：" + ticketBean.getNum());
                holder.setText(R.id.title, ticketBean.getActivityName());
                holder.setText(R.id.date, "时间:  " + ticketBean.getActivityDate());
                holder.setText(R.id.address, "地点:  " + ticketBean.getActivityAddress());
                if (StringUtils.isNotEmpty(ticketBean.getQrcode())) {
                    // The QR image side is 255 dp converted to pixels by StringUtils.dip2px, and
                    // the code is generated from the trimmed qrcode text; an empty qrcode clears
                    // the image.
                    int size = StringUtils.dip2px(TicketMineActivity.this, 255);
                    holder.setImageBitmap(R.id.qr_img, CodeUtils.createImage(ticketBean.getQrcode().trim(), size, size, null));
                } else {
                    holder.setImageBitmap(R.id.qr_img, null);
                }
                // Only the first two tickets get a seat row and a refund button. For example, one
                // ticket hides the second row, while three tickets show rows for indexes 0 and 1
                // only. No tickets hides all four views.
                if (ticketBean.getTickets() != null && ticketBean.getTickets().size() > 0) {
                    holder.setVisible(R.id.ticket_one, true);
                    holder.setVisible(R.id.ticket_refund_one, true);
                    // An empty seat name is shown as a fixed error text instead of a blank.
                    holder.setText(R.id.ticket_one, StringUtils.isEmpty(ticketBean.getTickets().get(0).getName()) ? "座位号异常！" : ticketBean.getTickets().get(0).getName());
                    if (ticketBean.getTickets().size() == 1) {
                        holder.setVisible(R.id.ticket_two, false);
                        holder.setVisible(R.id.ticket_refund_two, false);
                    } else {
                        holder.setVisible(R.id.ticket_two, true);
                        holder.setVisible(R.id.ticket_refund_two, true);
                        holder.setText(R.id.ticket_two, StringUtils.isEmpty(ticketBean.getTickets().get(1).getName()) ? "座位号异常！" : ticketBean.getTickets().get(1).getName());
                    }
                } else {
                    holder.setVisible(R.id.ticket_two, false);
                    holder.setVisible(R.id.ticket_refund_two, false);
                    holder.setVisible(R.id.ticket_one, false);
                    holder.setVisible(R.id.ticket_refund_one, false);
                }
                // VALID shows normal colours with no cover or status icon. EXPIRE, USED and REFUND
                // show the cover layer and a status icon, grey out the text, and hide both refund
                // buttons, overriding what the ticket count set above. Any other status changes
                // none of these views.
                switch (ticketBean.getOrderStatus()) {
                    case "VALID":
                        holder.setVisible(R.id.cover_layout, false);
                        holder.setVisible(R.id.img_status, false);
                        holder.setTextColorRes(R.id.order_num, R.color.ticket_black);
                        holder.setTextColorRes(R.id.ticket_one, R.color.global_black_lv1);
                        holder.setTextColorRes(R.id.ticket_two, R.color.global_black_lv1);
                        holder.setTextColorRes(R.id.title, R.color.global_black_lv1);
                        holder.setTextColorRes(R.id.date, R.color.ticket_black);
                        holder.setTextColorRes(R.id.address, R.color.ticket_black);
                        break;
                    case "EXPIRE":
                        holder.setVisible(R.id.cover_layout, true);
                        holder.setVisible(R.id.ticket_refund_one, false);
                        holder.setVisible(R.id.ticket_refund_two, false);
                        holder.setVisible(R.id.img_status, true);
                        holder.setImageResource(R.id.img_status, R.drawable.ticket_status_expired_icon);
                        holder.setTextColorRes(R.id.order_num, R.color.global_gray_lv2);
                        holder.setTextColorRes(R.id.ticket_one, R.color.global_gray_lv2);
                        holder.setTextColorRes(R.id.ticket_two, R.color.global_gray_lv2);
                        holder.setTextColorRes(R.id.title, R.color.global_gray_lv2);
                        holder.setTextColorRes(R.id.date, R.color.global_gray_lv2);
                        holder.setTextColorRes(R.id.address, R.color.global_gray_lv2);
                        break;
                    case "USED":
                        holder.setVisible(R.id.cover_layout, true);
                        holder.setVisible(R.id.ticket_refund_one, false);
                        holder.setVisible(R.id.ticket_refund_two, false);
                        holder.setVisible(R.id.img_status, true);
                        holder.setImageResource(R.id.img_status, R.drawable.ticket_status_usered_icon);
                        holder.setTextColorRes(R.id.order_num, R.color.global_gray_lv2);
                        holder.setTextColorRes(R.id.ticket_one, R.color.global_gray_lv2);
                        holder.setTextColorRes(R.id.ticket_two, R.color.global_gray_lv2);
                        holder.setTextColorRes(R.id.title, R.color.global_gray_lv2);
                        holder.setTextColorRes(R.id.date, R.color.global_gray_lv2);
                        holder.setTextColorRes(R.id.address, R.color.global_gray_lv2);
                        break;
                    case "REFUND":
                        holder.setVisible(R.id.cover_layout, true);
                        holder.setVisible(R.id.ticket_refund_one, false);
                        holder.setVisible(R.id.ticket_refund_two, false);
                        holder.setVisible(R.id.img_status, true);
                        holder.setImageResource(R.id.img_status, R.drawable.ticket_status_refunded_icon);
                        holder.setTextColorRes(R.id.order_num, R.color.global_gray_lv2);
                        holder.setTextColorRes(R.id.ticket_one, R.color.global_gray_lv2);
                        holder.setTextColorRes(R.id.ticket_two, R.color.global_gray_lv2);
                        holder.setTextColorRes(R.id.title, R.color.global_gray_lv2);
                        holder.setTextColorRes(R.id.date, R.color.global_gray_lv2);
                        holder.setTextColorRes(R.id.address, R.color.global_gray_lv2);
                        break;
                    default:
                        break;
                }
                // The refund handlers are set on every bind, even when the buttons are hidden.
                // Confirming in the dialog asks the presenter to refund the seat at index 0,
                // identified by the order number and that ticket's id.
                holder.setOnClickListener(R.id.ticket_refund_one, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // negative_btn only dismisses the dialog; nothing is sent unless
                        // positive_btn is pressed.
                        new OtherDialog.Builder(TicketMineActivity.this).setContentView(R.layout.dialog_ticket_refund).setWidth(0.8f).setCanceledOnTouchOutside(true).setCancelable(true).setDismissButton(R.id.negative_btn).setOnClickListener(R.id.positive_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPresenter.refundTicket(username, ticketBean.getNum(), ticketBean.getTickets().get(0).getId());
                            }
                        }).show();
                    }
                });
                // Same flow for the second seat, index 1, whose button is visible only when the
                // ticket has at least two seats.
                holder.setOnClickListener(R.id.ticket_refund_two, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new OtherDialog.Builder(TicketMineActivity.this).setContentView(R.layout.dialog_ticket_refund).setWidth(0.8f).setCanceledOnTouchOutside(true).setCancelable(true).setDismissButton(R.id.negative_btn).setOnClickListener(R.id.positive_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPresenter.refundTicket(username, ticketBean.getNum(), ticketBean.getTickets().get(1).getId());
                            }
                        }).show();
                    }
                });
            }
        });
        // First page request, made after the adapter is attached so that the reply can fill it.
        mPresenter.getList(username, lastTime);
    }

    @Override
    protected void setListener() {
        // Retry from the error mask and pull-to-refresh both reset lastTime so the next reply
        // replaces the list. Load-more keeps the current cursor and so continues after the last
        // item shown.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button shows this progress text until setList or setError sets it back.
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
    }

    @Override
    public void setList(List<TicketBean> data, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        // Expects a non-empty data list, because the last item's update time becomes the cursor
        // for the next load-more. For example, items updated T1 to T10 leave lastTime at T10.
        lastTime = data.get(data.size() - 1).getUpdateTime();
        // Stops whichever animation started the request. Only a fresh load clears the old items,
        // so load-more appends while refresh replaces.
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            mDataList.clear();
        }
        mDataList.addAll(data);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String msg, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        // A failed load-more only stops the footer and keeps the current list and mask. A failed
        // fresh load switches the mask to its error state.
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            // Having no network overrides msg. A msg containing 暂无 is shown as an empty result,
            // and anything else is shown as a load failure.
            if (!NetUtil.isNetworkAvalible(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else if (msg.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(msg);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(msg);
            }
        }
    }

    @Override
    public void refundSuccess(String successTip) {
        // After a refund the list reloads from the first page so that the changed order status
        // appears.
        showToast(successTip);
        lastTime = "";
        mPresenter.getList(username, lastTime);
    }

    @Override
    public void refundError(String msg) {
        showToast(msg);
    }

    /**
     * Bound to the back button by TicketMineActivity_ViewBinding; closes the screen.
     */
    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}
