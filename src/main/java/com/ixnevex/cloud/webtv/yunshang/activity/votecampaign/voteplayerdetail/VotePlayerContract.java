/*
 * Declares the roles for a vote player's screen: the presenter loads the player's article list and
 * sends a vote, and the view gets the list's outcome (error, empty or articles) and the vote
 * reply.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.votecampaign.voteplayerdetail;

import com.ixnevex.cloud.webtv.yunshang.entity.VoteInfoBean;
import com.ixnevex.cloud.webtv.yunshang.entity.VotePlayerDetailBean;

import java.util.List;

/**
 * A vote player: its articles and the vote.
 */
public interface VotePlayerContract {

    interface VotePlayerView {
        void init();

        void showError();

        void showSuccess(List<VotePlayerDetailBean> list);

        void showEmpty();

        void showVoteInfo(VoteInfoBean bean);
    }

    interface VotePlayerPresenter {
        void start();

        void voteplayerDetailHttpInvoke(String playerId);

        void voteForPlayer(String activityId, String playerName, String playerId);
    }
}
