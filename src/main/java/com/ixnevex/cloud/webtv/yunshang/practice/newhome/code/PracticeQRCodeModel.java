/*
 * Fetches one volunteer's details with a GET request and answers the presenter it was built with
 * exactly once per call. The answer is either the details or one of three error messages.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome.code;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeVolunteerDetail;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PracticeQRCodeModel implements PracticeQRCodeContract.PracticeQRCodeModel {

    private PracticeQRCodePresenter mPresenter;

    PracticeQRCodeModel(PracticeQRCodePresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getDetail(String volId) {
        // Sends a fixed siteId of "136" along with the volId. The JSON reply is parsed into
        // JsonPracticeVolunteerDetail before onResponse runs.
        OkHttpUtils.get()
                .url(Url.GET_PRACTICE_VOLUNTEER_DETAIL)
                .addParams("siteId", "136")
                .addParams("volId", volId)
                .build()
                .execute(new GenericsCallback<JsonPracticeVolunteerDetail>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setError("获取详情失败，请重新尝试！");
                    }

                    @Override
                    public void onResponse(JsonPracticeVolunteerDetail response, int id) {
                        // Code 200 counts as success only when data is present. A 200 with null
                        // data falls to the generic error branch, not to the empty message, which
                        // only code 202 gets.
                        if (response.getCode() == 200 && response.getData() != null) {
                            mPresenter.setDetail(response.getData());
                        } else if (response.getCode() == 202) {
                            mPresenter.setError("暂无任何内容！");
                        } else {
                            mPresenter.setError("获取详情出错，请重新尝试！");
                        }
                    }
                });
    }
}
