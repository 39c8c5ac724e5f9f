package com.ixnevex.cloud.webtv.yunshang.ticket.improve;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;

/**
 * Form for completing ticket user info: real name, sex, ID number and address. It is reached
 * through the "ticket_improve" route.
 */
@Route(value = "ticket_improve")
public class TicketImproveInfoActivity extends NewBaseActivity implements TicketImproveInfoContract.TicketImproveInfoView {


    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.sex_group)
    RadioGroup sexGroup;
    @BindView(R.id.identity)
    EditText identity;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.commit_btn)
    TextView commitBtn;

    private String username;
    private String upSex;

    private TicketImproveInfoPresenter mPresenter;

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_ticket_improve_info;
    }

    @Override
    protected void init() {
        mPresenter = new TicketImproveInfoPresenter(this);
        username = (String) AppContext.getApp().getConValue("userName");
        // Only a stored sex of "F" selects female; any other stored value defaults the form to
        // male. upSex is set along with the radio check because upSex is the value that gets
        // submitted.
        if ("F".equals(AppContext.getApp().getConValue("sex"))) {
            upSex = "F";
            sexGroup.check(R.id.sex_female);
        } else {
            upSex = "M";
            sexGroup.check(R.id.sex_male);
        }
    }

    @Override
    protected void setListener() {
        identity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty ID text enables the commit button. The full ID-number check
                // happens only in checkData on submit.
                if (StringUtils.isEmpty(s.toString())) {
                    commitBtn.setEnabled(false);
                } else {
                    commitBtn.setEnabled(true);
                }
            }
        });

        sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Keeps upSex in step with the selected button. A checked id other than the two
                // sex buttons leaves upSex unchanged.
                switch (checkedId) {
                    case R.id.sex_male:
                        upSex = "M";
                        break;
                    case R.id.sex_female:
                        upSex = "F";
                        break;
                }
            }
        });
    }

    @Override
    public void commitSuccess(String msg) {
        showToast(msg);
        dismissLoading();
        // Tells other screens showing ticket user info to reload before this form closes.
        BusFactory.getBus().post(new Event.TicketUserInfoRefresh());
        finish();
    }

    @Override
    public void commitError(String msg) {
        dismissLoading();
        showToast(msg);
    }

    /**
     * Validates name, then address, then ID number, and stops at the first failure with its
     * message. Loading is shown first, so every early return must dismiss it. On the submit path,
     * loading stays up until commitSuccess or commitError.
     */
    private void checkData() {
        showLoading();
        String upName = name.getText().toString();
        if (StringUtils.isEmpty(upName)) {
            showToast("请填写真实姓名！");
            dismissLoading();
            return;
        }

        String upAddress = address.getText().toString();
        if (StringUtils.isEmpty(upAddress)) {
            showToast("请填写家庭住址！");
            dismissLoading();
            return;
        }

        String upIdentity = identity.getText().toString();
        if (!StringUtils.isIdentityNum(upIdentity)) {
            showToast("请填写正确的身份证号！");
            dismissLoading();
            return;
        }

        mPresenter.commitInfo(username, upName, upSex, upIdentity, upAddress);
    }

    @OnClick({R.id.close_btn, R.id.commit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_btn:
                finish();
                break;
            case R.id.commit_btn:
                checkData();
                break;
        }
    }
}
