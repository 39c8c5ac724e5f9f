/*
 * Shows the practice-score screen, which is a white status bar, a back button and one content
 * fragment. On creation, on API 23 and above, it gives the status bar a white background with dark
 * icons. It builds PracticeScoreMineFragment from the intent extras userName, id, status and
 * instId, and places it in fragment_layout under the tag "practice_score_mine". add and
 * addOrShowFragment share the currentFragment field, so only one fragment in the container is
 * visible at a time. The back button finishes the activity.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.score.mine.PracticeScoreMineFragment;

/**
 * Registered with the router under the path "practice_score". onCreate reads the extras userName,
 * id, status and instId from the intent that opened it.
 */
@Route("practice_score")
public class PracticeScoreActivity extends BaseActivity {

    /**
     * Holds the fragment that add or addOrShowFragment last put on screen, and decides which
     * fragment the next call hides. It stays null until the first add.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_score);
        ButterKnife.bind(this);
        //设置沉浸状态栏，状态栏字体颜色为深色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, the color set on the next line is not
            // drawn.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            // The light-status-bar flag turns the status bar icons dark, so they stay visible on
            // the white background.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // The "id" extra becomes the fragment's volId, and a missing "status" extra becomes 0.
        // After re-creation, findFragmentByTag returns the restored fragment, so the instance
        // built here is dropped and not added a second time.
        add(PracticeScoreMineFragment.newInstance(getIntent().getStringExtra("userName"),
                getIntent().getStringExtra("id"), getIntent().getIntExtra("status", 0),
                getIntent().getStringExtra("instId")),
                R.id.fragment_layout, "practice_score_mine");

    }

    /**
     * Fragment事务管理方法，没有则添加，有则显示，隐藏其他
     *
     * @param fragment  要显示的Fragment
     * @param container 容器Id
     * @param tag       tag
     */
    public void add(Fragment fragment, int container, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Looking up by tag lets a repeated call with the same tag reuse the existing instance
        // instead of stacking a duplicate in the container.
        Fragment tagFragment = fragmentManager.findFragmentByTag(tag);
        //上次是否添加过
        Fragment addedFragment = tagFragment != null ? tagFragment : fragment;
        if (addedFragment.isAdded()) {
            addOrShowFragment(transaction, addedFragment, container, tag);
        } else {   //没有添加过
            // The previous fragment is hidden, not removed, so it keeps its views and state if it
            // is shown again later.
            if (currentFragment != null && currentFragment.isAdded()) {   //当前已经有添加的
                transaction.hide(currentFragment).add(container, addedFragment, tag).commit();
            } else {
                transaction.add(container, addedFragment, tag).commit();
            }
            currentFragment = addedFragment;
        }
    }

    /**
     * When fragment is already the current one, nothing is committed. Otherwise the current
     * fragment is hidden and fragment is added or shown, and the two swap user-visible hints.
     */
    private void addOrShowFragment(FragmentTransaction transaction, Fragment fragment, int id, String tag) {
        // After a re-creation the restored fragment is the one shown.
        if (currentFragment == null) {
            currentFragment = fragment;
        }
        // Showing the fragment that is already current is a no-op.
        if (currentFragment == fragment) {
            return;
        }
        if (!fragment.isAdded()) {   // 如果当前fragment未被添加，则添加到Fragment管理器中
            transaction.hide(currentFragment).add(id, fragment, tag).commit();
        } else {
            transaction.hide(currentFragment).show(fragment).commit();
        }
        // Flipping the visible hints is what lets a fragment that loads lazily on
        // setUserVisibleHint(true), such as PracticeScoreMineFragment, begin loading when it is
        // shown.
        currentFragment.setUserVisibleHint(false);
        currentFragment = fragment;
        currentFragment.setUserVisibleHint(true);
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}
