/*
 * Builds its layout in code: a FrameLayout given the fragment_layout id, into which a LinkFragment
 * made from the title and url extras is added.
 */
package com.ixnevex.cloud.webtv.yunshang.link;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;

/**
 * Hosts a web page tab: the page at the extra "url" under the title in "title".
 */
public class LinkActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout layout = new FrameLayout(this);
        layout.setId(R.id.fragment_layout);
        setContentView(layout);
        // Only on first creation; after recreation the fragment manager restores the fragment, and
        // adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_layout, LinkFragment.newInstance(getIntent().getStringExtra("title"), getIntent().getStringExtra("url")))
                    .commit();
        }
    }
}
