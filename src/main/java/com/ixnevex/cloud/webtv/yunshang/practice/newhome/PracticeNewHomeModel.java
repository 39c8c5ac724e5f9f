/*
 * Loads the practice home screen data and the user's volunteer status over HTTP, then reports each
 * result to the presenter. Each method starts an asynchronous request through OkHttpUtils and
 * returns at once, with no value. GenericsCallback parses the JSON body into the given entity
 * type. Every outcome ends in exactly one presenter call from the callback. The two requests don't
 * depend on each other and can be made in any order.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeIsVolunteer;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeNewHome;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PracticeNewHomeModel implements PracticeNewHomeContract.PracticeNewHomeModel {
  /**
   * Set in the constructor and used by every callback, so it must be non-null before either
   * request completes.
   */
  private PracticeNewHomePresenter mPresenter;

  PracticeNewHomeModel(PracticeNewHomePresenter presenter) {
    this.mPresenter = presenter;
  }

  /**
   * Sends a GET with the insId, the phone and a fixed siteId.
   */
  @Override public void getData(String id, String phone) {
    OkHttpUtils
        .get()
        .url("http://api.example/ins/homeTemp")
        .addParams("insId",id)
        .addParams("phone",phone)
        .addParams("siteId","136")
        .build()
        .execute(new GenericsCallback<JsonPracticeNewHome>(new JsonGenericsSerializator()) {
          @Override public void onError(Call call, Exception e, int id) {
            mPresenter.setError("获取详情失败，请重新尝试！");
          }

          @Override public void onResponse(JsonPracticeNewHome response, int id) {
            // A code of 200 delivers the data. A code of 202 sends the empty-content message. Any
            // other code, like a transport or parse failure, sends the generic failure message.
            if (response.getCode() == 200) {
              mPresenter.setData(response.getData());
            } else if (response.getCode() == 202) {
              mPresenter.setError("暂无任何内容！");
            } else {
              mPresenter.setError("获取详情失败，请重新尝试！");
            }
          }
        });
  }

  /**
   * Sends a POST with the same fixed siteId and the phone.
   */
  @Override public void getIsVolunteer(String phone) {
    OkHttpUtils.post()
        .url("http://api.example/vol/isVol")
        .addParams("siteId","136")
        .addParams("phone",phone)
        .build()
        .execute(new GenericsCallback<JsonPracticeIsVolunteer>(new JsonGenericsSerializator()) {
          @Override public void onError(Call call, Exception e, int id) {
            // A request failure and a non-200 code both end up as null, so to the presenter null
            // simply means "no volunteer data".
            mPresenter.setIsVolunteer(null);
          }

          @Override public void onResponse(JsonPracticeIsVolunteer response, int id) {
            if (response.getCode() == 200) {
              mPresenter.setIsVolunteer(response.getData());
            } else {
              mPresenter.setIsVolunteer(null);
            }
          }
        });
  }
}
