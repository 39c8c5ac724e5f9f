/*
 * Plugs the shared moment list into the feed presenter, passing an empty feed type on every page
 * request.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.fragment;

/**
 * The circle's home feed: everyone's moments.
 */
public class CircleMomentFragment extends MomentListFragment {

    /**
     * Built when the fragment is constructed, and the presenter builds its own model in turn, so
     * the whole chain exists before any view is created.
     */
    private CircleMomentContract.CircleMomentPresenter presenter = new CircleMomentPresenter(this);

    @Override
    protected void load(String lastTopicId) {
        presenter.getContent("", lastTopicId);
    }

    @Override
    protected void sendComment(String topicId, String content, String dstUsername) {
        presenter.sendComment(topicId, content, dstUsername);
    }
}
