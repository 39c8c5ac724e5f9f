/*
 * Connects the friends screen with a model it creates itself, forwarding each request and passing
 * each result back without changes. Follow requests carry the ImageView and list position, and
 * these reach the view's follow callbacks exactly as they came in. The screen and the model never
 * call each other directly.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.fragment.friend;

import android.widget.ImageView;

import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleUserBean;

import java.util.List;

public class FriendMomentPresenter implements FriendMomentContract.FriendPresenter {

    private FriendMomentContract.FriendView mView;
    private FriendMomentModel mModel;

    public FriendMomentPresenter(FriendMomentContract.FriendView view) {
        this.mView = view;
        // The model receives this presenter so it can report recommendations, pages, follow
        // results and comment results.
        this.mModel = new FriendMomentModel(this);
    }

    @Override
    public void getRecFriends() {
        mModel.getRecFriends();
    }

    @Override
    public void getContent(String lastId) {
        mModel.getContent(lastId);
    }

    @Override
    public void doFollow(String dstUsername, ImageView imageView, int position) {
        // The ImageView and position are forwarded untouched, so the view can match the result to
        // the user it clicked.
        mModel.doFollow(dstUsername, imageView, position);
    }

    @Override
    public void undoFollow(String dstUsername, ImageView imageView, int position) {
        mModel.undoFollow(dstUsername, imageView, position);
    }

    @Override
    public void sendComment(String topicId, String content, String dstUsername) {
        mModel.sendComment(topicId, content, dstUsername);
    }

    /**
     * Result methods: only the model calls these, and each hands its arguments straight to the
     * view.
     */
    @Override
    public void setRecError() {
        mView.setRecError();
    }

    @Override
    public void setRecFriends(List<CircleUserBean> data) {
        mView.setRecFriends(data);
    }

    @Override
    public void setError(int code, String msg) {
        mView.setError(code, msg);
    }

    @Override
    public void setContent(List<CircleHomeBean> data, boolean isMore) {
        mView.setContent(data, isMore);
    }

    @Override
    public void followError(String msg, ImageView imageView) {
        mView.followError(msg, imageView);
    }

    @Override
    public void followSuccess(ImageView imageView, int position) {
        mView.followSuccess(imageView, position);
    }

    @Override
    public void unFollowError(String msg, ImageView imageView) {
        mView.unFollowError(msg, imageView);
    }

    @Override
    public void unFollowSuccess(ImageView imageView, int position) {
        mView.unFollowSuccess(imageView, position);
    }

    @Override
    public void commentError(String msg) {
        mView.commentError(msg);
    }

    @Override
    public void commentSuccess(int postId, String msg, int kind) {
        mView.commentSuccess(postId, msg, kind);
    }
}
