/*
 * Shows one activity. The header takes the title extra, and the sign-up button leads a logged-in
 * user to SignUpActActivity and anyone else to login. The body is a PlayerNewListFragment built
 * from the actId extra.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.newlist.PlayerNewListFragment;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.signup.SignUpActActivity;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;

/**
 * An activity's page: its players and the way to sign up. The intent carries "actId" (int) and
 * "title".
 */
public class ActivityDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_detail);
        // 0 when the extra is absent; final because the click listener captures it.
        final int actId = getIntent().getIntExtra("actId", 0);
        ((TextView) findViewById(R.id.act_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.act_sign_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked on each click, not once at creation.
                if (LoginUtils.isLogin()) {
                    // actId is passed on unchanged to the sign-up screen.
                    startActivity(new Intent(ActivityDetailActivity.this, SignUpActActivity.class).putExtra("actId", actId));
                } else {
                    RouterManager.routerLogin(ActivityDetailActivity.this, 1);
                }
            }
        });
        // Added only on a fresh start, so recreation does not stack a second player list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_layout, PlayerNewListFragment.newInstance(actId)).commit();
        }
    }
}
