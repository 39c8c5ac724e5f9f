/*
 * Declares the roles for loading UnionBean lists by a sections string: the model fetches, the
 * presenter relays results both ways, and the view shows the list or an error code and message.
 */
package com.ixnevex.cloud.webtv.yunshang.live.fragment.order;

import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;

import java.util.List;

/**
 * The live channels: the sub-sections of a section.
 */
public interface OrderFragmentContract {

    interface OrderView {
        void setData(List<UnionBean> data);

        void setError(int code, String msg);
    }

    interface OrderPresenter {
        void getData(String sections);

        void setData(List<UnionBean> data);

        void setError(int code, String msg);
    }

    interface OrderModel {
        void getData(String sections);
    }
}
