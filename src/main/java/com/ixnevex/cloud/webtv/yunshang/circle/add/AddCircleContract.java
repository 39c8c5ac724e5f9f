/*
 * Declares the three callback layers for posting a moment: the view shows results, the model makes
 * requests, and the presenter sits between them. The presenter both issues the requests (tag list,
 * upload token, review mode, the post, the coin reward) and receives each result under the same
 * name the view uses. The token and review-mode calls carry an isUp flag in both the request and
 * the result methods.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.add;

import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;

import java.util.HashMap;
import java.util.List;

/**
 * Posting a moment: tags, upload token, review mode, the post itself and the coin reward.
 */
public interface AddCircleContract {

    /**
     * Only the presenter calls these result methods on the screen.
     */
    interface AddCircleView {
        void getTagError();

        void getTagSuccess(List<CircleHomeBean.TagList> data);

        void postError(String msg);

        void postSuccess(int topicId);

        void getTokenError();

        void getTokenSuccess(UpTokenBean data, boolean isUp);

        void setCheckType(int checkType, boolean isUp);

        void getCoinSuccess(CoinBean data);

        void getCoinFailure(String msg);
    }

    /**
     * Request methods are called by the screen and result methods by the model; each result method
     * has a same-named counterpart on the view.
     */
    interface AddCirclePresenter {
        void getTagError();

        void getTagSuccess(List<CircleHomeBean.TagList> data);

        void getTagList();

        void postError(String msg);

        void postSuccess(int topicId);

        /**
         * Posts a parameter map that the caller has already built.
         */
        void postData(HashMap<String, String> map);

        /**
         * Takes the post's fields one by one, with tags as a StringBuffer rather than a ready map.
         */
        void postData(String content, StringBuffer tags, String position, int type);

        void getTokenError();

        void getTokenSuccess(UpTokenBean data, boolean isUp);

        void getToken();

        /**
         * Both combination methods take the content fields plus the list of uploads to attach; one
         * is for images and one for video.
         */
        void combinationData(String content, String tags, String location, int type, List<UploadBean> list);

        void combinationVideoData(String content, String tags, String location, int type, List<UploadBean> list);

        void getCheckType(boolean isUp);

        void setCheckType(int checkType, boolean isUp);

        void getCoin(String userName);

        void getCoinSuccess(CoinBean data);

        void getCoinFailure(String msg);
    }

    /**
     * Holds only requests; every outcome goes back through the presenter's result methods.
     */
    interface AddCircleModel {
        void getTagList();

        void postData(HashMap<String, String> map);

        void getUpToken(boolean isUp);

        void getCheckType(boolean isUp);

        void getCoin(String userName);
    }
}
