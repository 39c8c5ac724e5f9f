/*
 * Lists volunteers a page at a time and lets the user search among them. All requests go to a
 * presenter, and results come back through the view methods. load picks the request from two
 * pieces of state: a non-null key means a search, otherwise a non-empty orgId means that team's
 * list, otherwise the site list. Refresh, reload and every search change restart at page 1,
 * load-more asks for page + 1, and setList advances page only when an appended page arrives. For a
 * logged-in user it also runs a lookup that decides whether the bottom bar shows.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.list;

import android.os.Bundle;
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
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The volunteers of the site, or of one team ("orgId"), page by page; a search by keyword among
 * them; and, for a user who is not a volunteer, the way to become one.
 */
public class PracticeVolunteerFragment extends BaseFragment implements PracticeVolunteerContract.PracticeVolunteerView {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.search_btn)
    TextView searchBtn;
    @BindView(R.id.search_txt)
    TextView searchTxt;

    /**
     * Created in onCreateView with this fragment as its view; every request and callback passes
     * through it.
     */
    private PracticeVolunteerPresenter mPresenter;
    private String orgId;
    /**
     * Null when no search is active. It is never the empty string, because the search button turns
     * blank input into null.
     */
    private String key;
    /**
     * The last page shown. setList sets it back to 1 on a fresh load and adds one for each
     * appended page.
     */
    private int page = 1;
    /**
     * Shared with the adapter and changed in place, so notifyDataSetChanged is enough after each
     * change.
     */
    private List<PracticeVolunteerDetailBean> list = new ArrayList<>();

    public static PracticeVolunteerFragment newInstance(String orgId) {
        PracticeVolunteerFragment fragment = new PracticeVolunteerFragment();
        Bundle args = new Bundle();
        args.putString("orgId", orgId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_practice_volunteer, container, false);
        ButterKnife.bind(this, view);
        // A missing or empty orgId makes load fall back to the site-wide list.
        orgId = getArguments().getString("orgId");
        mPresenter = new PracticeVolunteerPresenter(this);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(new CommonAdapter<PracticeVolunteerDetailBean>(getContext(), R.layout.item_practice_row, list) {
            @Override
            protected void convert(ViewHolder holder, PracticeVolunteerDetailBean bean, int position) {
                holder.setText(R.id.name, bean.getName());
                holder.setText(R.id.info, bean.getOrg() == null ? "" : bean.getOrg().getName());
                holder.setText(R.id.value, bean.getTotalScore() + "分");
                Glide.with(PracticeVolunteerFragment.this).load(bean.getLogo())
                        .apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default))
                        .into((ImageView) holder.getView(R.id.logo));
            }
        });
        refresh.setOnRefreshListener(refreshLayout -> load(1));
        // The next page is computed from the current page. The field moves only when setList
        // receives the result.
        refresh.setOnLoadMoreListener(refreshLayout -> load(page + 1));
        loadMask.setOnReloadListener(v -> {
            loadMask.setStatus(LoadingLayout.Loading);
            load(1);
        });
        loadMask.setStatus(LoadingLayout.Loading);
        load(1);
        // The lookup uses the stored "userName" value as the phone. Without a login it is skipped.
        if (LoginUtils.isLogin()) {
            mPresenter.getIsVolunteer((String) AppContext.getApp().getConValue("userName"));
        }
        return view;
    }

    /** A page of the list, or of the search while a keyword is set. */
    private void load(int page) {
        // A search takes precedence over the team list and passes orgId along with the keyword.
        if (key != null) {
            mPresenter.doSearch(key, page + "", orgId);
        } else if (StringUtils.isNotEmpty(orgId)) {
            mPresenter.getOrgList(orgId, page + "");
        } else {
            mPresenter.getList(page + "");
        }
    }

    @OnClick({R.id.search_btn, R.id.become_btn, R.id.search_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_btn:
                String text = searchTxt.getText().toString().trim();
                // Whitespace-only input counts as no search, so the plain list is loaded again.
                key = text.isEmpty() ? null : text;
                loadMask.setStatus(LoadingLayout.Loading);
                load(1);
                break;
            case R.id.search_delete:
                searchTxt.setText("");
                key = null;
                loadMask.setStatus(LoadingLayout.Loading);
                load(1);
                break;
            case R.id.become_btn:
                // Without a login the user is sent to the login screen instead of the sign-up
                // route.
                if (LoginUtils.isLogin()) {
                    Router.build("practice_volunteer_sign").go(this);
                } else {
                    RouterManager.routerLogin(getActivity(), 0);
                }
                break;
        }
    }

    @Override
    public void setList(List<PracticeVolunteerDetailBean> data, boolean isLoadMore) {
        // After a load-more, page becomes the page just appended, for example 2 after the first
        // load-more. A refresh resets it to 1 and drops the old rows before adding the new ones.
        if (isLoadMore) {
            page++;
            refresh.finishLoadMore();
        } else {
            page = 1;
            list.clear();
            refresh.finishRefresh();
        }
        list.addAll(data);
        recycleView.getAdapter().notifyDataSetChanged();
        loadMask.setStatus(LoadingLayout.Success);
    }

    @Override
    public void setSearchList(List<PracticeVolunteerDetailBean> data, boolean isLoadMore) {
        setList(data, isLoadMore);
    }

    @Override
    public void setError(String msg, boolean isLoadMore) {
        // A failed load-more keeps the rows already shown. An empty answer there reads as the end
        // of the list.
        if (isLoadMore) {
            refresh.finishLoadMore();
            showToast(msg.contains("暂无") ? "没有更多了" : msg, 4);
            return;
        }
        refresh.finishRefresh();
        list.clear();
        recycleView.getAdapter().notifyDataSetChanged();
        // Messages containing "暂无" mark an empty result. Anything else is an error with a retry
        // button, whose click loads page 1 again.
        if (msg.contains("暂无")) {
            loadMask.setEmptyText(msg).setEmptyImage(R.drawable.empty_content).setStatus(LoadingLayout.Empty);
        } else {
            loadMask.setReloadButtonText("点击重试~");
            loadMask.setErrorText(msg).setErrorImage(R.drawable.error_content).setStatus(LoadingLayout.Error);
        }
    }

    @Override
    public void setIsVolunteer(PracticeVolunteerDetailBean data) {
        // A null result shows the bottom bar; any record hides it.
        bottomLayout.setVisibility(data == null ? View.VISIBLE : View.GONE);
    }
}
