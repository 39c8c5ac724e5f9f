/*
 * Builds the home in two layers: a ViewPager of tabs, and a bottom bar whose entries show other
 * pages over those tabs. onCreate adds three bar pages straight away and only then requests the
 * app config with a fixed siteId; every outcome passes the menus, or null, to the presenter. The
 * pages and titles come back through setNavigation, which fills the pager. showPage keeps the
 * shown bar page in currentPage and hides the tab area while one is up.
 */
package com.ixnevex.cloud.webtv.yunshang.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.circle.CircleFragment;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonAppConfig;
import com.ixnevex.cloud.webtv.yunshang.home.fragment2.HomeContract;
import com.ixnevex.cloud.webtv.yunshang.home.fragment2.HomePresenterImpl;
import com.ixnevex.cloud.webtv.yunshang.scoop.ScoopHomeFragment;
import com.ixnevex.cloud.webtv.yunshang.user.UserCenterFragment;
import com.ixnevex.cloud.webtv.yunshang.user.old.UserCenterOldFragment;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * The start screen: fetches the app config and shows its menus as tab pages; the pages bar at the
 * bottom switches between these tabs and the app's other pages.
 */
public class HomeActivity extends BaseActivity implements HomeContract.HomeView {

	/**
	 * Created in onCreate before the config request, because both network callbacks call setConfig
	 * on it; released in onDestroy.
	 */
	private HomeContract.HomeViewPresenter presenter;
	private SlidingTabLayout tabLayout;
	private ViewPager viewPager;
	private LinearLayout pagesBar;
	/**
	 * The bar page now shown over the tabs, or null while the tabs are showing; showPage hides it
	 * before showing the next.
	 */
	private Fragment currentPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		tabLayout = findViewById(R.id.tab_layout);
		viewPager = findViewById(R.id.view_pager);
		pagesBar = findViewById(R.id.pages_bar);
		// Called after the views are found; true gives a white status bar with dark text for the
		// tab area.
		setBarTextColor(true);
		presenter = new HomePresenterImpl(this);
		// Only the exact config value "old" picks the older user center; any other value, or none,
		// picks the new fragment.
		addPage("我的", "old".equals(AppContext.getApp().getConValue("userCenterStyle")) ? new UserCenterOldFragment() : new UserCenterFragment());
		addPage("爆料", ScoopHomeFragment.newInstance("爆料"));
		addPage("圈子", new CircleFragment());
		// Runs after the bar pages are added, so the bar exists even if this request fails;
		// onError and a bad reply still call setConfig, so the presenter is told in every case.
		OkHttpUtils.get()
				.url(Url.GET_APP_CONFIG_NEW)
				.addParams("siteId", "136")
				.build()
				.execute(new GenericsCallback<JsonAppConfig>(new JsonGenericsSerializator()) {
					@Override
					public void onError(Call call, Exception e, int id) {
						presenter.setConfig(null);
					}

					@Override
					public void onResponse(JsonAppConfig response, int id) {
						// Without a config the home has only its first page.
						if (response.getCode() == 200 && response.getData() != null) {
							presenter.setConfig(response.getData().getThreeMenus());
						} else {
							presenter.setConfig(null);
						}
					}
				});
	}

	@Override
	public void setNavigation(final List fragments, final String[] titles) {
		// Keeps one page on each side of the current tab alive, so neighbouring tabs are not
		// rebuilt on every swipe.
		viewPager.setOffscreenPageLimit(1);
		// FragmentPagerAdapter keeps created fragments in the fragment manager, so getItem runs
		// only the first time a position is needed; changing the list later does not replace pages
		// already made.
		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// The raw List is cast per item; an entry that is not a Fragment fails here with
				// ClassCastException.
				return (Fragment) fragments.get(position);
			}

			@Override
			public int getCount() {
				return fragments.size();
			}

			@Override
			public CharSequence getPageTitle(int position) {
				// titles needs at least as many entries as fragments, or this throws
				// ArrayIndexOutOfBoundsException.
				return titles[position];
			}
		});
		// Bound after the adapter is set, so the tab strip can read the count and titles from it.
		tabLayout.setViewPager(viewPager);
	}

	/** Adds an entry to the pages bar; the bar shows once the home has a page beside its tabs. */
	public void addPage(String title, final Fragment page) {
		// The first call also adds the leading home entry with a null page, so index 0 always
		// stands for the tabs; three addPage calls give four entries, home first.
		if (pagesBar.getChildCount() == 0) {
			addBarEntry("首页", null);
			pagesBar.setVisibility(View.VISIBLE);
		}
		addBarEntry(title, page);
	}

	private void addBarEntry(String title, final Fragment page) {
		TextView entry = new TextView(this);
		entry.setText(title);
		entry.setGravity(Gravity.CENTER);
		// Only the first entry added starts highlighted, matching the tabs being visible at start.
		entry.setTextColor(ContextCompat.getColor(this, pagesBar.getChildCount() == 0 ? R.color.global_base_0 : R.color.text_gray));
		entry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The home entry passes null here, which brings the tabs back.
				showPage(page);
				// Recolors every entry so only the clicked one stays highlighted.
				for (int i = 0; i < pagesBar.getChildCount(); i++) {
					((TextView) pagesBar.getChildAt(i)).setTextColor(ContextCompat.getColor(HomeActivity.this,
							pagesBar.getChildAt(i) == v ? R.color.global_base_0 : R.color.text_gray));
				}
			}
		});
		// Width 0 with weight 1 splits the bar evenly among all entries.
		pagesBar.addView(entry, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
	}

	/** Shows a page of the bar over the tabs; null shows the tabs. */
	private void showPage(Fragment page) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// Hidden pages stay added, so switching back reuses the same fragment instead of creating
		// a new one.
		if (currentPage != null) {
			transaction.hide(currentPage);
			// The visible hint is set by hand because hide and show alone do not change it.
			currentPage.setUserVisibleHint(false);
		}
		if (page != null) {
			page.setUserVisibleHint(true);
			// isAdded chooses between show and add, so each page is added to page_container only
			// once.
			if (page.isAdded()) {
				transaction.show(page);
			} else {
				transaction.add(R.id.page_container, page);
			}
		}
		transaction.commit();
		currentPage = page;
		// The tab area is hidden whenever a bar page is shown, so only one layer is visible at a
		// time.
		findViewById(R.id.home_page).setVisibility(page == null ? View.VISIBLE : View.GONE);
	}

	/** Dark status bar text on light pages, light text on dark ones. */
	public void setBarTextColor(boolean dark) {
		// A white bar with dark icons when dark is true, otherwise the base color with light
		// icons.
		ImmersionBar.with(this).statusBarColor(dark ? R.color.white : R.color.global_base_0).statusBarDarkFont(dark).init();
	}

	@Override
	protected void onDestroy() {
		presenter.onDestroy();
		super.onDestroy();
	}
}
