/*
 * Loads home-screen data through asynchronous OkHttpUtils GET requests and reports each outcome to
 * the presenter given at construction. It has three requests: the layout config, the ad banner
 * list, and a paged news list. A successful response is written to Hawk under "home", "homeAdv" or
 * "gather" before the presenter is called. A failure becomes setError with a numeric code, or
 * setAdvBanner(false, null) for ads. Each method returns before its callback runs.
 */
package com.ixnevex.cloud.webtv.yunshang.home.fragment2.main;

import android.util.Log;

import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonGather;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonHome;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonHomeAdv;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class HomeListModelImpl implements HomeListContract.HomeListModel {

	/**
	 * Receives every result and error. It is set once, in the constructor.
	 */
	private HomeListContract.HomeListModelPresenter presenter;

	public HomeListModelImpl(HomeListContract.HomeListModelPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void getConfig() {
		OkHttpUtils.get()
				.url("http://conf.app-config.example/App_Config/app/home")
				.addParams("tagName", ChannelConfig.SITE_NAME)
				.addParams("siteId", "136")
				.build()
				.connTimeOut(15 * 1000)
				.readTimeOut(15 * 1000)
				.writeTimeOut(15 * 1000)
				.execute(new GenericsCallback<JsonHome>(new JsonGenericsSerializator()) {
					@Override
					public void onError(Call call, Exception e, int id) {
						presenter.setError(1, "网络异常，请稍后重试！");
					}

					@Override
					public void onResponse(JsonHome response, int id) {
						// Only code 200 counts as success. The data is cached only when non-null,
						// but it goes to setConfig even when null.
						if (response.getCode() == 200) {
							if (response.getData() != null) {
								Hawk.put("home", response.getData());
							}
							presenter.setConfig(response.getData());
						} else {
							presenter.setError(1, "出错啦，请稍后重试！");
						}
					}
				});//获取首页布局信息
	}

	@Override
	public void getAdvData() {
		OkHttpUtils.get()
				.url("http://conf.app-config.example/App_Config/adv/getHomeAdv")
				.addParams("siteId", "136")
				.build()
				.execute(new GenericsCallback<JsonHomeAdv>(new JsonGenericsSerializator()) {
					@Override
					public void onError(Call call, Exception e, int id) {
						// Ad failures never reach setError. A network error, a non-200 code and an
						// empty list all lead to setAdvBanner(false, null).
						presenter.setAdvBanner(false, null);
					}

					@Override
					public void onResponse(JsonHomeAdv response, int id) {
						if (response.getCode() == 200) {
							if (response.getData() != null && response.getData().size() > 0) {
								// This caches the whole response object, whereas getConfig caches
								// only its data.
								Hawk.put("homeAdv", response);
								presenter.setAdvBanner(true, response.getData());
							} else {
								presenter.setAdvBanner(false, null);
							}
						} else {
							presenter.setAdvBanner(false, null);
						}
					}
				});//获取广告配置
	}

	@Override
	public void getGatherData(final int page, final int lastNewsId, String type) {
		// sectionId is read from app config at call time, and the cast expects a String.
		String regionCode = (String) AppContext.getApp().getConValue("sectionId");
		OkHttpUtils.get()
				.url("http://conf.app-config.example/App_Config/app/polNews")
				.addParams("siteId", String.valueOf(136))
				.addParams("tagName", ChannelConfig.SITE_NAME)
				.addParams("ID", String.valueOf(lastNewsId))
				.addParams("page", String.valueOf(page))
				.addParams("sectionId", regionCode)
				.addParams("type", type)
				.build()
				.connTimeOut(15 * 1000)
				.readTimeOut(15 * 1000)
				.writeTimeOut(15 * 1000)
				.execute(new GenericsCallback<JsonGather>(new JsonGenericsSerializator()) {
					@Override
					public void onError(Call call, Exception e, int id) {
						Log.i("error_http", e.toString());
						// Later pages report code 3 and the first page reports code 2, so a
						// failure on page 2 reports 3.
						if (page > 1) {
							presenter.setError(3, "网络异常，加载失败！");
						} else {
							presenter.setError(2, "网络异常，加载失败！");
						}
					}

					@Override
					public void onResponse(JsonGather response, int id) {
						// An empty or null list is a failure with code 5, the same as any non-200
						// code.
						if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
							// Only a first page fetched from the start, with lastNewsId 0 and page
							// 1, is cached. Page 1 with lastNewsId 50 updates the presenter
							// without touching the cache.
							if (lastNewsId == 0 && page == 1) {
								Hawk.put("gather", response);
							}
							// The boolean tells the presenter whether this result is a page after
							// the first.
							if (page > 1) {
								presenter.setGatherNews(response, true);
							} else {
								presenter.setGatherNews(response, false);
							}
						} else {
							presenter.setError(5, "数据获取失败！");
						}
					}
				});
	}

}
