/*
 * Fetches the circle home feed and posts comments, sending encrypted requests to one API endpoint
 * and reporting back to a presenter. Each method reads a fresh millisecond timestamp and derives a
 * per-request key from it. It then encrypts a query-style body with that key, posts it, and gives
 * the same key to a decoding callback. Nothing is returned to the caller. Every outcome reaches
 * the presenter later, through the callbacks, as content, a numbered error or a comment result.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.fragment;

import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCircleComment;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCircleHome;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

public class CircleMomentModel implements CircleMomentContract.CircleMomentModel {

    /**
     * Sole receiver of every result; the callbacks run after the calling method has already
     * returned and report only here.
     */
    private CircleMomentPresenter mPresenter;

    public CircleMomentModel(CircleMomentPresenter presenter) {
        this.mPresenter = presenter;
    }

    //获取首页动态

    @Override
    public void getContent(String type, final String lastTopicId) {
        // The clock is read once, giving a 17-digit value from year to milliseconds, and that
        // value feeds both the key and the URL query so they come from the same instant.
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        // The key differs on every call because it embeds the timestamp, and the callback below is
        // given this same string.
        String key = "YOUR_KEY_PREFIX" + timestamp + "YOUR_KEY_SUFFIX";
        String url = "http://societyapi.example/api?timestamp=" + timestamp;
        String userName = (String) AppContext.getApp().getConValue("userName");
        String content;

        // lastTopicId is the paging cursor; the literal "0" marks a first load, and every callback
        // branch repeats that same test.
        content = "siteId=136&method=homePage&username=" + userName + "&lastTopicId=" + lastTopicId;


        OkHttpUtils.postByte()
                .url(url)
                .content(DESedeUtil.encryptMode(key, content))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCircleHome>(new JsonGenericsSerializator(), key) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures report code 0 on a first load and 1 on a later page, so
                        // the presenter can tell a failed screen from a failed paging step.
                        if ("0".equals(lastTopicId)) {
                            mPresenter.setError(0, "网络异常，加载失败！");
                        } else {
                            mPresenter.setError(1, "网络异常，获取失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonCircleHome jsonCircle, int id) {
                        // Only code 200 counts as success; any other code is turned into display
                        // text by LoginUtils.getCircleMessage.
                        if (jsonCircle.getCode() == 200) {
                            if (jsonCircle.getData() != null && jsonCircle.getData().size() > 0) {
                                // The flag is false for the first page and true for later ones;
                                // for example, lastTopicId "0" leads to setContent(list, false).
                                if ("0".equals(lastTopicId)) {
                                    mPresenter.setContent(jsonCircle.getData(), false);
                                } else {
                                    mPresenter.setContent(jsonCircle.getData(), true);
                                }
                            } else {
                                // A missing or empty list gives code 2 with an empty-feed message
                                // on a first load, but code 3 with "no more" once paging has run
                                // out.
                                if ("0".equals(lastTopicId)) {
                                    mPresenter.setError(2, "暂无任何内容！");
                                } else {
                                    mPresenter.setError(3, "no more");
                                }
                            }
                        } else {
                            // Server-side failures use 4 on a first load and 5 when paging, which
                            // keeps all six error codes distinct.
                            if ("0".equals(lastTopicId)) {
                                mPresenter.setError(4, LoginUtils.getCircleMessage(jsonCircle.getCode()));
                            } else {
                                mPresenter.setError(5, LoginUtils.getCircleMessage(jsonCircle.getCode()));
                            }
                        }
                    }
                });
    }


    //评论

    @Override
    public void sendComment(String topicId, String content, final String dstUsername) {
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String key = "YOUR_KEY_PREFIX" + timestamp + "YOUR_KEY_SUFFIX";
        String url = "http://societyapi.example/api?timestamp=" + timestamp;
        String userName = (String) AppContext.getApp().getConValue("userName");


        String contentData = "siteId=136&method=createPost&username=" + userName + "&topicId=" + topicId + "&content=" + content + "&reply=" + dstUsername;

        OkHttpUtils.postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(key, contentData))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCircleComment>(new JsonGenericsSerializator(), key) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.commentError("网络异常，评论失败！");
                    }

                    @Override
                    public void onResponse(JsonCircleComment jsonCircleComment, int id) {
                        if (jsonCircleComment.getCode() == 200) {
                            // Mode 1 is reported when a reply target was given and 0 otherwise;
                            // the server's postId is passed along in both cases.
                            if (StringUtils.isNotEmpty(dstUsername)) {
                                mPresenter.commentSuccess(jsonCircleComment.getData().getPostId(), "评论成功！", 1);
                            } else {
                                mPresenter.commentSuccess(jsonCircleComment.getData().getPostId(), "评论成功！", 0);
                            }
                        } else if (jsonCircleComment.getCode() == 155) {
                            mPresenter.commentError("您已经被管理员限制言论！");
                        } else {
                            mPresenter.commentError(LoginUtils.getCircleMessage(jsonCircleComment.getCode()));
                        }

                    }
                });
    }

}
