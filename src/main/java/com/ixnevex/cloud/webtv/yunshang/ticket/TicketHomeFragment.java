/*
 * Runs the ticket home page. On first creation it binds views, builds the presenter, registers on
 * the event bus and loads the home data and the user's info. setData fills the banner and both
 * lists from one reply, and setUserSuccess shows or hides the prompt to complete the real-name
 * info. A grab starts at an enabled row button, goes through a count dialog to takeTicket and ends
 * in takeSuccess, which reloads the home data. Pull-to-refresh, the reload button and a login
 * event all rerun the same load.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.HomeAdvBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TicketBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TicketListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TicketUserInfo;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonTicketHome;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.OtherDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 票务首页: the banner, the newest activities (a row opens its detail, its button grabs), the
 * prompt to complete the real-name info, and the user's valid tickets.
 */
public class TicketHomeFragment extends BaseFragment implements TicketHomeContract.TicketHomeView {

    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.banner)
    SimpleBannerView banner;
    @BindView(R.id.act_more_btn)
    TextView actMoreBtn;
    @BindView(R.id.act_recycleView)
    RecyclerView actRecycleView;
    @BindView(R.id.act_unauthorized_layout)
    RelativeLayout actUnauthorizedLayout;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.act_empty_tips)
    TextView actEmptyTips;
    @BindView(R.id.improve_btn)
    TextView improveBtn;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;

    /**
     * The inflated layout is kept so a later onCreateView returns it instead of inflating,
     * binding, registering and loading again.
     */
    private View view;
    private TicketHomePresenter mPresenter;
    /**
     * Read anew on every load, so after a login the next requests and grabs use the new name.
     */
    private String username;
    /**
     * The count dialog sets this to the checked id plus one. Only the negative button sets it back
     * to 0, so it keeps its value after a grab.
     */
    private int ticketNum = 0; //默认抢票张数0
    /**
     * The adapters hold these same list objects, so setData clears and refills them in place
     * instead of replacing them.
     */
    private List<TicketListBean> actList = new ArrayList<>();
    private List<TicketBean> ticketList = new ArrayList<>();
    private CommonAdapter<TicketListBean> actAdapter;
    private CommonAdapter<TicketBean> ticketAdapter;

    public static TicketHomeFragment newInstance() {
        TicketHomeFragment fragment = new TicketHomeFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_ticket_home, container, false);
            ButterKnife.bind(this, view);
            mPresenter = new TicketHomePresenter(this);
            // Registered once here and unregistered in onDestroy, so the login and user-info
            // events reach this fragment between the two.
            BusFactory.getBus().register(this);
            initView();
            // The loading mask stays until setData or setError replaces it.
            loadMask.setStatus(LoadingLayout.Loading);
            load();
        }
        return view;
    }

    /**
     * The two requests run independently; their replies may arrive in either order and update
     * different parts of the page.
     */
    private void load() {
        username = (String) AppContext.getApp().getConValue("userName");
        mPresenter.getData(username);
        mPresenter.getUserInfo(username);
    }

    private void initView() {
        // Only pull-down refresh is enabled; it reruns load, and setData or setError ends the
        // refresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                load();
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // This text stays until setData or setError sets the retry text again.
                loadMask.setReloadButtonText("加载中...");
                load();
            }
        });

        actRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Both lists have nested scrolling turned off, so they do not take part in nested
        // scrolling with an enclosing scroll parent.
        actRecycleView.setNestedScrollingEnabled(false);
        actRecycleView.setAdapter(actAdapter = new CommonAdapter<TicketListBean>(getContext(), R.layout.item_ticket_act_list, actList) {
            @Override
            protected void convert(ViewHolder holder, final TicketListBean item, int position) {
                Glide.with(TicketHomeFragment.this).load(item.getCover()).apply(new RequestOptions().placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default)).into((ImageView) holder.getView(R.id.cover));
                holder.setText(R.id.name, item.getName());
                // begin holds while grabbing runs. open also needs isGrabbed to be true, seats
                // left (getEmpty above 0) and a percentage below 100. For example, a running,
                // grabbed row at 100 percent is not open, reads as sold out and gets a disabled
                // button.
                boolean begin = "TICKET_BEGIN".equals(item.getStatus());
                boolean open = begin && item.isGrabbed() && item.getEmpty() > 0 && item.getPercent() < 100;
                holder.setVisible(R.id.status_begin, begin);
                holder.setVisible(R.id.status_unstart_end, !begin);
                holder.setProgress(R.id.progress_bar, item.getPercent());
                holder.setText(R.id.progress_txt, "已抢" + item.getPercent() + "%");
                // A not-started activity shows its start time; every other status shows its end
                // time.
                holder.setText(R.id.time, "TICKET_NOSTART".equals(item.getStatus()) ? DateUtils.practiceRecFormat(item.getTicketStart()) + "开抢" : DateUtils.practiceRecFormat(item.getTicketEnd()) + "结束");
                holder.setText(R.id.ticket_total_num, item.getSumTicket() + "张");
                holder.setText(R.id.status_btn, statusText(item));
                holder.setTextColorRes(R.id.status_btn, "TICKET_NOSTART".equals(item.getStatus()) ? R.color.global_black_lv1 : R.color.white);
                // Open rows get the running style and not-started rows their own. A running,
                // grabbed row that is full or sold out gets the over style, and everything else
                // the ended style; these are the same cases that statusText separates.
                holder.setBackgroundRes(R.id.status_btn, open ? R.drawable.ticket_act_list_begining : "TICKET_NOSTART".equals(item.getStatus()) ? R.drawable.ticket_act_list_status_unstart
                        : begin && item.isGrabbed() ? R.drawable.ticket_act_list_over : R.drawable.ticket_act_list_end);
                TextView statusView = holder.getView(R.id.status_btn);
                statusView.setEnabled(open);
                // The listener is set again on every bind because holders are reused.
                // setEnabled(false) is what keeps closed rows from opening the dialog.
                statusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTakeDialog(item.getId());
                    }
                });
            }
        });
        actAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes actList, which the adapter shows directly.
                Router.build("ticket_act_detail").with("id", actList.get(position).getId()).go(getActivity());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setNestedScrollingEnabled(false);
        // Each ticket uses the platform's two-line item: the activity name on the first line, its
        // date and seat names on the second.
        recycleView.setAdapter(ticketAdapter = new CommonAdapter<TicketBean>(getContext(), android.R.layout.simple_list_item_2, ticketList) {
            @Override
            protected void convert(ViewHolder holder, TicketBean bean, int position) {
                // Seat names are joined with two spaces and the trailing spaces trimmed: seats
                // "A1" and "A2" give "A1  A2".
                StringBuilder seats = new StringBuilder();
                for (TicketBean.TicketsBean seat : bean.getTickets()) {
                    seats.append(seat.getName()).append("  ");
                }
                holder.setText(android.R.id.text1, bean.getActivityName());
                holder.setText(android.R.id.text2, bean.getActivityDate() + "  " + seats.toString().trim());
            }
        });
        ticketAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Any ticket row opens the user's ticket list rather than the single ticket.
                RouterManager.router("ticket_mine", getActivity());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * The status must not be null, since a switch on a null String throws. A running activity the
     * user has not grabbed reads by isRelation. A grabbed one is sold out when no seats remain or
     * the percentage reaches 100, and can be grabbed otherwise. TICKET_END and any other status
     * each get their own ended text.
     */
    private String statusText(TicketListBean item) {
        switch (item.getStatus()) {
            case "TICKET_NOSTART":
                return "未开始";
            case "TICKET_BEGIN":
                if (!item.isGrabbed()) {
                    return item.isRelation() ? "您曾看过，不可再抢" : "已抢";
                }
                return item.getEmpty() == 0 || item.getPercent() == 100 ? "已抢光" : "立即抢";
            case "TICKET_END":
                return "抢票已结束";
            default:
                return "活动已结束";
        }
    }

    /**
     * Touching outside does not cancel the dialog, so the user leaves through its buttons or back.
     */
    private void showTakeDialog(final int activityId) {
        new OtherDialog.Builder(getActivity())
                .setContentView(R.layout.dialog_ticket_detail_take)
                .setCanceledOnTouchOutside(false)
                .setWidth(0.8f)
                .setOnCheckedChangeListener(R.id.ticket_group, new OtherDialog.CheckedChangeListener() {
                    @Override
                    public void checkedChange(int checkId) {
                        // checkId 0 gives 1 ticket, 1 gives 2.
                        ticketNum = checkId + 1;
                    }
                })
                .setOnClickListener(R.id.negative_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ticketNum = 0;
                    }
                })
                .setOnClickListener(R.id.positive_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends whatever ticketNum holds now, which is 0 if nothing was checked
                        // since the page opened or the last cancel.
                        mPresenter.takeTicket(username, activityId, ticketNum);
                    }
                }).show();
    }

    @Override
    public void setData(JsonTicketHome.HomeData data) {
        // Success clears the loading mask and resets the reload text that onReload changed.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        refreshLayout.finishRefresh();

        List<String> images = new ArrayList<>();
        if (data.getBanner() != null) {
            for (HomeAdvBean adv : data.getBanner()) {
                images.add(adv.getImage());
            }
        }
        // The banner is hidden when there are no images but still receives the list, empty or not.
        banner.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        banner.setUrls(images);

        actList.clear();
        if (data.getActivity() != null) {
            actList.addAll(data.getActivity());
        }
        // The empty tip shows in place of the activity list when no activities came back; a null
        // activity list counts as empty.
        actEmptyTips.setVisibility(actList.isEmpty() ? View.VISIBLE : View.GONE);
        actAdapter.notifyDataSetChanged();

        ticketList.clear();
        if (data.getTicket() != null) {
            ticketList.addAll(data.getTicket());
        }
        // The ticket list is hidden entirely when the user has no tickets.
        recycleView.setVisibility(ticketList.isEmpty() ? View.GONE : View.VISIBLE);
        ticketAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String msg) {
        // Ends a running pull-to-refresh as well as showing the error page, whose reload button
        // calls load again.
        refreshLayout.finishRefresh();
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setErrorImage(R.drawable.error_content);
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
    }

    @Override
    public void setUserSuccess(TicketUserInfo info) {
        // The prompt is hidden only when both the real name and the id number are present; if
        // either is missing it shows.
        boolean authorized = StringUtils.isNotEmpty(info.getRealname()) && StringUtils.isNotEmpty(info.getIdcard());
        actUnauthorizedLayout.setVisibility(authorized ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setUserError(String msg) {
        //未登录或验证出错时不提示完善信息
        actUnauthorizedLayout.setVisibility(View.GONE);
    }

    @Override
    public void takeSuccess(TicketBean ticketBean) {
        StringBuilder builder = new StringBuilder();
        // Ticket names are joined one per line for the success dialog.
        for (int i = 0; i < ticketBean.getTickets().size(); i++) {
            if (i > 0) {
                builder.append("\n");
            }
            builder.append(ticketBean.getTickets().get(i).getName());
        }
        new OtherDialog.Builder(getActivity())
                .setContentView(R.layout.dialog_ticket_take_success)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setText(R.id.content, builder.toString())
                .setOnClickListener(R.id.check_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterManager.router("ticket_mine", getActivity());
                    }
                }).show();
        // Reloads the home data so the row's percentage and button reflect the grab; the user info
        // is not reloaded.
        mPresenter.getData(username);
    }

    @Override
    public void takeError(String msg) {
        showToast(msg, 4);
    }

    /**
     * Refetches only the real-name info, using the user name from the last load, so the prompt
     * updates when this event is posted.
     */
    @Subscribe
    public void onUserInfoRefresh(Event.TicketUserInfoRefresh event) {
        mPresenter.getUserInfo(username);
    }

    /** A login made after the page opened: the activities and the real-name info are the user's. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginMessage(Event.LoginMessage message) {
        load();
    }

    @OnClick({R.id.act_more_btn, R.id.improve_btn})
    public void onViewClicked(View view) {
        // The more button opens the full activity list, and the improve button opens the page for
        // completing the real-name info.
        switch (view.getId()) {
            case R.id.act_more_btn:
                RouterManager.router("ticket_act_list", getActivity());
                break;
            case R.id.improve_btn:
                RouterManager.router("ticket_improve", getActivity());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the single register in onCreateView; after this no bus events reach the
        // fragment.
        BusFactory.getBus().unregister(this);
    }
}
