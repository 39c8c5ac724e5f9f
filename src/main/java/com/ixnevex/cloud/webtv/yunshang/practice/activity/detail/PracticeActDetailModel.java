/*
 * Performs the network calls behind the practice activity detail screen and reports each outcome
 * to PracticeActDetailPresenter. Each method sends one request through OkHttpUtils with the given
 * ids and phone, parses the JSON reply into a typed bean via JsonGenericsSerializator, and maps
 * transport errors and non-200 codes to an error message, a null or a false result. The calls are
 * asynchronous, so results reach the presenter later and in no fixed order across methods.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.activity.detail;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.BaseIntBean;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeActDetail;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeIsVolunteer;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PracticeActDetailModel implements PracticeActDetailContract.PracticeActDetailModel {
    /**
     * Set once in the constructor; every callback reports through it, so it must be non-null when
     * replies arrive.
     */
    private PracticeActDetailPresenter mPresenter;

    PracticeActDetailModel(PracticeActDetailPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getDetail(String actId, String phone) {
        // GET with actId and phone as query parameters, tagged "pAct" so OkHttpUtils can cancel it
        // by that tag.
        OkHttpUtils
                .get()
                .url("http://practice-api.example/act/detail")
                .addParams("actId", actId)
                .addParams("phone", phone)
                .tag("pAct")
                .build()
                .execute(new GenericsCallback<JsonPracticeActDetail>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.getDetailError("获取详情失败，请重新尝试！");
                    }

                    @Override
                    public void onResponse(JsonPracticeActDetail jsonPracticeActDetail, int id) {
                        // Code 200 with data shows the detail; 200 with null data and code 202
                        // both give the same no-content message; any other code gives a generic
                        // retry message, worded differently from the network-failure text in
                        // onError.
                        if (jsonPracticeActDetail.getCode() == 200) {
                            if (jsonPracticeActDetail.getData() != null) {
                                mPresenter.setDetail(jsonPracticeActDetail.getData());
                            } else {
                                mPresenter.getDetailError("暂无任何内容！");
                            }
                        } else if (jsonPracticeActDetail.getCode() == 202) {
                            mPresenter.getDetailError("暂无任何内容！");
                        } else {
                            mPresenter.getDetailError("获取详情出错，请重新尝试！");
                        }
                    }
                });
    }

    @Override
    public void doPraise(String actId, String phone) {
        // Unlike getDetail, this request carries no tag.
        OkHttpUtils
                .get()
                .url("http://practice-api.example/act/like")
                .addParams("actId", actId)
                .addParams("phone", phone)
                .build()
                .execute(new GenericsCallback<BaseIntBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.praiseError("点赞失败，请重新尝试！");
                    }

                    @Override
                    public void onResponse(BaseIntBean baseIntBean, int id) {
                        // On code 200 the integer payload of BaseIntBean goes to praiseSuccess;
                        // any other code and any transport failure become praiseError.
                        if (baseIntBean.getCode() == 200) {
                            mPresenter.praiseSuccess(baseIntBean.getData());
                        } else {
                            mPresenter.praiseError("点赞出错，请重新尝试！");
                        }
                    }
                });

    }

    @Override
    public void getIsVolunteer(String phone) {
        // POST form with a fixed siteId and the caller's phone.
        OkHttpUtils
                .post()
                .url("http://practice-api.example/vol/isVol")
                .addParams("siteId", "136")
                .addParams("phone", phone)
                .build()
                .execute(new GenericsCallback<JsonPracticeIsVolunteer>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure is reported as a null volunteer record, the same as a non-200
                        // reply, so the presenter sees both cases the same way.
                        mPresenter.setIsVolunteer(null);
                    }

                    @Override
                    public void onResponse(JsonPracticeIsVolunteer jsonPracticeIsVolunteer, int id) {
                        if (jsonPracticeIsVolunteer.getCode() == 200) {
                            mPresenter.setIsVolunteer(jsonPracticeIsVolunteer.getData());
                        } else {
                            mPresenter.setIsVolunteer(null);
                        }
                    }
                });

    }

    @Override
    public void volunteerSign(String actId, String volId) {
        OkHttpUtils
                .post()
                .url("http://practice-api.example/vol/joinAct")
                .addParams("volId", volId)
                .addParams("actId", actId)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.signResult(false);
                    }

                    @Override
                    public void onResponse(BaseBean baseBean, int id) {
                        // Only code 200 counts as success; every other code and every transport
                        // error yields signResult(false), with no message passed on.
                        if (baseBean.getCode() == 200) {
                            mPresenter.signResult(true);
                        } else {
                            mPresenter.signResult(false);
                        }
                    }
                });

    }
}
