/*
 * Shows the user's own activities under a title and back button. The type extra, 1 when absent,
 * picks the title and is handed to an ActivityTempFragment in mine mode.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;

/**
 * Hosts the user's own activities, opened from the user centre: the collected ones (type 1) or
 * the ones signed up for (type 2).
 */
@Route("activity_mine")
public class ActivityTempActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_mine);
        int type = getIntent().getIntExtra("type", 1);
        ((TextView) findViewById(R.id.act_title)).setText(type == 2 ? "我的活动" : "我的收藏");
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only on a fresh start: after recreation the fragment manager restores the fragment, and
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_layout, ActivityTempFragment.newInstance("", true, type)).commit();
        }
    }
}
