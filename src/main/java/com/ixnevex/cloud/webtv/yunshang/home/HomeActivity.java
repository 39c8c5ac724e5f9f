package com.ixnevex.cloud.webtv.yunshang.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonAppConfig;
import com.ixnevex.cloud.webtv.yunshang.home.fragment2.HomeContract;
import com.ixnevex.cloud.webtv.yunshang.home.fragment2.HomePresenterImpl;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * The start screen: fetches the app config and shows its menus as tab pages.
 */
public class HomeActivity extends BaseActivity implements HomeContract.HomeView {

	private HomeContract.HomeViewPresenter presenter;
	private SlidingTabLayout tabLayout;
	private ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		tabLayout = findViewById(R.id.tab_layout);
		viewPager = findViewById(R.id.view_pager);
		setBarTextColor(true);
		presenter = new HomePresenterImpl(this);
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
		viewPager.setOffscreenPageLimit(1);
		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return (Fragment) fragments.get(position);
			}

			@Override
			public int getCount() {
				return fragments.size();
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return titles[position];
			}
		});
		tabLayout.setViewPager(viewPager);
	}

	/** Dark status bar text on light pages, light text on dark ones. */
	public void setBarTextColor(boolean dark) {
		ImmersionBar.with(this).statusBarColor(dark ? R.color.white : R.color.global_base_0).statusBarDarkFont(dark).init();
	}

	@Override
	protected void onDestroy() {
		presenter.onDestroy();
		super.onDestroy();
	}
}
