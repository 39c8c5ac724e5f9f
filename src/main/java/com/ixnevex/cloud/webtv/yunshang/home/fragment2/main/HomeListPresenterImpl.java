/*
 * Sits between HomeListView and HomeListModelImpl with no state or logic of its own: each request
 * goes straight to the model, and each model callback straight to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.home.fragment2.main;

import com.ixnevex.cloud.webtv.yunshang.entity.HomeAdvBean;
import com.ixnevex.cloud.webtv.yunshang.entity.HomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonGather;

import java.util.List;

/**
 * Passes the home list's requests to the model and its results to the view.
 */
public class HomeListPresenterImpl implements HomeListContract.HomeListPresenter, HomeListContract.HomeListModelPresenter {

	private HomeListContract.HomeListView view;
	private HomeListContract.HomeListModel model;

	public HomeListPresenterImpl(HomeListContract.HomeListView view) {
		this.view = view;
		// The model gets this presenter as its callback, so results flow back through the
		// HomeListModelPresenter methods from construction on.
		this.model = new HomeListModelImpl(this);
	}

	@Override
	public void getConfig() {
		model.getConfig();
	}

	@Override
	public void getAdvData() {
		model.getAdvData();
	}

	@Override
	public void getGatherData(int page, int lastNewsId, String type) {
		model.getGatherData(page, lastNewsId, type);
	}

	@Override
	public void setError(int code, String msg) {
		view.setError(code, msg);
	}

	@Override
	public void setConfig(HomeBean data) {
		view.setConfig(data);
	}

	@Override
	public void setAdvBanner(boolean show, List<HomeAdvBean> data) {
		view.setAdvBanner(show, data);
	}

	@Override
	public void setGatherNews(JsonGather response, boolean isMore) {
		// Only this callback unwraps a reply object; the view receives the bare list.
		view.setGatherNews(response.getData(), isMore);
	}
}
