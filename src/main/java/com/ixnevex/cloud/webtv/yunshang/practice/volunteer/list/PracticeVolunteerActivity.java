/*
 * Sets the title bar text, using "志愿者" when the "title" extra is null or empty, and wires the back
 * button to finish. It then adds the list fragment built from the "orgId" extra, which decides
 * between one team's list and the site-wide list.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

/**
 * Hosts the volunteer list: of the team "orgId" (titled "title"), or of the whole site.
 */
@Route("practice_volunteer")
public class PracticeVolunteerActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_score);
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.title)).setText(StringUtils.isNotEmpty(title) ? title : "志愿者");
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_layout, PracticeVolunteerFragment.newInstance(getIntent().getStringExtra("orgId")), "practice_volunteer")
                .commit();
    }
}
