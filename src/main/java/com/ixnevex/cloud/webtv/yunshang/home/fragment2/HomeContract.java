/*
 * Splits the home tabs into a view that receives the built pages and titles and a presenter that
 * takes the menu list, null when none came.
 */
package com.ixnevex.cloud.webtv.yunshang.home.fragment2;

import com.ixnevex.cloud.webtv.yunshang.entity.AppConfigBean;

import java.util.List;

/**
 * The home tabs: the configured menus become pages and titles.
 */
public interface HomeContract {

	interface HomeView {
		void setNavigation(List fragments, String[] titles);
	}

	interface HomeViewPresenter {
		void onDestroy();

		void setConfig(List<AppConfigBean.ThreeMenus> datas);
	}
}
