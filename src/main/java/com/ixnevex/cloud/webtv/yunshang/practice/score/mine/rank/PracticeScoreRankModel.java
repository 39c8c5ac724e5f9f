/*
 * Fetches rank data for one id with a GET request and hands the outcome to the presenter passed in
 * at construction. A request failure, or any response whose code is not 200, ends in setError with
 * a fixed message. Only code 200 passes the response's data to setRank.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine.rank;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeScoreRank;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PracticeScoreRankModel implements PracticeScoreRankContract.PracticeScoreRankModel {

    private PracticeScoreRankPresenter mPresenter;

    PracticeScoreRankModel(PracticeScoreRankPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getRank(String volId) {
        // siteId is a fixed value, and volId is sent exactly as the caller gives it.
        OkHttpUtils.get()
                .url("http://api.example/vol/volRank")
                .addParams("siteId", "136")
                .addParams("volId", volId)
                .build()
                .execute(new GenericsCallback<JsonPracticeScoreRank>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setError("请求出错，请稍后再试！");
                    }

                    @Override
                    public void onResponse(JsonPracticeScoreRank response, int id) {
                        // Success is decided by the code field in the parsed body, so a body
                        // reporting any other code is treated as a failure.
                        if (response.getCode() == 200) {
                            mPresenter.setRank(response.getData());
                        } else {
                            mPresenter.setError("请求失败，请稍后再试");
                        }

                    }
                });
    }
}
