/*
 * Requests go straight to a model that this presenter builds with itself, and the model answers
 * through setTopic, setDatas or the two error methods. The error methods hold the only logic: each
 * maps a numeric code to a single view call. The topic codes and the post-list codes use different
 * numbers for the same kind of failure, so they are not interchangeable.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop;

import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopTopicBean;

import java.util.List;

/**
 * Passes the feed's requests to the model and turns the model's codes into the view's states.
 */
public class ScoopHomePresenter implements ScoopHomeContract.ScoopHomePresenter {

    private ScoopHomeContract.ScoopHomeView view;
    private ScoopHomeModel model;

    public ScoopHomePresenter(ScoopHomeContract.ScoopHomeView view) {
        this.view = view;
        // The model gets this presenter so its replies come back here.
        this.model = new ScoopHomeModel(this);
    }

    @Override
    public void getTopic(boolean isFirst) {
        model.getTopic(isFirst);
    }

    @Override
    public void getDatas(String userName, String plateId, String brokeId) {
        model.getDatas(userName, plateId, brokeId);
    }

    @Override
    public void setTopic(List<ScoopTopicBean> datas) {
        view.setTopic(datas);
    }

    /** 0 network (first load), 1 and 5 a later load, 2 and 3 nothing to show, 4 a bad reply. */
    @Override
    public void setError(int code, String msg) {
        // Unlisted codes also fall through to showMessage, so a code 7 would show a passing
        // message rather than change the page state.
        switch (code) {
            case 0:
                view.setNetError(msg);
                break;
            case 2:
            case 3:
                view.setEmpty(msg);
                break;
            case 4:
                view.setError(msg);
                break;
            default:
                view.showMessage(msg);
                break;
        }
    }

    @Override
    public void setDatas(List<ScoopListBean> datas, boolean isMore) {
        // isMore reaches the view as its isAdd flag, unchanged.
        view.setDatas(datas, isMore);
    }

    /** 0 and 4 a failed load-more, 1 network (first page), 2 no more, 3 an empty first page, 5 a bad reply. */
    @Override
    public void setDataError(int code, String msg) {
        // Code 2 always calls showLog with isLoadMore true. Codes 0 and 4, like any unlisted code,
        // fall through to showDataMessage.
        switch (code) {
            case 1:
                view.setDataNetError(msg);
                break;
            case 2:
                view.showLog(msg, true);
                break;
            case 3:
                view.setDataEmpty(msg);
                break;
            case 5:
                view.setDataError(msg);
                break;
            default:
                view.showDataMessage(msg);
                break;
        }
    }
}
