/*
 * Declares the follow and unfollow round trip: the view asks the presenter, the presenter asks the
 * model, and each result travels back up with the same id so the view can tell which post it
 * belongs to.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.itemview;

/**
 * Following a scoop post from any list or the detail; the result comes back with the post's id.
 */
public interface ScoopItemContract {

    interface ScoopItemView {
        void setAddAttention(boolean isSuccess, String id);

        void setCancelAttention(boolean isSuccess, String id);
    }

    interface ScoopItemPresenter {
        void addAttention(String brokeId);

        void cancelAttention(String brokeId);

        void setAddAttention(boolean isSuccess, String id);

        void setCancelAttention(boolean isSuccess, String id);
    }

    interface ScoopItemModel {
        void addAttention(String brokeId);

        void cancelAttention(String brokeId);
    }
}
