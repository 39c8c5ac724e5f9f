/*
 * Sits between the sign-up screen and SignUpActModel. The screen's requests go to the model, and
 * the model's results come back through the callbacks here, which mostly forward to the view
 * unchanged. Its own logic joins chosen option names or ids into comma strings. combinationData
 * sorts uploaded items by type into form answers and work entries, adds user and form fields, and
 * hands the map to the model for the encrypted upload. The model is created in the constructor
 * with this presenter as its listener.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.signup;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityViewBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityViewOptionBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerResultBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerResultWorkBean;
import com.ixnevex.cloud.webtv.yunshang.entity.QiniuTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SignUpActPresenter implements SignUpActContract.SignUpActPresenter {

    private final SignUpActContract.SignUpActView view;
    private final SignUpActModel model;
    /**
     * One Gson instance serialises both JSON lists placed in the upload map.
     */
    Gson gson = new Gson();

    SignUpActPresenter(SignUpActContract.SignUpActView view) {
        this.view = view;
        this.model = new SignUpActModel(this);
    }


    @Override
    public void onError(int code, String msg) {
        view.onError(msg);
    }

    @Override
    public void onSuccess(List<ActivityViewBean> data) {
        // Only a non-null empty list counts as empty; a null list still goes to view.onSuccess.
        if (data != null && data.size() == 0) {
            view.onEmpty();
        } else {
            view.onSuccess(data);
        }
    }

    @Override
    public void getActViews(int actId) {
        model.getActView(actId);
    }

    @Override
    public String getOptionStr(List<String> optionNames) {
        // Every name is followed by a comma, so ["A","B"] gives "A,B," and an empty list gives an
        // empty string.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < optionNames.size(); i++) {
            stringBuffer.append(optionNames.get(i) + ",");
        }
        return stringBuffer.toString();
    }

    @Override
    public String getOptioinIds(List<String> optionNames, List<ActivityViewOptionBean> datas) {
        StringBuffer stringBuffer = new StringBuffer();
        // Ids come out in the order of datas, not of optionNames. With datas [(7,'A'),(9,'B')] and
        // names ['B','A'] the result is '7,9,', and a name listed twice adds its id twice.
        for (ActivityViewOptionBean activityViewOptionBean : datas) {
            for (String name : optionNames) {
                if (name.equals(activityViewOptionBean.getOptionName())) {
                    stringBuffer.append(activityViewOptionBean.getId() + ",");
                }
            }
        }
        return stringBuffer.toString();
    }

    @Override
    public void getTokenSuccess(QiniuTokenBean qiniuTokenBean) {
        view.getTokenSuccess(qiniuTokenBean);
    }

    @Override
    public void getToken() {
        model.getQiuniuToken();
    }

    @Override
    public void combinationData(List<PlayerResultBean> playerResultBeans, List<UploadBean> uploadBeans,
                                int actId, String workName, String workDesc, String phone, String videoDescribe) {
        HashMap<String, String> map = new HashMap<>();
        List<PlayerResultWorkBean> playerResultWorkBeans = new ArrayList<>();
        // Collects the single type-3 work; a later type-3 item replaces the URL of an earlier one,
        // and a type-4 cover is kept only if a type-3 URL is also present.
        PlayerResultWorkBean playerWork = new PlayerResultWorkBean();
        for (int i = 0; i < uploadBeans.size(); i++) {
            UploadBean uploadBean = uploadBeans.get(i);
            // Types 1 to 5 are handled and any other type is skipped; type-1 items are appended to
            // the caller's playerResultBeans list, which this call therefore changes.
            switch (uploadBean.getType()) {
                case 1:
                    PlayerResultBean playerResultBean = new PlayerResultBean();
                    playerResultBean.setResultText(uploadBean.getUrl());
                    playerResultBean.setType("image");
                    playerResultBean.setViewId(uploadBean.getViewId());
                    playerResultBean.setViewText(uploadBean.getViewText());
                    // The answer whose view id matches the view's apply view id is marked with
                    // isShow 2; isShow is not set here for the others.
                    if (view.getApplyViewId() == uploadBean.getViewId()) {
                        playerResultBean.setIsShow(2);
                    }
                    playerResultBeans.add(playerResultBean);
                    break;
                case 2:
                    PlayerResultWorkBean bean = new PlayerResultWorkBean();
                    bean.setUrl(uploadBean.getUrl());
                    bean.setType("0");
                    playerResultWorkBeans.add(bean);
                    break;
                case 3:
                    playerWork.setType("1");
                    playerWork.setUrl(uploadBean.getUrl());
                    break;
                case 4:
                    playerWork.setVideoCover(uploadBean.getUrl());
                    break;
                case 5:
                    map.put("applyUrl", uploadBean.getUrl());
                    break;
            }
        }

        // Added last, so the type-3 work follows all type-2 entries in the serialised list.
        if (!StringUtils.isEmpty(playerWork.getUrl())) {
            playerResultWorkBeans.add(playerWork);
        }
        String userIcon = (String) AppContext.getApp().getConValue("headicon");
        map.put("playerWorkString", gson.toJson(playerResultWorkBeans));
        map.put("playerViewString", gson.toJson(playerResultBeans));
        map.put("actId", actId + "");
        map.put("siteId", "136");
        map.put("userAvatar", userIcon);
        map.put("userName", (String) AppContext.getApp().getConValue("userName"));
        map.put("phone", phone);
        map.put("workName", workName);
        map.put("workDescription", workDesc);
        map.put("videoWorkName", videoDescribe);
        // The video description is always sent empty, while videoDescribe is sent as the video
        // work name.
        map.put("videoWorkDescription", "");
        model.uploadData(map);
    }

    @Override
    public void getTokenError() {
        view.getTokenError();
    }

    @Override
    public void uplodError(int code, String msg) {
        view.uplaodError(code, msg);
    }

    @Override
    public void signSuccess() {
        view.signSuccess();
    }

    @Override
    public void checkSign(String actId) {
        model.checkSign(actId);
    }

    @Override
    public void checkError(String msg) {
        view.checkError(msg);
    }

    @Override
    public void checkSuccess() {
        view.checkSuccess();
    }
}
