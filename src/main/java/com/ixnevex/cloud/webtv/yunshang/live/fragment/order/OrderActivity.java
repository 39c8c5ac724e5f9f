/*
 * Shows the title extra in the header, finishes on the back button and adds an OrderFragment built
 * from the sections extra.
 */
package com.ixnevex.cloud.webtv.yunshang.live.fragment.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;

/**
 * Hosts the live channels of the section in the extra "sections", under the title in "title".
 */
public class OrderActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_order);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Skipped on recreation because the fragment manager restores the existing OrderFragment;
        // adding again would put a second one in fragment_layout.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_layout, OrderFragment.newInstance(getIntent().getStringExtra("sections"))).commit();
        }
    }
}
