/*
 * Shows one volunteer's score entries a page at a time, optionally filtered by a year and a month
 * chosen from one shared picker. Every load goes through getData with the current filters and the
 * wanted page. Page 1 replaces the rows, later pages append, and the page field moves only after a
 * page arrives with entries. Refresh, reload and any new filter start again at page 1, while
 * load-more asks for page + 1. Failures go to setError, which tells an empty result apart from a
 * real error.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine.bill;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeScoreBillBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeScoreBill;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

/**
 * A volunteer's score statement (extra "id"), page by page, filtered by year and month.
 */
@Route("practice_score_bill")
public class PracticeScoreBillActivity extends BaseActivity {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.year)
    TextView year;
    @BindView(R.id.month)
    TextView month;
    @BindView(R.id.recycle_date)
    RecyclerView recycleDate;
    @BindView(R.id.date_layout)
    LinearLayout dateLayout;

    /**
     * Read from the "id" extra and sent as-is as the volId of every request.
     */
    private String volId;
    /**
     * Empty means no filter. Otherwise it holds the year or month number without its suffix, as
     * set by choose.
     */
    private String selectedYear = "";
    private String selectedMonth = "";
    /**
     * Highest page loaded so far. It is updated only when a page returns entries, so a failed
     * load-more leaves it unchanged and the next attempt asks for the same page again.
     */
    private int page = 1;
    /**
     * True while the picker lists years and false while it lists months. choose reads this to know
     * which filter to set.
     */
    private boolean pickYear;
    private List<PracticeScoreBillBean> list = new ArrayList<>();
    /**
     * Rows of the picker, rebuilt every time the year or month label is tapped.
     */
    private List<String> dates = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_score_bill);
        ButterKnife.bind(this);
        volId = getIntent().getStringExtra("id");
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(new CommonAdapter<PracticeScoreBillBean>(this, R.layout.item_practice_row, list) {
            @Override
            protected void convert(ViewHolder holder, PracticeScoreBillBean bean, int position) {
                holder.setVisible(R.id.logo, false);
                holder.setText(R.id.name, bean.getTitle());
                holder.setText(R.id.info, bean.getTime());
                // Positive scores get a leading plus sign; zero and negative values print as they
                // are. For example, 5 shows "+5", -3 shows "-3" and 0 shows "0".
                holder.setText(R.id.value, (bean.getScore() > 0 ? "+" : "") + bean.getScore());
            }
        });
        recycleDate.setLayoutManager(new LinearLayoutManager(this));
        recycleDate.setAdapter(new CommonAdapter<String>(this, android.R.layout.simple_list_item_1, dates) {
            @Override
            protected void convert(ViewHolder holder, String date, int position) {
                holder.setText(android.R.id.text1, date);
                holder.getConvertView().setOnClickListener(v -> choose(position));
            }
        });
        refresh.setOnRefreshListener(refreshLayout -> getData(1));
        // Load-more asks for the page after the last one that succeeded.
        refresh.setOnLoadMoreListener(refreshLayout -> getData(page + 1));
        loadMask.setOnReloadListener(v -> {
            loadMask.setStatus(LoadingLayout.Loading);
            getData(1);
        });
        loadMask.setStatus(LoadingLayout.Loading);
        getData(1);
    }

    @OnClick({R.id.year, R.id.month, R.id.back_btn, R.id.outside})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.year:
            case R.id.month:
                pickYear = view.getId() == R.id.year;
                dates.clear();
                // Index 0 is always the "all" entry, which choose maps to an empty filter.
                dates.add(pickYear ? "全部年份" : "全部月份");
                int thisYear = Calendar.getInstance().get(Calendar.YEAR);
                // Years count back from the current one, five in all, and months run from 1 to 12.
                // With current year Y the rows are "all", then Y, Y-1, Y-2, Y-3 and Y-4, each
                // followed by its suffix.
                for (int i = 0; i < (pickYear ? 5 : 12); i++) {
                    dates.add(pickYear ? (thisYear - i) + "年" : (i + 1) + "月");
                }
                // The adapter shares the dates list, so it must be told about the rebuild before
                // the picker is shown.
                recycleDate.getAdapter().notifyDataSetChanged();
                dateLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.outside:
                dateLayout.setVisibility(View.GONE);
                break;
        }
    }

    /** Position 0 is "all"; the others are a year or a month. */
    private void choose(int position) {
        String date = dates.get(position);
        // Drops the one-character suffix. Picking "3月" at position 3 gives "3", which becomes the
        // month parameter.
        String value = position == 0 ? "" : date.substring(0, date.length() - 1);
        if (pickYear) {
            selectedYear = value;
            year.setText(date);
        } else {
            selectedMonth = value;
            month.setText(date);
        }
        dateLayout.setVisibility(View.GONE);
        loadMask.setStatus(LoadingLayout.Loading);
        // A changed filter always restarts the list from page 1.
        getData(1);
    }

    /**
     * The page parameter shadows the field. The field is set from it only in the success branch.
     */
    private void getData(final int page) {
        OkHttpUtils.get()
                .url(Url.GET_PRACTICE_SCORE_BILL)
                .addParams("volId", volId)
                .addParams("year", selectedYear)
                .addParams("month", selectedMonth)
                .addParams("page", page + "")
                .build()
                .execute(new GenericsCallback<JsonPracticeScoreBill>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        setError("获取明细失败，请重新尝试！", page);
                    }

                    @Override
                    public void onResponse(JsonPracticeScoreBill response, int id) {
                        // Entries are shown only for code 200 with a non-empty list. A 200 with no
                        // entries and a 202 are both treated as empty.
                        if (response.getCode() == 200 && response.getData() != null && !response.getData().isEmpty()) {
                            // Page 1 replaces the list and ends the refresh. A later page appends
                            // and ends the load-more.
                            if (page == 1) {
                                list.clear();
                                refresh.finishRefresh();
                            } else {
                                refresh.finishLoadMore();
                            }
                            PracticeScoreBillActivity.this.page = page;
                            list.addAll(response.getData());
                            recycleView.getAdapter().notifyDataSetChanged();
                            loadMask.setStatus(LoadingLayout.Success);
                        } else if (response.getCode() == 200 || response.getCode() == 202) {
                            setError("暂无积分明细！", page);
                        } else {
                            setError("获取明细出错，请重新尝试！", page);
                        }
                    }
                });
    }

    /**
     * Both spinners are stopped, whichever one was running, so neither is left waiting.
     */
    private void setError(String msg, int page) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // Beyond page 1 the rows already shown are kept. There an empty answer means the end of
        // the list and shows as a short toast; any other error shows its own message.
        if (page > 1) {
            showToast(msg.contains("暂无") ? "没有更多了" : msg, 4);
            return;
        }
        list.clear();
        recycleView.getAdapter().notifyDataSetChanged();
        // Messages containing "暂无" mark an empty result and get the empty state. All other
        // messages get the error state, whose reload starts again from page 1.
        if (msg.contains("暂无")) {
            loadMask.setEmptyText(msg).setEmptyImage(R.drawable.empty_content).setStatus(LoadingLayout.Empty);
        } else {
            loadMask.setErrorText(msg).setErrorImage(R.drawable.error_content).setStatus(LoadingLayout.Error);
        }
    }
}
