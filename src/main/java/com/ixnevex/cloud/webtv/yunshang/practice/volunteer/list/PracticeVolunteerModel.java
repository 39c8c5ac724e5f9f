/*
 * Fetches volunteer data over HTTP and reports each outcome to the presenter through asynchronous
 * callbacks. The three list requests (by site, by organization, by search key) share one mapping:
 * code 200 with a non-empty list goes to setList or setSearchList, while code 200 with null or
 * empty data and code 202 both report the no-volunteers message. Any other code or a transport
 * error reports the retry message. Every list outcome also carries whether the request was for a
 * page other than "1", so the presenter can tell a first load from loading more. The membership
 * check passes the returned data, or null on any failure.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.list;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeIsVolunteer;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeVolunteer;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PracticeVolunteerModel implements PracticeVolunteerContract.PracticeVolunteerModel {

    /**
     * Receives every result; the methods below return at once, and their outcomes arrive later
     * through the OkHttpUtils callbacks.
     */
    private PracticeVolunteerPresenter mPresenter;

    PracticeVolunteerModel(PracticeVolunteerPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getList(final String page) {
        // The siteId parameter is fixed, so this request always lists the same site's volunteers.
        OkHttpUtils.get()
                .url("http://api.example/vol/listBySite")
                .addParams("siteId", "136")
                .addParams("page", page)
                .build()
                .execute(new GenericsCallback<JsonPracticeVolunteer>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures still pass the page flag, so a failed load-more can be handled
                        // apart from a failed first load.
                        mPresenter.setError("获取列表失败，请重新尝试！", !page.equals("1"));
                    }

                    @Override
                    public void onResponse(JsonPracticeVolunteer response, int id) {
                        if (response.getCode() == 200) {
                            // A 200 reply with null or zero-length data is reported like code 202,
                            // as an empty result rather than a failure.
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setList(response.getData(), !page.equals("1"));
                            } else {
                                mPresenter.setError("暂无任何志愿者！", !page.equals("1"));
                            }
                        } else if (response.getCode() == 202) {
                            mPresenter.setError("暂无任何志愿者！", !page.equals("1"));
                        } else {
                            mPresenter.setError("获取列表失败，请重新尝试！", !page.equals("1"));
                        }
                    }
                });
    }

    @Override
    public void getOrgList(String orgId, final String page) {
        OkHttpUtils.get()
                .url("http://api.example/vol/volByOrg")
                .addParams("orgId", orgId)
                .addParams("page", page)
                .build()
                .execute(new GenericsCallback<JsonPracticeVolunteer>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setError("获取列表失败，请重新尝试！", !page.equals("1"));
                    }

                    @Override
                    public void onResponse(JsonPracticeVolunteer response, int id) {
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setList(response.getData(), !page.equals("1"));
                            } else {
                                mPresenter.setError("暂无任何志愿者！", !page.equals("1"));
                            }
                        } else if (response.getCode() == 202) {
                            mPresenter.setError("暂无任何志愿者！", !page.equals("1"));
                        } else {
                            mPresenter.setError("获取列表失败，请重新尝试！", !page.equals("1"));
                        }
                    }
                });
    }

    @Override
    public void getIsVolunteer(String phone) {
        OkHttpUtils.post()
                .url("http://api.example/vol/isVol")
                .addParams("phone", phone)
                .build()
                .execute(new GenericsCallback<JsonPracticeIsVolunteer>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport error and a non-200 reply both arrive as null, so the
                        // presenter cannot tell them apart.
                        mPresenter.setIsVolunteer(null);
                    }

                    @Override
                    public void onResponse(JsonPracticeIsVolunteer response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.setIsVolunteer(response.getData());
                        } else {
                            mPresenter.setIsVolunteer(null);
                        }
                    }
                });
    }

    @Override
    public void doSearch(String key, final String page, String orgId) {
        OkHttpUtils.get()
                .url("http://api.example/vol/search")
                .addParams("siteId", "136")
                .addParams("key", key)
                .addParams("page", page)
                .addParams("orgId", orgId)
                .build()
                .execute(new GenericsCallback<JsonPracticeVolunteer>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setError("获取列表失败，请重新尝试！", !page.equals("1"));
                    }

                    @Override
                    public void onResponse(JsonPracticeVolunteer response, int id) {
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setSearchList(response.getData(), !page.equals("1"));
                            } else {
                                // An empty search shares the no-volunteers message with the list
                                // calls, so the presenter sees no difference between them.
                                mPresenter.setError("暂无任何志愿者！", !page.equals("1"));
                            }
                        } else if (response.getCode() == 202) {
                            mPresenter.setError("暂无任何志愿者！", !page.equals("1"));
                        } else {
                            mPresenter.setError("获取列表失败，请重新尝试！", !page.equals("1"));
                        }
                    }
                });
    }
}
