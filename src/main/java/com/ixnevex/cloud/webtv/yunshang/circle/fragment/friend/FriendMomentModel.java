/*
 * Drives the friends tab: it loads recommended users, pages the friends' feed, follows and
 * unfollows users and posts comments, all through one encrypted API endpoint. Every method repeats
 * the same recipe: a millisecond timestamp, a key derived from it, an encrypted query-style body,
 * and a POST tagged with the shared context. The key is then passed to a decoding callback.
 * Outcomes reach the presenter only through asynchronous callbacks. The follow calls carry the
 * tapped ImageView and list position through unchanged so the presenter can act on that exact
 * item. Each request stands alone, so no call order is required.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.fragment.friend;

import android.util.Log;
import android.widget.ImageView;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCircleComment;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCircleHome;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonRecFriends;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

public class FriendMomentModel implements FriendMomentContract.FriendModel {

    /**
     * Target of every callback; it is set once in the constructor and never replaced.
     */
    private FriendMomentPresenter mPresenter;

    public FriendMomentModel(FriendMomentPresenter momentPresenter) {
        this.mPresenter = momentPresenter;
    }

    //获取推荐好友

    @Override
    public void getRecFriends() {
        // One clock reading drives both the key and the URL, so the two cannot differ by even a
        // millisecond.
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String key = "YOUR_KEY_PREFIX" + timestamp + "YOUR_KEY_SUFFIX";
        String url = "http://societyapi.example/api?timestamp=" + timestamp;
        String userName = (String) AppContext.getApp().getConValue("userName");

        // Only the user name is sent and there is no paging cursor, so each call asks for one
        // whole list.
        String content = "siteId=136&method=newFriends&username=" + userName;

        OkHttpUtils.postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(key, content))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonRecFriends>(new JsonGenericsSerializator(), key) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Recommendation failures carry no message: network errors, non-200 codes
                        // and empty lists all end in the same setRecError call.
                        mPresenter.setRecError();
                    }

                    @Override
                    public void onResponse(JsonRecFriends jsonRecFriends, int id) {
                        if (jsonRecFriends.getCode() == 200) {
                            if (jsonRecFriends.getData() != null && jsonRecFriends.getData().size() > 0) {
                                mPresenter.setRecFriends(jsonRecFriends.getData());
                            } else {
                                mPresenter.setRecError();
                            }
                        } else {
                            mPresenter.setRecError();
                        }
                    }
                });


    }


    //获取好友动态

    @Override
    public void getContent(final String lastId) {
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String key = "YOUR_KEY_PREFIX" + timestamp + "YOUR_KEY_SUFFIX";
        String url = "http://societyapi.example/api?timestamp=" + timestamp;
        String userName = (String) AppContext.getApp().getConValue("userName");


        // lastId is the feed cursor; "0" means a first load and drives every branch in the
        // callbacks below.
        String content = "siteId=136&method=friendTends&username=" + userName + "&lastTopicId=" + lastId;

        OkHttpUtils.postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(key, content))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCircleHome>(new JsonGenericsSerializator(), key) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call, for example one dropped through its context tag,
                        // reports nothing, so no error message reaches a screen that is already
                        // gone.
                        if (!call.isCanceled()) {
                            // Network errors give code 0 on a first load and 1 when paging.
                            if ("0".equals(lastId)) {
                                mPresenter.setError(0, "网络异常，加载失败！");
                            } else {
                                mPresenter.setError(1, "网络异常，获取失败！");
                            }
                        }
                    }

                    @Override
                    public void onResponse(JsonCircleHome jsonCircleHome, int id) {
                        if (jsonCircleHome.getCode() == 200) {
                            if (jsonCircleHome.getData() != null && jsonCircleHome.getData().size() > 0) {
                                // The setContent flag is false for the first page and true for
                                // later pages, so the presenter can tell a fresh list from an
                                // added page.
                                if ("0".equals(lastId)) {
                                    mPresenter.setContent(jsonCircleHome.getData(), false);
                                } else {
                                    mPresenter.setContent(jsonCircleHome.getData(), true);
                                }
                            } else {
                                // An empty list means no friend posts (code 2) on a first load, or
                                // the end of paging (code 3, "no more") otherwise.
                                if ("0".equals(lastId)) {
                                    mPresenter.setError(2, "暂无好友动态！");
                                } else {
                                    mPresenter.setError(3, "no more");
                                }
                            }
                        } else {
                            // Non-200 codes are turned into text by LoginUtils.getCircleMessage
                            // and reported as 4 on a first load and 5 when paging.
                            if ("0".equals(lastId)) {
                                mPresenter.setError(4, LoginUtils.getCircleMessage(jsonCircleHome.getCode()));
                            } else {
                                mPresenter.setError(5, LoginUtils.getCircleMessage(jsonCircleHome.getCode()));
                            }

                        }
                    }
                });
    }

    //关注好友

    @Override
    public void doFollow(String dstUsername, final ImageView imageView, final int position) {
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String key = "YOUR_KEY_PREFIX" + timestamp + "YOUR_KEY_SUFFIX";
        String url = "http://societyapi.example/api?timestamp=" + timestamp;
        String userName = (String) AppContext.getApp().getConValue("userName");

        // dstUsername is the user to follow; imageView and position are only carried into the
        // callbacks, which is why they are declared final.
        String content = "siteId=136&method=follow&username=" + userName + "&dstUsername=" + dstUsername;

        OkHttpUtils.postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(key, content))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), key) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Appending an empty string turns a null exception message into the text
                        // "null", so Log.e always receives a non-null string.
                        Log.e("error_http",e.getMessage()+"");
                        mPresenter.followError("网络异常，关注失败！", imageView);
                    }

                    @Override
                    public void onResponse(BaseBean baseBean, int id) {
                        if (baseBean.getCode() == 200) {
                            // The view and position are passed back unchanged, so the presenter
                            // can update the button of the row that was tapped.
                            mPresenter.followSuccess(imageView, position);
                        } else {
                            mPresenter.followError(LoginUtils.getCircleMessage(baseBean.getCode()), imageView);
                        }
                    }
                });

    }

    //取消关注好友

    @Override
    public void undoFollow(String dstUsername, final ImageView imageView, final int position) {
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String key = "YOUR_KEY_PREFIX" + timestamp + "YOUR_KEY_SUFFIX";
        String url = "http://societyapi.example/api?timestamp=" + timestamp;
        String userName = (String) AppContext.getApp().getConValue("userName");

        // Identical to doFollow apart from the method name; the response handling is the same,
        // with 200 as success and any other code looked up for a message.
        String content = "siteId=136&method=unfollow&username=" + userName + "&dstUsername=" + dstUsername;

        OkHttpUtils.postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(key, content))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), key) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The imageView is passed back so the presenter knows which button the
                        // failed request belonged to.
                        mPresenter.unFollowError("网络异常，关注失败！", imageView);
                    }

                    @Override
                    public void onResponse(BaseBean baseBean, int id) {
                        if (baseBean.getCode() == 200) {
                            mPresenter.unFollowSuccess(imageView, position);
                        } else {
                            mPresenter.unFollowError(LoginUtils.getCircleMessage(baseBean.getCode()), imageView);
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

        // reply carries dstUsername; the success branch below reports mode 1 when it is non-empty
        // and 0 when it is empty.
        String contentData = "siteId=136&method=createPost&username=" + userName + "&reply=" + dstUsername + "&topicId=" + topicId + "&content=" + content;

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
                            if (StringUtils.isNotEmpty(dstUsername)) {
                                // The postId from the response goes to the presenter with the
                                // mode; for example, a non-empty dstUsername leads to
                                // commentSuccess(postId, message, 1).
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
