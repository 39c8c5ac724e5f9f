/*
 * Shows the invitation guide and opens the rules page in TeachActivity on tap. newInstance stores
 * the rules url in the arguments. The click handler reads it back at tap time and falls back to
 * RULE_URL when it is empty.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

/**
 * The invitation guide: the steps of an invitation, and the full rules in TeachActivity.
 */
public class TeachFragment extends Fragment {

    private static final String RULE_URL = "http://share.media-portal.example/invite/rule.html";

    /** url: the rules page, or "" for the default one. */
    public static TeachFragment newInstance(String url) {
        TeachFragment fragment = new TeachFragment();
        Bundle args = new Bundle();
        // Kept in the arguments, which the framework restores along with the fragment, rather than
        // in a field.
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teach, container, false);
        view.findViewById(R.id.teach_rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = getArguments().getString("url");
                // For example, newInstance("") or a null url opens RULE_URL, while any other value
                // opens that value.
                startActivity(new Intent(getContext(), TeachActivity.class).putExtra("url", StringUtils.isNotEmpty(url) ? url : RULE_URL));
            }
        });
        return view;
    }
}
