/*
 * Splits posting a scoop into three roles. The model gets an upload token, uploads local paths
 * with it under a prefix, posts the scoop as a string map and asks for a coin reward. Each result
 * goes to the presenter, which passes it to the view. Upload progress reaches the presenter as
 * done and total file counts, while the view's setProgress takes a single float.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.addscoop;

import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

import java.util.HashMap;
import java.util.List;

/**
 * Posting a scoop: the upload token, the uploads of its pictures or video and cover, the post
 * itself and the coin reward for it.
 */
public interface ScoopAddContract {

    interface ScoopAddView {
        void commitError(String msg);

        void commitSuccess(String msg);

        void cancelCommit();

        void setProgress(float percent);

        void getCoinSuccess(CoinBean bean);

        void getCoinFailure(String error);

        void getTokenSuccess(UpTokenBean data);
    }

    interface ScoopAddPresenter {
        void getToken();

        void getCoin(String userName);

        void getTokenSuccess(UpTokenBean data);

        /**
         * Counts files, not bytes: for example, 2 of 5 means the second file has just finished.
         */
        void uploadProgress(int done, int total);

        void uploadSuccess(List<String> urls);

        void commitError(String msg);

        void commitSuccess(String msg);

        void getCoinSuccess(CoinBean bean);

        void getCoinFailure(String error);
    }

    interface ScoopAddModel {
        void getUpToken();

        void upload(List<String> paths, String upToken, String prefix);

        void addScoop(HashMap<String, String> map);

        void getCoin(String userName);
    }
}
