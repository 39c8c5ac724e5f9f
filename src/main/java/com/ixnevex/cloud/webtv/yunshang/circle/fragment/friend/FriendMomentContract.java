/*
 * Declares the friends feed's requests and callbacks: recommended users to follow or unfollow,
 * friends' moments, and comments. Its view extends the plain feed view, so the shared moment list
 * already handles pages, errors and comments. The follow calls carry an ImageView and a list
 * position from the request through to the success and error callbacks, so the screen knows which
 * entry to update.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.fragment.friend;

import android.widget.ImageView;

import com.ixnevex.cloud.webtv.yunshang.circle.fragment.CircleMomentContract;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleUserBean;

import java.util.List;

/**
 * The friends feed: recommended friends to follow or unfollow, and pages of friends' moments with comments.
 */
public interface FriendMomentContract {

    /**
     * By extending the feed view, a MomentListFragment subclass only has to add the recommendation
     * and follow callbacks.
     */
    interface FriendView extends CircleMomentContract.CircleMomentView {
        void setRecError();

        void setRecFriends(List<CircleUserBean> data);

        void followError(String msg, ImageView imageView);

        void followSuccess(ImageView imageView, int position);

        void unFollowError(String msg, ImageView imageView);

        void unFollowSuccess(ImageView imageView, int position);
    }

    /**
     * Does not extend the feed presenter, so the feed methods are declared again here; getContent
     * takes only the last id and no feed type.
     */
    interface FriendPresenter {
        void getRecFriends();

        void getContent(String lastId);

        /**
         * position is the index of the user in the recommended list, and it is handed back to
         * followSuccess or unFollowSuccess.
         */
        void doFollow(String dstUsername, ImageView imageView, int position);

        void undoFollow(String dstUsername, ImageView imageView, int position);

        void sendComment(String topicId, String content, String dstUsername);

        void setRecError();

        void setRecFriends(List<CircleUserBean> data);

        void setError(int code, String msg);

        void setContent(List<CircleHomeBean> data, boolean isMore);

        void followError(String msg, ImageView imageView);

        void followSuccess(ImageView imageView, int position);

        void unFollowError(String msg, ImageView imageView);

        void unFollowSuccess(ImageView imageView, int position);

        void commentError(String msg);

        void commentSuccess(int postId, String msg, int kind);
    }

    /**
     * Requests only; results return through the presenter's result methods.
     */
    interface FriendModel {
        void getRecFriends();

        void getContent(String lastId);

        void doFollow(String dstUsername, ImageView imageView, int position);

        void undoFollow(String dstUsername, ImageView imageView, int position);

        void sendComment(String topicId, String content, String dstUsername);
    }
}
