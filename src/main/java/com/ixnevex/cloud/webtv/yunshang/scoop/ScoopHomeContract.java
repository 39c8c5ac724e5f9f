/*
 * Declares the three roles of the scoop feed. The model fetches topics and pages of posts. The
 * presenter forwards those requests and gets results back with numeric codes. The view has one set
 * of state methods for the topic area and a separate Data-named set for the post list.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop;

import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopTopicBean;

import java.util.List;

/**
 * The scoop feed: the topics (plates) and the pages of posts.
 */
public interface ScoopHomeContract {

    interface ScoopHomeView {
        void setTopic(List<ScoopTopicBean> datas);

        void setDatas(List<ScoopListBean> datas, boolean isAdd);

        void setError(String msg);

        void setEmpty(String msg);

        void setNetError(String msg);

        void setDataError(String msg);

        void setDataEmpty(String msg);

        void setDataNetError(String msg);

        void showMessage(String msg);

        void showDataMessage(String msg);

        /**
         * ScoopHomePresenter calls this only for the "no more" code, always with isLoadMore true.
         */
        void showLog(String msg, boolean isLoadMore);
    }

    interface ScoopHomePresenter {
        void getTopic(boolean isFirst);

        void getDatas(String userName, String plateId, String brokeId);

        void setTopic(List<ScoopTopicBean> datas);

        void setError(int code, String msg);

        void setDatas(List<ScoopListBean> datas, boolean isMore);

        void setDataError(int code, String msg);
    }

    interface ScoopHomeModel {
        void getTopic(boolean isFirst);

        void getDatas(String userName, String plateId, String brokeId);
    }
}
