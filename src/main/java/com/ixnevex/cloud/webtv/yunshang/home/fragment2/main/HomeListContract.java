/*
 * Wires the home list in a loop: the view calls HomeListPresenter, which forwards to
 * HomeListModel; the model reports back through HomeListModelPresenter, and the presenter passes
 * results on to HomeListView.
 */
package com.ixnevex.cloud.webtv.yunshang.home.fragment2.main;

import com.ixnevex.cloud.webtv.yunshang.entity.GatherBean;
import com.ixnevex.cloud.webtv.yunshang.entity.HomeAdvBean;
import com.ixnevex.cloud.webtv.yunshang.entity.HomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonGather;

import java.util.List;

/**
 * The home list: the banner, the layout config and the pages of gathered news.
 */
public interface HomeListContract {

	interface HomeListView {
		void setConfig(HomeBean data);

		void setAdvBanner(boolean show, List<HomeAdvBean> data);

		void setGatherNews(List<GatherBean> data, boolean isMore);

		/**
		 * HomeListFragment reads code 1 as a config failure, 3 as a failed later page, 5 as
		 * nothing to show and any other code as a first-page failure.
		 */
		void setError(int code, String msg);
	}

	interface HomeListPresenter {
		void getConfig();

		void getAdvData();

		/**
		 * page counts from 1; lastNewsId is the id of the last item already shown, 0 for the first
		 * page.
		 */
		void getGatherData(int page, int lastNewsId, String type);
	}

	interface HomeListModel {
		void getConfig();

		void getAdvData();

		void getGatherData(int page, int lastNewsId, String type);
	}

	interface HomeListModelPresenter {
		void setError(int code, String msg);

		void setConfig(HomeBean data);

		void setAdvBanner(boolean show, List<HomeAdvBean> data);

		void setGatherNews(JsonGather response, boolean isMore);
	}
}
