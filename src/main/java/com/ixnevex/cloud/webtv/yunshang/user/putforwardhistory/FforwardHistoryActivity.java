/*
 * Shows the withdrawal history inside FforwardHistoryFragment, and a tap on the back button closes
 * the screen.
 */
package com.ixnevex.cloud.webtv.yunshang.user.putforwardhistory;

import android.os.Bundle;
import android.view.View;

import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;

/**
 * The withdrawal history, opened from the user centre.
 */
@Route("putforward_history")
public class FforwardHistoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fforward_history);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A restored activity already has its fragment back, so the fragment is added only on a
        // first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_layout, new FforwardHistoryFragment()).commit();
        }
    }
}
