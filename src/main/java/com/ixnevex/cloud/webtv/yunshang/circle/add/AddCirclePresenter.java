/*
 * Mediates between the add-circle view and AddCircleModel. Requests from the view go to the model,
 * and the model's results are forwarded unchanged to the view. The presenter creates its own model
 * and passes itself in, so each presenter owns exactly one model. Its own logic builds the
 * createTopic form map from user input and uploaded-file results before calling model.postData.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.add;

import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;

import java.util.HashMap;
import java.util.List;

public class AddCirclePresenter implements AddCircleContract.AddCirclePresenter {

    private final AddCircleContract.AddCircleView view;
    /**
     * Created in the constructor with this presenter as its callback target.
     */
    private final AddCircleModel model;


    AddCirclePresenter(AddCircleContract.AddCircleView view) {
        this.view = view;
        this.model = new AddCircleModel(this);
    }

    @Override
    public void getTagError() {
        view.getTagError();
    }

    @Override
    public void getTagSuccess(List<CircleHomeBean.TagList> data) {
        view.getTagSuccess(data);
    }

    @Override
    public void postError(String msg) {
        view.postError(msg);
    }

    @Override
    public void postSuccess(int topicId) {
        view.postSuccess(topicId);
    }

    @Override
    public void getTagList() {
        model.getTagList();
    }

    @Override
    public void postData(HashMap<String, String> map) {
        model.postData(map);
    }

    @Override
    public void getTokenError() {
        view.getTokenError();
    }

    @Override
    public void getTokenSuccess(UpTokenBean data, boolean isUp) {
        view.getTokenSuccess(data, isUp);
    }

    @Override
    public void combinationData(String content, String tags, String location, int type, List<UploadBean> list) {
        // Joins the uploaded urls in order of their index
        StringBuffer url = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.size(); j++) {
                UploadBean bean = list.get(j);
                if (bean.getIndex() == i) {
                    url.append(bean.getUrl() + ",");
                }
            }
        }
        // The username is read from app config under "userName" and cast to String.
        String username = (String) AppContext.getApp().getConValue("userName");
        HashMap<String, String> map = new HashMap<>();
        map.put("method", "createTopic");
        map.put("siteId", "136");
        map.put("username", username);
        map.put("content", content);
        map.put("position", location);
        map.put("type", type + "");
        map.put("tags", tags);
        map.put("urls", url.toString());
        model.postData(map);
    }

    @Override
    public void combinationVideoData(String content, String tags, String location, int type, List<UploadBean> list) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            UploadBean bean = list.get(i);
            String url = bean.getUrl();
            // A type 3 bean fills "urls" and a type 4 bean fills "videoThumb". If several beans
            // share a type, the last one wins, and beans of other types are ignored.
            if (bean.getType() == 3) {
                map.put("urls", url);
            } else if (bean.getType() == 4) {
                map.put("videoThumb", url);
            }
        }
        map.put("method", "createTopic");
        map.put("siteId", "136");
        String username = (String) AppContext.getApp().getConValue("userName");
        map.put("username", username);
        map.put("content", content);
        map.put("position", location);
        map.put("type", type + "");
        map.put("tags", tags);
        model.postData(map);
    }

    @Override
    public void getCheckType(final boolean isUp) {
        model.getCheckType(isUp);
    }


    @Override
    public void setCheckType(int checkType, boolean isUp) {
        view.setCheckType(checkType, isUp);
    }

    @Override
    public void getCoin(String userName) {
        model.getCoin(userName);
    }

    @Override
    public void getCoinSuccess(CoinBean data) {
        view.getCoinSuccess(data);
    }

    @Override
    public void getCoinFailure(String msg) {
        view.getCoinFailure(msg);
    }

    @Override
    public void getToken() {
        // This entry point always asks for a token with isUp false.
        model.getUpToken(false);
    }

    @Override
    public void postData(String content, StringBuffer tags, String position, int type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("method", "createTopic");
        map.put("siteId", "136");
        String username = (String) AppContext.getApp().getConValue("userName");
        map.put("username", username);
        map.put("content", content);
        map.put("position", position);
        map.put("type", type + "");
        map.put("tags", tags.toString());
        model.postData(map);
    }

}
