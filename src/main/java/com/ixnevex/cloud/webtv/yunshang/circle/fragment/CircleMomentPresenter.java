/*
 * Relays feed and comment requests from the screen to a model it creates itself, and hands every
 * result back to the screen unchanged. The screen and the model only ever talk through this class,
 * so each request method below has a matching result method that the model calls.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.fragment;

import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;

import java.util.List;

public class CircleMomentPresenter implements CircleMomentContract.CircleMomentPresenter {

    private CircleMomentContract.CircleMomentView mView;
    private CircleMomentModel mModel;

    public CircleMomentPresenter(CircleMomentContract.CircleMomentView view) {
        this.mView = view;
        // Passing this presenter lets the model report pages, errors and comment results through
        // the result methods below.
        this.mModel = new CircleMomentModel(this);
    }

    @Override
    public void getContent(String type, String lastTopicId) {
        mModel.getContent(type, lastTopicId);
    }

    @Override
    public void sendComment(String topicId, String content, String dstUsername) {
        mModel.sendComment(topicId, content, dstUsername);
    }

    /**
     * Result methods: only the model calls these, and each passes its arguments straight to the
     * view.
     */
    @Override
    public void setError(int code, String msg) {
        mView.setError(code, msg);
    }

    @Override
    public void setContent(List<CircleHomeBean> data, boolean isMore) {
        mView.setContent(data, isMore);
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
