/*
 * Declares the two roles for one vote-player article: the presenter takes a player id and an
 * article id, and the view receives one of three detail beans, an error or an empty state, with
 * init for its setup.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.votecampaign.voteplayercontentdetail;

import com.ixnevex.cloud.webtv.yunshang.entity.ArticleDetailBeanOne;
import com.ixnevex.cloud.webtv.yunshang.entity.ArticleDetailBeanThree;
import com.ixnevex.cloud.webtv.yunshang.entity.ArticleDetailBeanTwo;

/**
 * One article of a vote player, in the layout its content calls for.
 */
public interface VotePlayerContentDetailContract {

    interface VotePlayerContentDetailView {
        void init();

        void showError();

        void showEmpty();

        void showSuccessOne(ArticleDetailBeanOne bean);

        void showSuccessTwo(ArticleDetailBeanTwo bean);

        void showSuccessThree(ArticleDetailBeanThree bean);
    }

    interface VotePlayerContentDetailPresenter {
        void start();

        void contentDetailHttpInvoke(String playerId, String articleId);
    }
}
