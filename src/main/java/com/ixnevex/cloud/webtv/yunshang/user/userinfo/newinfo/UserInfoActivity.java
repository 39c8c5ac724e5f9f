/*
 * Loads the signed-in user's profile through a presenter and shows it as field hints, letting the
 * user edit nickname, real name, sex, ID number, address, email and avatar. Text watchers and the
 * sex dialog set slots in isChange, and a picked image sets isHeadChanged and keeps the decoded
 * bitmap. On commit, the avatar is uploaded first when it changed; headSuccess then goes on to the
 * field update if any flag is set, and otherwise only the field update runs. After a successful
 * save, isSave is set and the profile is fetched again, so setUserSuccess copies the fresh values
 * into the app config data, the Hawk "login" entry and a sticky login event.
 */
package com.ixnevex.cloud.webtv.yunshang.user.userinfo.newinfo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.TicketUserInfo;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.utils.Base64Parse;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.weavey.loading.lib.LoadingLayout;

import java.util.List;

@Route("user_info")
public class UserInfoActivity extends NewBaseActivity implements UserInfoContract.UserInfoView {

    @BindView(R.id.head_icon)
    RoundedImageView headIcon;
    @BindView(R.id.nickname)
    EditText nickname;
    @BindView(R.id.realName)
    EditText realName;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.identity)
    EditText identity;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    /**
     * Created in init; every load, upload and update goes through it, and results come back
     * through the UserInfoView callbacks below.
     */
    private UserInfoPresenter mPresenter;

    /**
     * Read from the app config under "userName" in init and passed to every presenter call,
     * including the retry and post-save refreshes.
     */
    private String username;

    /**
     * Bitmap Glide decoded from the picked image; checkHead encodes it to Base64 for upload. It
     * stays null when no picked image has loaded.
     */
    private Bitmap bitmap;

    /**
     * True once a picked image has loaded into the avatar view; cleared after upload success or
     * when checkHead finds no bitmap.
     */
    private boolean isHeadChanged = false;

    /**
     * Last profile from setUserSuccess; the sex dialog compares against it, checkHead restores the
     * avatar from it, and checkData takes the ID number from it.
     */
    private TicketUserInfo mBean;

    /**
     * Index into mSex chosen in the sex dialog; on confirm 0 maps to "M", 1 to "F" and 2 to "C".
     */
    private int mSexIndex = 0;

    private String[] mSex = {"男", "女", "保密"};

    /**
     * Sex code that checkData sends; set from the loaded profile and replaced when the sex dialog
     * is confirmed.
     */
    private String upSex;

    /**
     * Marks that the next setUserSuccess follows a save, so it writes the refreshed profile into
     * the shared stores; reset there before use.
     */
    private boolean isSave = false;

    //用来记录是那个内容发生的变化
    private boolean[] isChange = new boolean[]{
            false,//昵称
            false,//真实姓名
            false,//性别
            false,//身份证
            false,//地址
            false//邮箱
    };

    /**
     * White status bar with dark icons; fitsSystemWindows keeps the content below the bar.
     */
    @Override
    protected void setImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void init() {
        // The mask stays in its loading state until setUserSuccess or setUserError answers this
        // request.
        loadMask.setStatus(LoadingLayout.Loading);
        mPresenter = new UserInfoPresenter(this);
        username = (String) AppContext.getApp().getConValue("userName");
        mPresenter.getUserInfo(username);
    }

    @Override
    protected void setListener() {
        // Retry shows the loading text and repeats the same profile request.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getUserInfo(username);
            }
        });
        // Each watcher sets its slot to true whenever the field holds non-empty text, so clearing
        // a field resets it, and typing the old value still counts as a change. Slot 0 is
        // nickname, 1 real name, 3 ID, 4 address and 5 email; slot 2 is set only by the sex
        // dialog.
        nickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isChange[0] = StringUtils.isNotEmpty(s.toString());
            }
        });
        realName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isChange[1] = StringUtils.isNotEmpty(s.toString());
            }
        });
        email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isChange[5] = StringUtils.isNotEmpty(s.toString());
            }
        });
        address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isChange[4] = StringUtils.isNotEmpty(s.toString());
            }
        });
        identity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isChange[3] = StringUtils.isNotEmpty(s.toString());
            }
        });
    }


    /**
     * One handler for the four clickable views; the listeners are attached in the view-binding
     * class.
     */
    @OnClick({R.id.back_btn, R.id.commit_btn, R.id.head_icon, R.id.sex})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                this.finish();
                break;
            case R.id.commit_btn:
                // Loading is shown before branching, and each path dismisses it, here or in a
                // presenter callback.
                showLoading();
                // The avatar goes first; headSuccess then calls checkData when a field flag is
                // set, so one tap saves both.
                if (isHeadChanged) {
                    checkHead();
                } else if (isChanged()) {
                    checkData();
                } else {
                    dismissLoading();
                    showToast("请选择需要修改的信息！");
                }
                break;
            case R.id.head_icon:
                // Opens the gallery for one image, with a camera option, square cropping, and
                // compression for images of 100 KB and above; the result returns to
                // onActivityResult under request code 188.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageSpanCount(4)
                        .maxSelectNum(1)// 最大图片选择数量
                        .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                        .isCamera(true)// 是否显示拍照按钮
                        .previewImage(true)// 是否可预览图片
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .cropWH(80, 80)
                        .withAspectRatio(1, 1)
                        .freeStyleCropEnabled(true)
                        .enableCrop(true)// 是否裁剪
                        .compress(true)// 是否压缩
                        .showCropFrame(true)// 是否显示裁剪矩形边框
                        .showCropGrid(true)// 是否显示裁剪矩形网格
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .forResult(188);
                break;
            case R.id.sex:
                // Preselects the dialog item that matches the shown label; with no match, item 0
                // ("男") is preselected.
                String current = sex.getText().toString();
                int currentItem = 0;
                for (int i = 0; i < mSex.length; i++) {
                    if (current.equalsIgnoreCase(mSex[i])) {
                        currentItem = i;
                        break;
                    }
                }
                // 未重新选择时确定按钮应保留当前选中项
                mSexIndex = currentItem;
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder
                        .setTitle("请选择性别")
                        .setSingleChoiceItems(mSex, currentItem, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                mSexIndex = which;
                            }
                        })
                        .setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                sex.setText(mSex[mSexIndex]);
                                switch (mSexIndex){
                                    case 0:
                                        upSex="M";
                                        break;
                                    case 1:
                                        upSex="F";
                                        break;
                                    case 2:
                                        upSex="C";
                                        break;
                                }
                                // Flags a change only when the confirmed code differs from the
                                // loaded one; for example, loaded "F" and picking "女" gives "F",
                                // so the flag stays false.
                                isChange[2] = !upSex.equals(mBean.getSex());
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 188 is handled; results for any other code are ignored.
        switch (requestCode) {
            case 188:
                //存放照片的集合
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                // A null or empty selection leaves the avatar and flags unchanged.
                if (images != null && images.size() > 0) {
                    //加载图片并转为Bitmap
                    Glide.with(this).asBitmap().load(images.get(0).getCompressPath()).listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // The flag is set only when decoding succeeds, so after a failed load,
                            // commit treats the avatar as unchanged.
                            bitmap = resource;
                            isHeadChanged = true;
                            return false;
                        }
                    }).apply(new RequestOptions().error(R.drawable.comment_head_default).placeholder(R.drawable.comment_head_default)).into(headIcon);
                }
                break;
        }
    }

    @Override
    public void setUserSuccess(TicketUserInfo bean) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        mBean = bean;
        // Only a refresh after a save writes to the shared stores; the first load just fills the
        // form.
        if(isSave){
            isSave=false;
            // Without a nickname, the username is stored with its characters at index 3–6 replaced
            // by "****", e.g. "13812345678" becomes "138****5678".
            if (StringUtils.isEmpty(bean.getNickName())) {
                ((AppContext) getApplication()).getConfData().put("nickName", bean.getUsername().replace(bean.getUsername().substring(3, 7), "****"));
            } else {
                ((AppContext) getApplication()).getConfData().put("nickName", bean.getNickName());
            }
            ((AppContext) getApplication()).getConfData().put("userName", bean.getUsername());
            ((AppContext) getApplication()).getConfData().put("headicon", bean.getLogo());
            ((AppContext) getApplication()).getConfData().put("email", bean.getEmail());
            String sexCode;
            // An empty sex is stored as "C".
            if (StringUtils.isEmpty(bean.getSex())) {
                sexCode = "C";
            } else {
                sexCode = bean.getSex();
            }
            ((AppContext) getApplication()).getConfData().put("sex", sexCode);
            ((AppContext) getApplication()).getConfData().put("phoneNum", bean.getTelphone());
            // The cached login bean is updated only if it exists, and only email, nickname, logo
            // and sex are copied into it.
            if (Hawk.contains("login")) {
                UserInfoBean ub = Hawk.get("login");
                ub.setEmail(bean.getEmail());
                ub.setNickName(bean.getNickName());
                ub.setLogo(bean.getLogo());
                ub.setSex(bean.getSex());
                Hawk.put("login", ub);
            }
            // Posted sticky, so subscribers that register later still receive it.
            BusFactory.getBus().postSticky(new Event.LoginMessage(true));
        }
        Glide.with(this).load(bean.getLogo()).apply(new RequestOptions()
                .error(R.drawable.comment_head_default)
                .error(R.drawable.comment_head_default)).into(headIcon);
        // Stored values go in as hints, not text, so fields start empty and the watcher flags stay
        // false until the user types. checkData falls back to these hints.
        nickname.setHint(bean.getNickName());
        realName.setHint(bean.getRealname());
        // Resets upSex to the loaded code, discarding any unsaved dialog choice.
        upSex=bean.getSex();
        String sexText;
        // Codes other than "M" and "F", and no code at all, show as "保密".
        switch (upSex == null ? "C" : upSex){
            case "M":
                sexText="男";
                break;
            case "F":
                sexText="女";
                break;
            case "C":
                sexText="保密";
                break;
            default:
                sexText="保密";
                break;
        }
        sex.setText(sexText);
        phone.setText(StringUtils.encodePhoneNum(bean.getTelphone()));
        // checkData turns the "完善…" placeholder hints for address and email back into empty
        // strings. The ID hint is masked, so checkData takes the ID from mBean instead.
        if(StringUtils.isEmpty(bean.getIdcard())){
            identity.setHint("完善身份证号");
        }else{
            identity.setHint(StringUtils.encodeIdentityNum(bean.getIdcard()));
        }
        if(StringUtils.isEmpty(bean.getAddress())){
            address.setHint("完善住址");
        }else{
            address.setHint(bean.getAddress());
        }
        if(StringUtils.isEmpty(bean.getEmail())){
            email.setHint("完善邮箱");
        }else{
            email.setHint(bean.getEmail());
        }
    }

    @Override
    public void setUserError(String error) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        // No network gets the network error; otherwise a message containing "暂无" gets the
        // empty-content image and any other message the content-error image.
        if (!NetUtil.isNetworkAvalible(this)) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else {
            if (error.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(error);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(error);
            }
        }
    }

    /**
     * The avatar upload is done. If field changes are pending, loading stays up and checkData
     * sends them, and updateSuccess finishes the save; otherwise the profile is reloaded here.
     */
    @Override
    public void headSuccess(String msg) {
        isHeadChanged = false;
        if(isChanged()){
            checkData();
        }else {
            dismissLoading();
            showToast(msg);
            // Set before the request, so the reloaded profile is written to the shared stores.
            isSave=true;
            mPresenter.getUserInfo(username);
        }
    }

    /**
     * Pending field changes are not sent, and isHeadChanged stays true, so the next commit retries
     * the upload.
     */
    @Override
    public void headError(String error) {
        dismissLoading();
        showToast(error);
    }

    @Override
    public void updateSuccess(String msg) {
        dismissLoading();
        showToast(msg);
        // Clears all flags, so a commit with no new edits shows the prompt.
        for (int i = 0; i < isChange.length; i++) {
            isChange[i] = false;
        }
        isSave=true;
        mPresenter.getUserInfo(username);
    }

    @Override
    public void updateError(String error) {
        dismissLoading();
        showToast(error);
    }

    /**
     * Encodes the bitmap and uploads it. Without a bitmap, it restores the stored avatar and
     * clears the flag, so commit stops treating the avatar as changed.
     */
    private void checkHead() {
        if (bitmap != null) {
            String head = Base64Parse.bitmapToBase64(bitmap);
            mPresenter.upLoadHead(head, username);
        } else {
            dismissLoading();
            showToast("头像上传出错！");
            Glide.with(this).load(mBean.getLogo()).apply(new RequestOptions()
                    .placeholder(R.drawable.comment_head_default)
                    .error(R.drawable.comment_head_default)).into(headIcon);
            isHeadChanged=false;
        }
    }

    /**
     * Builds a full profile for the update from typed text, falling back to stored values.
     * Nickname and real name fall back to their hints, which hold the stored values, or to "" with
     * no hint. An invalid new ID number stops the save.
     */
    private void checkData(){
        String nicknameStr, realNameStr, identityStr, addressStr, emailStr;
        if (StringUtils.isEmpty(nickname.getText().toString())) {
            nicknameStr = nickname.getHint() == null ? "" : nickname.getHint().toString();
        } else {
            nicknameStr = nickname.getText().toString();
        }
        if (StringUtils.isEmpty(realName.getText().toString())) {
            realNameStr = realName.getHint() == null ? "" : realName.getHint().toString();
        } else {
            realNameStr = realName.getText().toString();
        }
        if (StringUtils.isEmpty(identity.getText().toString())) {
            identityStr = mBean.getIdcard();
        } else {
            identityStr = identity.getText().toString();
            // Only a newly typed ID is validated; the stored ID is sent unchecked.
            if (!StringUtils.isIdentityNum(identityStr)) {
                showToast("请输入正确的身份证号码！");
                dismissLoading();
                return;
            }
        }
        if (StringUtils.isEmpty(address.getText().toString())) {
            addressStr = address.getHint().toString();
            if (addressStr.equals("完善住址")) {
                addressStr = "";
            }
        } else {
            addressStr = address.getText().toString();
        }
        if (StringUtils.isEmpty(email.getText().toString())) {
            emailStr = email.getHint().toString();
            if (emailStr.equals("完善邮箱")) {
                emailStr = "";
            }
        } else {
            emailStr = email.getText().toString();
        }
        // Argument order is username, real name, sex code, ID, address, email, nickname.
        mPresenter.updateInfo(username, realNameStr, upSex, identityStr, addressStr, emailStr, nicknameStr);
    }

    /**
     * True if any of the six slots is set.
     */
    private boolean isChanged(){
        for (boolean change:isChange){
            if(change){
                return true;
            }
        }
        return false;
    }
}
