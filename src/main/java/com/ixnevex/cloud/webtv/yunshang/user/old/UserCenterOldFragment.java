/*
 * Reuses all of UserCenterFragment with a different layout, two extra tap targets and a tip under
 * the nickname. Because the parent's onCreateView calls getLayoutId and setUser, both overrides
 * take effect without repeating the parent's code.
 */
package com.ixnevex.cloud.webtv.yunshang.user.old;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.user.UserCenterFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The older layout of the user centre: the user's row opens the login or the profile, with a tip
 * below the nickname. Everything else is UserCenterFragment's.
 */
public class UserCenterOldFragment extends UserCenterFragment {

    @BindView(R.id.user_tip)
    TextView userTip;
    @BindView(R.id.user_layout)
    RelativeLayout userLayout;
    @BindView(R.id.scrollview)
    ScrollView scrollview;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_center_old;
    }

    @Override
    protected void setUser() {
        // The parent's setUser runs first; the tip is refreshed on the same occasions as the
        // header, including each login event.
        super.setUser();
        userTip.setText(LoginUtils.isLogin() ? "查看并编辑个人资料" : "登录后享受更多服务");
    }

    @OnClick({R.id.user_layout, R.id.to_edit})
    @Override
    public void onClick(View view) {
        // The parent's annotated ids also reach this override, so any tap other than these two
        // goes to the parent's handling.
        if (view.getId() == R.id.user_layout || view.getId() == R.id.to_edit) {
            openUser();
        } else {
            super.onClick(view);
        }
    }
}
