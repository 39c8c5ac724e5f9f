/*
 * Shows one page of volunteers, each with the place the server gives, a total score and an avatar.
 * getData runs when the view is created and again on every reload. It always asks for page 1 and
 * replaces the list as a whole. The loading mask reports waiting, success, empty or error.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine.rank.personal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeVolunteer;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The volunteers of the whole district by total score.
 */
public class PracticeScorePersonalRankFragment extends BaseFragment {

    /**
     * Assigned in onCreateView. getData touches it first, so getData depends on the view having
     * been built.
     */
    private LoadingLayout loadMask;
    private RecyclerView recycleView;
    /**
     * Backs the adapter. It is cleared and refilled in place so the adapter keeps seeing the same
     * list.
     */
    private List<PracticeVolunteerDetailBean> list = new ArrayList<>();

    /**
     * The volId is kept in the fragment arguments, where getData reads it on every request.
     */
    public static PracticeScorePersonalRankFragment newInstance(String volId) {
        PracticeScorePersonalRankFragment fragment = new PracticeScorePersonalRankFragment();
        Bundle args = new Bundle();
        args.putString("volId", volId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_practice_rank_list, container, false);
        loadMask = view.findViewById(R.id.load_mask);
        recycleView = view.findViewById(R.id.recycle_view);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(new CommonAdapter<PracticeVolunteerDetailBean>(getContext(), R.layout.item_practice_row, list) {
            @Override
            protected void convert(ViewHolder holder, PracticeVolunteerDetailBean bean, int position) {
                holder.setText(R.id.name, bean.getName());
                // Unlike the team list, the place shown here comes from the bean's ranking, not
                // the row position. Gaps or ties in the server's numbers therefore show as they
                // are.
                holder.setText(R.id.info, "第" + bean.getRanking() + "名");
                holder.setText(R.id.value, bean.getTotalScore() + "分");
                // Glide loads the avatar tied to this fragment's lifecycle, showing the default
                // head image while loading and on failure.
                Glide.with(PracticeScorePersonalRankFragment.this).load(bean.getLogo())
                        .apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default))
                        .into((ImageView) holder.getView(R.id.logo));
            }
        });
        // A reload repeats getData, which switches the mask back to loading itself.
        loadMask.setOnReloadListener(v -> getData());
        getData();
        return view;
    }

    private void getData() {
        loadMask.setStatus(LoadingLayout.Loading);
        // Requests page 1 only, with siteId "136" and the volId from the arguments.
        OkHttpUtils.get()
                .url(Url.GET_PRACTICE_SCORE_PERSONAL_RANK)
                .addParams("siteId", "136")
                .addParams("volId", getArguments().getString("volId"))
                .addParams("page", "1")
                .build()
                .execute(new GenericsCallback<JsonPracticeVolunteer>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadMask.setErrorText("获取排行失败，请重新尝试！").setErrorImage(R.drawable.error_content).setStatus(LoadingLayout.Error);
                    }

                    @Override
                    public void onResponse(JsonPracticeVolunteer response, int id) {
                        // Rows replace the old ones only for code 200 with a non-empty list. An
                        // empty 200, or a 202, shows the empty state.
                        if (response.getCode() == 200 && response.getData() != null && !response.getData().isEmpty()) {
                            list.clear();
                            list.addAll(response.getData());
                            recycleView.getAdapter().notifyDataSetChanged();
                            loadMask.setStatus(LoadingLayout.Success);
                        } else if (response.getCode() == 200 || response.getCode() == 202) {
                            loadMask.setEmptyText("暂无排行！").setEmptyImage(R.drawable.empty_content).setStatus(LoadingLayout.Empty);
                        } else {
                            // Other codes fall through to onError, passing nulls that onError
                            // ignores, so they show the same error as a failed request.
                            onError(null, null, id);
                        }
                    }
                });
    }
}
