/*
 * Shows one article of a vote player in whichever of three layouts its data uses. onCreate keeps
 * the presenter only as a local, calls start and requests the article by player and article id.
 * init wires the back button and sets the loading state, and the presenter then calls one of
 * showError, showEmpty or the three showSuccess methods. Each showSuccess fills the title and time
 * through showHead and reveals only its own container, so the other two stay as the layout defines
 * them.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.votecampaign.voteplayercontentdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.ArticleDetailBeanOne;
import com.ixnevex.cloud.webtv.yunshang.entity.ArticleDetailBeanThree;
import com.ixnevex.cloud.webtv.yunshang.entity.ArticleDetailBeanTwo;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.weavey.loading.lib.LoadingLayout;

/**
 * One article of a vote player in its layout: plain text (one), paragraphs (two) or paragraphs
 * with pictures (three). The intent carries "playerId" and "articleId".
 */
public class VotePlayerContentDetailActivity extends BaseActivity implements VotePlayerContentDetailContract.VotePlayerContentDetailView {

    /**
     * Set in init and used by every result callback, so init must run before any of them.
     */
    private LoadingLayout loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_article);
        VotePlayerContentDetailContract.VotePlayerContentDetailPresenter presenter = new VotePlayerContentDetailPresenter(this);
        presenter.start();
        presenter.contentDetailHttpInvoke(getIntent().getStringExtra("playerId"), getIntent().getStringExtra("articleId"));
    }

    @Override
    public void init() {
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loading = findViewById(R.id.article_loading);
        loading.setStatus(LoadingLayout.Loading);
    }

    @Override
    public void showError() {
        loading.setErrorText("网络异常，加载失败！").setStatus(LoadingLayout.Error);
    }

    @Override
    public void showEmpty() {
        loading.setEmptyText("文章不存在！").setStatus(LoadingLayout.Empty);
    }

    private void showHead(String title, String time) {
        ((TextView) findViewById(R.id.act_title)).setText(title);
        ((TextView) findViewById(R.id.article_time)).setText(time);
        // Every showSuccess path goes through here, so this is what ends the loading state.
        loading.setStatus(LoadingLayout.Success);
    }

    /**
     * Appends one TextView holding the text to the given container.
     */
    private void paragraph(LinearLayout layout, String text) {
        TextView view = new TextView(this);
        view.setText(text);
        layout.addView(view);
    }

    @Override
    public void showSuccessOne(ArticleDetailBeanOne bean) {
        showHead(bean.getTitle(), bean.getTime());
        TextView content = findViewById(R.id.article_one);
        content.setText(bean.getContent());
        content.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSuccessTwo(ArticleDetailBeanTwo bean) {
        showHead(bean.getTitle(), bean.getTime());
        LinearLayout layout = findViewById(R.id.article_two);
        // The container isn't cleared first, so a repeated call would append the paragraphs again.
        for (ArticleDetailBeanTwo.ContentBean content : bean.getContent()) {
            paragraph(layout, content.getText());
        }
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSuccessThree(ArticleDetailBeanThree bean) {
        showHead(bean.getTitle(), bean.getTime());
        LinearLayout layout = findViewById(R.id.article_three);
        for (ArticleDetailBeanThree.ContentBean content : bean.getContent()) {
            // Blocks with empty text add no paragraph; a block's pictures follow its text, and a
            // null picture list adds none.
            if (StringUtils.isNotEmpty(content.getText())) {
                paragraph(layout, content.getText());
            }
            if (content.getImagepath() != null) {
                for (ArticleDetailBeanThree.ImageBean image : content.getImagepath()) {
                    ImageView view = new ImageView(this);
                    // Full width with wrap_content height and adjusted bounds keeps each picture's
                    // aspect ratio; the placeholder background and 160 dp minimum height hold the
                    // space until Glide loads it.
                    view.setAdjustViewBounds(true);
                    view.setBackgroundResource(R.color.image_placeholder);
                    view.setMinimumHeight(StringUtils.dip2px(this, 160));
                    layout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    Glide.with(this).load(image.getPath()).into(view);
                }
            }
        }
        layout.setVisibility(View.VISIBLE);
    }
}
