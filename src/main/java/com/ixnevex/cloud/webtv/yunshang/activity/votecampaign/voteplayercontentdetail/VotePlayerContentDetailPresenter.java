/*
 * Loads one article of a vote player and shows it in one of three layouts. contentDetailHttpInvoke
 * sends the player and article ids in a GET request and receives the raw body as text. It searches
 * that text for nested array markers to choose which bean type Gson should build. Only the first
 * element of the parsed array goes to the matching showSuccess method; empty bodies go to
 * showEmpty, and transport or JSON failures go to showError.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.votecampaign.voteplayercontentdetail;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ArticleDetailBeanOne;
import com.ixnevex.cloud.webtv.yunshang.entity.ArticleDetailBeanThree;
import com.ixnevex.cloud.webtv.yunshang.entity.ArticleDetailBeanTwo;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class VotePlayerContentDetailPresenter implements VotePlayerContentDetailContract.VotePlayerContentDetailPresenter {


    /**
     * The only state; all outcomes of the request are reported to this view.
     */
    private VotePlayerContentDetailContract.VotePlayerContentDetailView contentDetailView;

    public VotePlayerContentDetailPresenter(VotePlayerContentDetailContract.VotePlayerContentDetailView contentDetailView) {
        this.contentDetailView = contentDetailView;
    }

    @Override
    public void start() {
        contentDetailView.init();

    }

    @Override
    public void contentDetailHttpInvoke(String playerId, String articleId) {
        // The body is kept as a String instead of being parsed in a callback class, because the
        // bean type can only be chosen after looking at the text.
        String url = (String) AppContext.getApp().getConValue("HttpCodeUrl");

        OkHttpUtils
                .get()
                .url(url)
                .addParams("method", "getActivityPlayerArticleDetail")
                .addParams("SiteID", String.valueOf(136))
                .addParams("playerId", playerId)
                .addParams("articleId", articleId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        contentDetailView.showError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Text that is not the expected JSON shows as an error.
                        try {
                            // The article layout is detected from the raw JSON before choosing the bean type
                            if (StringUtils.isNotEmpty(response) && !"[]".equals(response.trim())) {
                                // Plain substring tests on the raw JSON pick the layout wherever
                                // the key appears: [{"content":[{"imagepath":[{"url":"a"}]}]}]
                                // contains both markers and becomes ArticleDetailBeanThree, while
                                // [{"content":[{"text":"b"}]}] contains only the first and becomes
                                // ArticleDetailBeanTwo.
                                if (response.contains("content\":[{")){
                                    if (response.contains("imagepath\":[{")){
                                        Gson gson = new Gson();
                                        Type type = new TypeToken<ArrayList<ArticleDetailBeanThree>>(){}.getType();
                                        List<ArticleDetailBeanThree> detailBeanThreeList = gson.fromJson(response, type);
                                        // The response is a non-empty JSON array, and only its
                                        // first element is shown. An empty array "[]" shows as empty.
                                        contentDetailView.showSuccessThree(detailBeanThreeList.get(0));
                                    }else {
                                        Gson gson = new Gson();
                                        Type type = new TypeToken<ArrayList<ArticleDetailBeanTwo>>(){}.getType();
                                        List<ArticleDetailBeanTwo> detailBeanTwoList = gson.fromJson(response, type);
                                        contentDetailView.showSuccessTwo(detailBeanTwoList.get(0));
                                    }

                                }else {
                                    // A body with no content array, such as
                                    // [{"title":"c","content":"text"}], falls through to
                                    // ArticleDetailBeanOne.
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<ArrayList<ArticleDetailBeanOne>>(){}.getType();
                                    List<ArticleDetailBeanOne> detailBeanOneList = gson.fromJson(response, type);
                                    contentDetailView.showSuccessOne(detailBeanOneList.get(0));
                                }
                            }else {
                                // Reached when the StringUtils check fails or the trimmed body is
                                // exactly "[]", so a body of " [] " with surrounding spaces also
                                // shows as empty.
                                contentDetailView.showEmpty();
                            }
                        } catch (JsonSyntaxException e) {
                            // This one handler covers whichever of the three bean types was being
                            // parsed when Gson rejected the text.
                            contentDetailView.showError();
                        }
                    }
                });

    }
}
