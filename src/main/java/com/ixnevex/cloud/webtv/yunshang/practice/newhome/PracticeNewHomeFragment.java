/*
 * Builds the practice home page: onCreateView reads the institution id and title from the
 * arguments, sets up three list adapters and the recommend pager, registers for login events and
 * calls load. load requests the home data and, for a logged-in user, the volunteer record. setData
 * copies the response into the lists the adapters already hold and rebuilds the pager and its
 * dots, while setIsVolunteer keeps the record that open() passes to every practice page it
 * launches.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chenenyu.router.IRouter;
import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeActDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeNewHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeOrgBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.yunshang.view.gridviewpager.GridViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The practice home (home tab of menu type 29): the institution's template (url = its id), whose
 * navigation entries and teams open the practice pages with the user's volunteer id and status.
 */
public class PracticeNewHomeFragment extends BaseFragment implements PracticeNewHomeContract.PracticeNewHomeView {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.count_rv)
    RecyclerView countRv;
    @BindView(R.id.navigation_rv)
    RecyclerView navigationRv;
    @BindView(R.id.recommend)
    GridViewPager recommend;
    @BindView(R.id.team_rv)
    RecyclerView teamRv;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.point_layout)
    LinearLayout pointLayout;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;

    private PracticeNewHomePresenter mPresenter;
    /**
     * The institution id, taken from the "url" argument, sent with every home request and passed
     * on as "instId".
     */
    private String insId;
    /**
     * Re-read from the app config on every load, so a login after the page opened takes effect.
     */
    private String phone;
    /**
     * Null for guests and until setIsVolunteer runs; open() then passes a null volId and status 0.
     */
    private PracticeVolunteerDetailBean volunteer;
    /**
     * These lists are the ones the adapters were built with; reset mutates them in place, and
     * assigning new lists here would leave the adapters showing the old ones.
     */
    private List<PracticeNewHomeBean.Count> counts = new ArrayList<>();
    private List<PracticeNewHomeBean.Navigation> navigations = new ArrayList<>();
    private List<PracticeOrgBean> orgs = new ArrayList<>();

    /**
     * url is the institution id; isHome true hides the back button, false shows it.
     */
    public static PracticeNewHomeFragment newInstance(String url, String menuName, boolean isHome) {
        PracticeNewHomeFragment fragment = new PracticeNewHomeFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("menuName", menuName);
        args.putBoolean("isHome", isHome);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_practice_new_home, container, false);
        ButterKnife.bind(this, view);
        // getArguments() is null if the fragment was made without newInstance, and these reads
        // would then fail.
        insId = getArguments().getString("url");
        title.setText(getArguments().getString("menuName"));
        backBtn.setVisibility(getArguments().getBoolean("isHome") ? View.GONE : View.VISIBLE);
        mPresenter = new PracticeNewHomePresenter(this);
        // Registered here and unregistered in onDestroyView, so each view lifetime registers once
        // and a recreated view does not register twice.
        BusFactory.getBus().register(this);
        // The adapters must exist before load, since setData notifies them.
        initView();
        loadMask.setStatus(LoadingLayout.Loading);
        load();
        return view;
    }

    private void initView() {
        countRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        countRv.setAdapter(new CommonAdapter<PracticeNewHomeBean.Count>(getContext(), R.layout.item_practice_count, counts) {
            @Override
            protected void convert(ViewHolder holder, PracticeNewHomeBean.Count count, int position) {
                holder.setText(R.id.num, count.getNum() + "");
                holder.setText(R.id.name, count.getName());
            }
        });
        navigationRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        navigationRv.setAdapter(new CommonAdapter<PracticeNewHomeBean.Navigation>(getContext(), R.layout.item_practice_navigation, navigations) {
            @Override
            protected void convert(ViewHolder holder, PracticeNewHomeBean.Navigation navigation, int position) {
                holder.setText(R.id.name, navigation.getName());
                Glide.with(PracticeNewHomeFragment.this).load(navigation.getIcon()).into((ImageView) holder.getView(R.id.icon));
                // open is called on the tap, not at bind time, so the volunteer record and user
                // name current at the tap are sent.
                holder.getConvertView().setOnClickListener(v -> open(navigation.getRoute()).go(PracticeNewHomeFragment.this));
            }
        });
        teamRv.setLayoutManager(new LinearLayoutManager(getContext()));
        teamRv.setAdapter(new CommonAdapter<PracticeOrgBean>(getContext(), R.layout.item_practice_row, orgs) {
            @Override
            protected void convert(ViewHolder holder, PracticeOrgBean org, int position) {
                holder.setText(R.id.name, org.getName());
                holder.setText(R.id.info, org.getVolNum() + "名志愿者");
                Glide.with(PracticeNewHomeFragment.this).load(org.getLogo()).into((ImageView) holder.getView(R.id.logo));
                // A team opens the volunteer page with its id as a string and its name as the
                // title.
                holder.getConvertView().setOnClickListener(v -> Router.build("practice_volunteer")
                        .with("orgId", org.getId() + "")
                        .with("title", org.getName())
                        .go(PracticeNewHomeFragment.this));
            }
        });
        // Highlights the dot at the selected page index and greys the rest; it relies on setData
        // building one dot per adapter page.
        recommend.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < pointLayout.getChildCount(); i++) {
                    pointLayout.getChildAt(i).setBackgroundResource(i == position ? R.color.global_base_0 : R.color.image_placeholder);
                }
            }
        });
        // Only pull-to-refresh is used; it repeats the whole load.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> load());
        loadMask.setOnReloadListener(v -> {
            loadMask.setReloadButtonText("加载中...");
            load();
        });
    }

    /** The template, and (for a logged-in user) whether they are a volunteer. */
    private void load() {
        phone = (String) AppContext.getApp().getConValue("userName");
        mPresenter.getData(insId, phone);
        // The volunteer lookup needs a user name, so it runs only for a logged-in user.
        if (LoginUtils.isLogin()) {
            mPresenter.getIsVolunteer(phone);
        }
    }

    /** A login made after the page opened: whether the user is a volunteer is theirs. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginMessage(Event.LoginMessage message) {
        load();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView; without it the bus would keep delivering
        // to a fragment whose views are gone.
        BusFactory.getBus().unregister(this);
    }

    /** A practice page with the user's volunteer id ("volId" and "id"), status and institution. */
    private IRouter open(String route) {
        // Example: a volunteer with id 12 and status 1 yields volId and id "12" and status 1; with
        // no record, both ids are null and status is 0.
        String volId = volunteer == null ? null : volunteer.getId() + "";
        return Router.build(route)
                .with("volId", volId)
                .with("id", volId)
                .with("status", volunteer == null ? 0 : volunteer.getStatus())
                .with("userName", phone)
                .with("instId", insId);
    }

    @OnClick({R.id.back_btn, R.id.center_enter, R.id.more, R.id.team_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                getActivity().finish();
                break;
            case R.id.center_enter:
                // The score page needs a logged-in user; a guest is routed to login instead.
                if (LoginUtils.isLogin()) {
                    open("practice_score").go(this);
                } else {
                    RouterManager.routerLogin(getActivity(), 0);
                }
                break;
            case R.id.more:
                // The app holds no list of all activities: the recommended ones are all it shows.
                break;
            case R.id.team_more:
                // The volunteers of all the teams.
                Router.build("practice_volunteer").go(this);
                break;
        }
    }

    @Override
    public void setData(PracticeNewHomeBean data) {
        // Stops the pull indicator whether the load came from a pull, a retry or onCreateView.
        refreshLayout.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // The menu name wins; the institution's name is used only when the menu name was empty or
        // null, e.g. a menu name of "" shows data.getName().
        if (StringUtils.isEmpty(title.getText().toString())) {
            title.setText(data.getName());
        }
        Glide.with(this).load(data.getCover()).into(cover);
        // Each list is refilled in place so the adapters built in initView keep working on the
        // same objects.
        reset(counts, data.getCounts(), countRv);
        reset(navigations, data.getNavigations(), navigationRv);
        reset(orgs, data.getOrgs(), teamRv);
        // A missing act list becomes empty, so the pager and the dot loop see size 0 instead of
        // failing.
        final List<PracticeActDetailBean> acts = data.getActs() == null ? new ArrayList<PracticeActDetailBean>() : data.getActs();
        recommend.setItems(acts.size(), R.layout.item_practice_act, 1, 2, new GridViewPager.OnBindItemListener() {
            @Override
            public void onBindItem(View item, final int position) {
                ((TextView) item.findViewById(R.id.title)).setText(acts.get(position).getTitle());
                Glide.with(PracticeNewHomeFragment.this).load(acts.get(position).getCover()).into((ImageView) item.findViewById(R.id.cover));
                // acts and position are captured, so each card's click opens the detail of the act
                // it shows, with the id as a string.
                item.setOnClickListener(v -> Router.build("practice_act_detail")
                        .with("actId", acts.get(position).getId() + "")
                        .go(PracticeNewHomeFragment.this));
            }
        });
        // Old dots are removed first so a refresh does not append a second set.
        pointLayout.removeAllViews();
        // Each dot is a 6 dp square converted to pixels, with the same size as its left margin.
        int size = StringUtils.dip2px(getContext(), 6);
        // With two acts or fewer no dots are drawn; with more, one per adapter page, the first
        // highlighted to match the pager's starting page.
        for (int i = 0; acts.size() > 2 && i < recommend.getAdapter().getCount(); i++) {
            View point = new View(getContext());
            point.setBackgroundResource(i == 0 ? R.color.global_base_0 : R.color.image_placeholder);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size;
            pointLayout.addView(point, params);
        }
    }

    /**
     * Clears then refills the adapter's own list and redraws it fully; null data leaves the list
     * empty, so no counts hides every count cell.
     */
    private static <T> void reset(List<T> list, List<T> data, RecyclerView view) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        view.getAdapter().notifyDataSetChanged();
    }

    /**
     * msg must be non-null because contains is called on it; one containing 暂无 picks the
     * empty-content image, others the error image.
     */
    @Override
    public void setError(String msg) {
        refreshLayout.finishRefresh();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setErrorImage(msg.contains("暂无") ? R.drawable.empty_content : R.drawable.error_content);
        loadMask.setErrorText(msg);
    }

    /**
     * Only stored; it takes effect the next time open() builds a route.
     */
    @Override
    public void setIsVolunteer(PracticeVolunteerDetailBean data) {
        volunteer = data;
    }
}
