/*
 * onCreateView binds the views, makes the presenter, asks once for the layout config and then
 * calls load; refresh reruns load and load-more asks for the next page. Results come back through
 * the four HomeListView callbacks, which keep newsList, page and lastNewsId in step and settle the
 * loading mask.
 */
package com.ixnevex.cloud.webtv.yunshang.home.fragment2.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.GatherBean;
import com.ixnevex.cloud.webtv.yunshang.entity.HomeAdvBean;
import com.ixnevex.cloud.webtv.yunshang.entity.HomeBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The home's first page when no menus are configured: the ad banner over the gathered news, with
 * pull to refresh and paging by page and last news id.
 */
public class HomeListFragment extends BaseFragment implements HomeListContract.HomeListView {

	@BindView(R.id.listview)
	RecyclerView recyclerView;
	@BindView(R.id.refresh)
	SmartRefreshLayout refresh;
	@BindView(R.id.loading_mask)
	LoadingLayout loadingMask;
	@BindView(R.id.media_enter)
	ImageView mediaEnter;

	private HomeListContract.HomeListPresenter presenter;
	/**
	 * Backs the adapter directly, so it is cleared and refilled in place rather than replaced.
	 */
	private List<GatherBean> newsList = new ArrayList<>();
	/**
	 * Wraps the adapter to put the banner in as a header; changes are announced on the wrapper so
	 * positions include that header.
	 */
	private HeaderAndFooterWrapper wrapper;
	private SimpleBannerView banner;
	/**
	 * The last page shown, reset to 1 by a refresh; it grows only when a load-more reply arrives.
	 */
	private int page = 1;
	/**
	 * Id of the last item in newsList, sent with load-more to mark where the next page starts.
	 */
	private int lastNewsId = 0;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home_list, container, false);
		ButterKnife.bind(this, view);
		presenter = new HomeListPresenterImpl(this);
		initView();
		// The mask stays on Loading until the first news reply or an error settles it.
		loadingMask.setStatus(LoadingLayout.Loading);
		// The config is fetched only here; refresh and reload do not fetch it again.
		presenter.getConfig();
		load();
		return view;
	}

	private void initView() {
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		CommonAdapter<GatherBean> adapter = new CommonAdapter<GatherBean>(getContext(), R.layout.item_home_gather, newsList) {
			@Override
			protected void convert(ViewHolder holder, GatherBean bean, int position) {
				holder.setText(R.id.title, bean.getTitle());
				holder.setText(R.id.source, bean.getSource() + "  " + bean.getTime());
				Glide.with(HomeListFragment.this).load(bean.getImage()).into((ImageView) holder.getView(R.id.image));
			}
		};
		wrapper = new HeaderAndFooterWrapper(adapter);
		banner = new SimpleBannerView(getContext());
		// The header height is 180dp converted to pixels.
		banner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StringUtils.dip2px(getContext(), 180)));
		// Hidden until setAdvBanner shows it with images.
		banner.setVisibility(View.GONE);
		wrapper.addHeaderView(banner);
		recyclerView.setAdapter(wrapper);
		refresh.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				load();
			}
		});
		refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				// page is not advanced here; with page 2 shown this asks for 3, and page becomes 3
				// only in setGatherNews, so a failed load-more retries the same page.
				presenter.getGatherData(page + 1, lastNewsId, "");
			}
		});
		loadingMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
			@Override
			public void onReload(View v) {
				loadingMask.setStatus(LoadingLayout.Loading);
				load();
			}
		});
	}

	/** The banner and the first page of news. */
	private void load() {
		presenter.getAdvData();
		// Always page 1 with last id 0, so a refresh restarts paging from the top.
		presenter.getGatherData(1, 0, "");
	}

	@Override
	public void setConfig(HomeBean data) {
		if (data != null && StringUtils.isNotEmpty(data.getMediaIcon())) {
			mediaEnter.setVisibility(View.VISIBLE);
			Glide.with(this).load(data.getMediaIcon()).into(mediaEnter);
		} else {
			mediaEnter.setVisibility(View.GONE);
		}
	}

	@Override
	public void setAdvBanner(boolean show, List<HomeAdvBean> data) {
		// data is read only when show is true, so it may be null when the header is being hidden.
		banner.setVisibility(show ? View.VISIBLE : View.GONE);
		if (show) {
			List<String> images = new ArrayList<>();
			for (HomeAdvBean adv : data) {
				images.add(adv.getImage());
			}
			// Only the image URLs reach the banner; the other fields of each ad are not passed on.
			banner.setUrls(images);
		}
	}

	@Override
	public void setGatherNews(List<GatherBean> data, boolean isMore) {
		// isMore appends and advances page, for example 2 to 3; otherwise page returns to 1 and
		// the list is replaced.
		if (isMore) {
			page++;
			refresh.finishLoadMore();
		} else {
			page = 1;
			// The old items are cleared only once a refresh reply arrives, so a failed refresh
			// leaves them on screen.
			newsList.clear();
			refresh.finishRefresh();
		}
		newsList.addAll(data);
		// data.get(data.size() - 1) throws on an empty list, so this method needs a non-empty
		// page.
		lastNewsId = data.get(data.size() - 1).getId();
		wrapper.notifyDataSetChanged();
		// Success is set only here, so the mask stays on Loading until news arrives even if the
		// banner loaded first.
		loadingMask.setStatus(LoadingLayout.Success);
	}

	@Override
	public void setError(int code, String msg) {
		switch (code) {
			case 1:
				// The layout config only decides the media entry.
				mediaEnter.setVisibility(View.GONE);
				return;
			// A failed later page keeps the list and only ends the load-more spinner.
			case 3:
				refresh.finishLoadMore();
				showToast(msg, 4);
				return;
			default:
				// 2 (first page failed) and 5 (nothing to show).
				refresh.finishRefresh();
				refresh.finishLoadMore();
				// With nothing listed the mask covers the screen, Empty for 5 and Error otherwise;
				// with items already listed a toast is enough.
				if (newsList.isEmpty()) {
					if (code == 5) {
						loadingMask.setEmptyText(msg).setStatus(LoadingLayout.Empty);
					} else {
						loadingMask.setErrorText(msg).setStatus(LoadingLayout.Error);
					}
				} else {
					// For 5 a fixed text replaces the server message, since items are already on
					// screen.
					showToast(code == 5 ? "没有更多了" : msg, 4);
				}
		}
	}
}
