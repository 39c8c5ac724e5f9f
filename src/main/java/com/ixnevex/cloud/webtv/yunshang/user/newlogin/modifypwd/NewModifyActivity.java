/*
 * Resets the password in two steps. After the phone number passes validation, a tap on get code
 * asks the presenter for an SMS code. A tap on confirm validates the phone, the code and the
 * password length, then sends the phone, the MD5-hashed password and the trimmed code. The result
 * methods restore the button or the loading state that each request changed. setListener uses the
 * views and presenter that init creates, so init must run first.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.modifypwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.Md5Builder;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

/**
 * The password reset: the phone gets an SMS code, then the code and the new password change it.
 */
@Route("newmodify")
public class NewModifyActivity extends NewBaseActivity implements NewModifyContract.NewModifyView {

    private EditText phone;
    private EditText code;
    private EditText password;
    private Button getCode;
    private NewModifyContract.NewModifyPresenterModel mPresenter;

    @Override
    protected int getContentView() {
        return R.layout.activity_new_modify;
    }

    @Override
    protected void init() {
        phone = findViewById(R.id.phone);
        code = findViewById(R.id.code);
        password = findViewById(R.id.password);
        getCode = findViewById(R.id.get_code);
        mPresenter = new NewModifyPresenterModel(this);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isMobileNO(phone.getText().toString())) {
                    showToast("请输入正确的手机号！");
                    return;
                }
                // The button is disabled before the request so that repeated taps send one
                // request; only getCodeError enables it again.
                getCode.setEnabled(false);
                mPresenter.getCode(phone.getText().toString());
            }
        });
        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneStr = phone.getText().toString();
                String pwd = password.getText().toString();
                // The checks run in order and stop at the first failure: phone, then code, then
                // password, where any password shorter than 6 characters is rejected.
                if (!StringUtils.isMobileNO(phoneStr)) {
                    showToast("请输入正确的手机号！");
                } else if (StringUtils.isEmpty(code.getText().toString())) {
                    showToast("请输入验证码！");
                } else if (pwd.length() < 6) {
                    showToast("密码应为6-20位");
                } else {
                    // The loading shown here is dismissed by both modifySuccess and modifyError.
                    showLoading();
                    // Only the MD5 hash of the password leaves this screen.
                    mPresenter.goConfirm(phoneStr, Md5Builder.encode(pwd), code.getText().toString().trim());
                }
            }
        });
    }

    @Override
    public void getCodeSuccess() {
        // The button stays disabled after a success; only the label changes.
        getCode.setText("已发送");
        showToast("验证码已发送！");
    }

    @Override
    public void getCodeError(String msg) {
        // Re-enabling the button lets the user request the code again after a failure.
        getCode.setEnabled(true);
        showToast(msg);
    }

    @Override
    public void modifySuccess() {
        dismissLoading();
        showToast("密码修改成功！");
        finish();
    }

    @Override
    public void modifyError(String msg) {
        dismissLoading();
        showToast(msg);
    }
}
