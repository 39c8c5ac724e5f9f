/*
 * Shows a ranking screen made of a header (name, avatar and two rank numbers) and two paged tabs
 * of rank lists. On create it reads the id extra, builds a presenter, sets up the pager and the
 * reload handler, and then asks the presenter for rank data. The presenter reports back through
 * setRank or setError, which switch the loading mask to success or error. The reload handler
 * re-issues the same request with the stored id.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine.rank;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeScoreRankBean;
import com.ixnevex.cloud.webtv.yunshang.practice.score.mine.rank.org.PracticeScoreOrgRankFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.score.mine.rank.personal.PracticeScorePersonalRankFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

@Route("practice_score_rank")
public class PracticeScoreRankActivity extends BaseActivity implements PracticeScoreRankContract.PracticeScoreRankView {

    @BindView(R.id.cover)
    RoundedImageView cover;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.rank_num)
    TextView rankNum;
    @BindView(R.id.org_rank)
    TextView orgRank;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    /**
     * Taken from the intent extra "id". It may be null if the extra is absent, and it is passed as
     * is to both fragments and to every request.
     */
    private String volId;
    private PracticeScoreRankPresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_score_rank);
        // Binding must come before initView and setListener, because both dereference bound
        // fields.
        ButterKnife.bind(this);
        // The light status bar flag exists only from API 23, so older devices keep the default
        // bar; the flag makes the icons dark so they stay visible on the white bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Read before initView because the fragments are created with this id.
        volId = getIntent().getStringExtra("id");
        mPresenter = new PracticeScoreRankPresenter(this);
        initView();
        setListener();
        mPresenter.getRank(volId);
    }

    private void initView() {
        // The mask shows loading until the first setRank or setError call replaces that state.
        loadMask.setStatus(LoadingLayout.Loading);
        List<String> names = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        // Titles pair with fragments by index: position 0 is the personal-rank fragment and
        // position 1 is the org-rank fragment. A new tab must be added to both lists in the same
        // order.
        names.add("全区排名");
        names.add("团体排名");
        fragmentList.add(PracticeScorePersonalRankFragment.newInstance(volId));
        fragmentList.add(PracticeScoreOrgRankFragment.newInstance(volId));
        viewPager.setAdapter(new Adapter(getSupportFragmentManager(), fragmentList, names));
        tabLayout.setViewPager(viewPager);
    }

    private void setListener() {
        loadMask.setOnReloadListener(v -> {
            // The button shows a loading label while the retry runs; setRank and setError both
            // restore the retry label.
            loadMask.setReloadButtonText("加载中...");
            mPresenter.getRank(volId);
        });
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void setRank(PracticeScoreRankBean bean) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        name.setText(bean.getVol().getName());
        Glide.with(this).load(bean.getVol().getLogo()).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default)).into(cover);
        // Appending an empty string turns the int into text, so 7 becomes "7"; passing the int
        // directly would call the resource-id overload of setText.
        rankNum.setText(bean.getRanking() + "");
        orgRank.setText(bean.getOrgRanking() + "");
    }

    @Override
    public void setError(String errorMsg) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Error);
        // Network state picks the error view: when offline, a fixed network message is shown;
        // otherwise the message from the presenter is shown.
        if (!NetUtil.isNetworkAvalible(this)) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else {
            loadMask.setErrorImage(R.drawable.error_content);
            loadMask.setErrorText(errorMsg);
        }
    }

    /**
     * Pages come from the fragment list given at construction. getCount follows that list's size,
     * so names must hold at least as many titles.
     */
    class Adapter extends FragmentPagerAdapter {

        private List<Fragment> fragmentList;
        private List<String> names;

        public Adapter(FragmentManager fm, List<Fragment> fragmentList, List<String> names) {
            super(fm);
            this.fragmentList = fragmentList;
            this.names = names;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return names.get(position);
        }
    }
}
