/*
 * Declares the vote campaign contract: the presenter loads the detail, catalog and player list,
 * records a view and sends votes, and the view shows each result or its own failure.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.votecampaign;

import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.VoteCampaignCatalogBean;
import com.ixnevex.cloud.webtv.yunshang.entity.VoteInfoBean;
import com.ixnevex.cloud.webtv.yunshang.entity.VotePlayerBean;

import java.util.List;

/**
 * The vote campaign: its detail, catalog, players and the votes.
 */
public interface VoteCampaignContract {

    interface VoteCampaignView {
        /**
         * Builds the screen; other view callbacks use what it sets up.
         */
        void init();

        void detailError();

        void showEmpty();

        void detailSuccess(OffLineCampaignDetailBean bean);

        void catalogError();

        void showCatalog(List<VoteCampaignCatalogBean> list);

        void playerListError();

        void showPlayerList(List<VotePlayerBean> list);

        void showVoteInfo(VoteInfoBean bean);
    }

    interface VoteCampaignPresenter {
        void start();

        void getDetailHttpInvoke(String activityId);

        void getCatalogHttpInvoke(String activityId);

        void getPlayerListHttpInvoke(String activityId);

        /**
         * Answered through showVoteInfo, which may receive null.
         */
        void voteForPlayer(String activityId, String playerName, String playerId);

        void scanActivity(String activityId);
    }
}
