/*
 * Connects NormalLoginFragment to its layout. The constructor looks up the phone field, password
 * field and login button by id and assigns them to the fragment. It then routes clicks on the
 * login, register and password-change views to the fragment's onClick through
 * DebouncingOnClickListener. unbind reverses all of this and can succeed only once.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.normallogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class NormalLoginFragment_ViewBinding<T extends NormalLoginFragment> implements Unbinder {

    protected T target;

    private View loginClickView;

    private View registerClickView;

    private View modifyPwdClickView;

    @UiThread
    public NormalLoginFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // The findRequired lookups throw when the id is missing from the layout or the view has
        // the wrong type, naming the field in the message.
        target.phononum = Utils.findRequiredViewAsType(source, R.id.phononum, "field 'phononum'", EditText.class);
        target.edipassword = Utils.findRequiredViewAsType(source, R.id.edipassword, "field 'edipassword'", EditText.class);
        // The login view is looked up once and used both as the button field and as a click
        // source, so its message names both.
        View login = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
        target.login = Utils.castView(login, R.id.login, "field 'login'", Button.class);

        loginClickView = login;
        // The debouncing listener ignores a click that arrives right after another, so a quick
        // double tap reaches onClick once.
        login.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        registerClickView = Utils.findRequiredView(source, R.id.register, "method 'onClick'");

        registerClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        modifyPwdClickView = Utils.findRequiredView(source, R.id.modifypwd, "method 'onClick'");

        modifyPwdClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is null after the first unbind, so a second call throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.phononum = null;
        target.edipassword = null;
        target.login = null;

        // The click views are kept in fields only so their listeners can be removed here.
        loginClickView.setOnClickListener(null);
        loginClickView = null;

        registerClickView.setOnClickListener(null);
        registerClickView = null;

        modifyPwdClickView.setOnClickListener(null);
        modifyPwdClickView = null;

        this.target = null;
    }
}
