/*
 * Login screen with a phone field and a password field. A TextWatcher enables the login button
 * only while both fields are non-empty. A click checks the phone and the password length, shows a
 * loading dialog, hashes the password with Md5Builder and hands it to NormalLoginPresenterModel.
 * The presenter answers with loginError or loginSuccess, and both dismiss the dialog; on success
 * the user is stored through LoginUtils and the hosting activity closes. The register screen is
 * opened for a result, and the activity also closes when it comes back with code 888.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.normallogin;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.Md5Builder;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.LoadingDialog;

import es.dmoral.toasty.Toasty;

public class NormalLoginFragment extends Fragment implements NormalLoginContract.NormalLoginView {


    /**
     * Created in init and holding this fragment as its view, so request results come back to
     * loginError or loginSuccess.
     */
    private NormalLoginContract.NormalLoginPresenterModel mPresenter;
    private View view;
    private LoadingDialog.Builder builder;

    @BindView(R.id.phononum)
    EditText phononum;
    @BindView(R.id.edipassword)
    EditText edipassword;
    @BindView(R.id.login)
    Button login;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onDestroyView clears view, so each view creation inflates a new layout, binds it and
        // runs init again, which also makes a new presenter and dialog builder.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_normal_login, container, false);
            ButterKnife.bind(this, view);
            init();

        }
        return view;
    }

    private void init() {
        mPresenter = new NormalLoginPresenterModel(this);

        builder = new LoadingDialog.Builder(getActivity());
        builder.setTitle("登录中...");
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(true);


        // One listener is shared by both fields and always reads both, so editing either one
        // re-evaluates the button. It runs only on changes, so the button's state before any
        // typing comes from the layout.
        TextWatcher listener=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(edipassword.getText().toString())&&!TextUtils.isEmpty(phononum.getText().toString())){
                    login.setEnabled(true);
                }else {
                    login.setEnabled(false);
                }
            }

        };
        edipassword.addTextChangedListener(listener);
        phononum.addTextChangedListener(listener);
    }

    @OnClick({R.id.modifypwd, R.id.login, R.id.register})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.modifypwd:

                // Unlike register, no request code is passed here.
                RouterManager.router("newmodify",this);

                break;

            case R.id.login:

                goLogin();

                break;

            case R.id.register:
                // 888 is the request code that onActivityResult checks to recognise this screen's
                // result.
                RouterManager.router("newregister",this,888);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the request and result codes must be 888. Any other result, such as the user
        // backing out, leaves the login screen open.
        if (requestCode == 888 && resultCode == 888) {

            getActivity().finish();
        }
    }


    private void goLogin() {


        String phone=phononum.getText().toString();


        // Validation stops at the first failure and shows one toast. The loading dialog is shown
        // only after both checks pass.
        if(!StringUtils.isMobileNO(phone)) {
            Toasty.normal(getContext(), "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
            return;
        }

        String pwd=edipassword.getText().toString();

        // Only the minimum of 6 is enforced here: a 5-character password is rejected, and a
        // 6-character one goes on.
        if(pwd.length()<6){
            Toasty.normal(getContext(), "密码应为6-20位", Toast.LENGTH_SHORT).show();
            return;
        }

        builder.show();
        // The presenter and server receive the MD5 digest from Md5Builder, not the typed text.
        String password = Md5Builder.encode(pwd);

        mPresenter.goLogin(phone,password);

    }

    @Override
    public void loginError(String str) {
        builder.dismiss();
        // The user may have left the screen while the request ran.
        if (isAdded()) {
            Toasty.normal(getContext(), str, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void loginSuccess(UserInfoBean data) {

        builder.dismiss();
        // The login is kept even when the user left the screen while the request ran.
        if (isAdded()) {
            Toasty.normal(getContext(), "登录成功！", Toast.LENGTH_SHORT).show();
        }
        LoginUtils.setloginSuccess(data,"accountLogin");
        // getActivity() returns null when the fragment is not attached, so finishing is guarded
        // separately after the login has been saved.
        if (isAdded()) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is detached from its parent and the reference is dropped, so the next
        // onCreateView inflates a fresh layout.
        if (view.getParent() != null) {
            ViewGroup parent = ((ViewGroup) view.getParent());
            parent.removeView(view);
        }
        view = null;
    }

}
