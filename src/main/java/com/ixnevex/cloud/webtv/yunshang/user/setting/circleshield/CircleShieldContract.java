/*
 * Declares the three roles of the blocked-users screen. The view asks the presenter, and the
 * presenter forwards list, block and unblock requests to the model. The model's results return
 * through the presenter's callback methods, which repeat the view's, and a row's ImageView rides
 * along with block and unblock.
 */
package com.ixnevex.cloud.webtv.yunshang.user.setting.circleshield;

import android.widget.ImageView;

import com.ixnevex.cloud.webtv.yunshang.entity.CircleUserBean;

import java.util.List;

/**
 * The users I have blocked in the circle: the list, blocking and unblocking.
 */
public interface CircleShieldContract {

    interface CircleShieldView {
        /**
         * Code 0 is a failed request; the view shows any other code as an empty list.
         */
        void getListError(int code, String msg);

        void getListSuccess(List<CircleUserBean> data);

        void blockError(String msg);

        void blockSuccess(String msg, ImageView imageView);

        void unBlockError(String msg);

        void unBlockSuccess(String msg, ImageView imageView);
    }

    interface CircleShieldPresenter {
        void getShieldList();

        void doBlock(String dstUsername, ImageView imageView);

        void undoBlock(String dstUsername, ImageView imageView);

        void getListError(int code, String msg);

        void getListSuccess(List<CircleUserBean> data);

        void blockError(String msg);

        void blockSuccess(String msg, ImageView imageView);

        void unBlockError(String msg);

        void unBlockSuccess(String msg, ImageView imageView);
    }

    interface CircleShieldModel {
        void getShieldList();

        void doBlock(String dstUsername, ImageView imageView);

        void undoBlock(String dstUsername, ImageView imageView);
    }
}
