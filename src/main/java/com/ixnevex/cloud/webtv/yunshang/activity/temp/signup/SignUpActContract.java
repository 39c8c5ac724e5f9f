/*
 * Declares the sign-up contract: the view shows loading states and receives the token and
 * outcomes, the presenter turns view requests into model calls and relays their results, and the
 * model talks to the network.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.signup;

import com.ixnevex.cloud.webtv.yunshang.entity.ActivityViewBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityViewOptionBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerResultBean;
import com.ixnevex.cloud.webtv.yunshang.entity.QiniuTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;

import java.util.HashMap;
import java.util.List;

/**
 * Signing up for an activity: the check, the form's fields, the upload token and the submission.
 */
public interface SignUpActContract {

    /**
     * Implemented by SignUpActActivity; getApplyViewId lets the presenter read the first image
     * field's id.
     */
    interface SignUpActView {
        void onError(String msg);

        void onEmpty();

        void onSuccess(List<ActivityViewBean> data);

        void getTokenSuccess(QiniuTokenBean bean);

        void getTokenError();

        int getApplyViewId();

        void uplaodError(int code, String msg);

        void signSuccess();

        void checkError(String msg);

        void checkSuccess();
    }

    interface SignUpActPresenter {
        void onError(int code, String msg);

        void onSuccess(List<ActivityViewBean> data);

        void getActViews(int actId);

        /**
         * Used by commit to turn the checked option labels of a field into result text and an id
         * string.
         */
        String getOptionStr(List<String> optionNames);

        String getOptioinIds(List<String> optionNames, List<ActivityViewOptionBean> datas);

        void getTokenSuccess(QiniuTokenBean qiniuTokenBean);

        void getToken();

        /**
         * Takes the answers, the uploaded files with their returned urls, the activity id, a work
         * name and description (SignUpActActivity passes empty strings), the phone and the video
         * work name.
         */
        void combinationData(List<PlayerResultBean> playerResultBeans, List<UploadBean> uploadBeans,
                             int actId, String workName, String workDesc, String phone, String videoDescribe);

        void getTokenError();

        void uplodError(int code, String msg);

        void signSuccess();

        void checkSign(String actId);

        void checkError(String msg);

        void checkSuccess();
    }

    interface SignUpActModel {
        void getActView(int actId);

        void getQiuniuToken();

        /**
         * The submission goes to the model as a map of string fields.
         */
        void uploadData(HashMap<String, String> map);

        void checkSign(String actId);
    }
}
