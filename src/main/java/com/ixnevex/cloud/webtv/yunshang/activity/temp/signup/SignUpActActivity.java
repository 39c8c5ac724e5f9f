/*
 * Runs the sign-up form for one activity. onCreate starts the eligibility check and the token
 * request side by side. checkSuccess then loads the fields, and onSuccess builds one input per
 * field, keeping views and inputs aligned by index. Pictures picked for image fields go into
 * images by field id; a picked video gets a cover frame saved in the cache directory. commit
 * checks the phone and token, turns the inputs into results and the files into an upload list, and
 * upload sends the files one at a time before passing everything to presenter.combinationData; the
 * presenter ends the flow with signSuccess or uplaodError.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.signup;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.base.BaseStringBean;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityViewBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityViewOptionBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerResultBean;
import com.ixnevex.cloud.webtv.yunshang.entity.QiniuTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import okhttp3.Call;
import okio.Okio;

/**
 * Signing up for an activity (intent extra "actId"): when the user has not signed up yet, the
 * activity's fields make the form; the phone, the form's pictures and a video with its cover are
 * uploaded with the token, then the sign-up is submitted.
 */
public class SignUpActActivity extends BaseActivity implements SignUpActContract.SignUpActView {

    /**
     * Request codes given to the picker's forResult and matched in onActivityResult to tell a
     * picture pick from a video pick.
     */
    private static final int REQUEST_IMAGE = 1;
    private static final int REQUEST_VIDEO = 2;

    @BindView(R.id.room_view)
    LinearLayout mRoomView;
    @BindView(R.id.nestedscrollview)
    NestedScrollView nestedscrollview;
    @BindView(R.id.act_view_loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.video_work_name)
    TextView video_work_name;
    @BindView(R.id.sign_act_phone_edit)
    EditText sign_act_phone_edit;
    @BindView(R.id.act_sign_video)
    ImageView mSignVideo;
    @BindView(R.id.act_video_del)
    ImageView mImageDel;

    private SignUpActPresenter presenter;
    private int actId;
    /**
     * Id of the first image field onSuccess meets, or -1 until one is seen; the presenter reads it
     * through getApplyViewId. Nothing resets it, so a reload keeps the first value found.
     */
    private int applyViewId = -1;
    /**
     * views and inputs are parallel lists: inputs.get(i) is the widget built for views.get(i).
     * commit and onActivityResult depend on this, so both are only filled together in onSuccess.
     */
    private List<ActivityViewBean> views = new ArrayList<>();
    private List<View> inputs = new ArrayList<>();
    /**
     * Local picture paths keyed by image field id; a field with no entry is left out of the
     * upload.
     */
    private SparseArray<String> images = new SparseArray<>();
    /**
     * The image field whose picker is open, so onActivityResult knows which field a returned
     * picture belongs to.
     */
    private ActivityViewBean pickingView;
    /**
     * Both paths are null when no video is chosen; the cover alone is null when no frame could be
     * saved.
     */
    private String videoPath;
    private String coverPath;
    private QiniuTokenBean token;
    /**
     * Built fresh by each commit and read by upload once every file has finished.
     */
    private List<PlayerResultBean> results;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_act);
        ButterKnife.bind(this);
        // Falls back to 0 when the extra is absent.
        actId = getIntent().getIntExtra("actId", 0);
        presenter = new SignUpActPresenter(this);
        // A reload repeats only the check; the token is not fetched again here, but commit asks
        // for it again when it is still null.
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoadingLayout.setStatus(LoadingLayout.Loading);
                presenter.checkSign(String.valueOf(actId));
            }
        });
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        presenter.checkSign(String.valueOf(actId));
        // The two requests don't depend on each other, so the token may arrive before or after the
        // form.
        presenter.getToken();
    }

    @OnClick({R.id.act_sign_video, R.id.act_video_del, R.id.back, R.id.add_commit, R.id.video_name_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_sign_video:
                PictureSelector.create(this).openGallery(PictureMimeType.ofVideo())
                        .maxSelectNum(1).selectionMode(PictureConfig.SINGLE).forResult(REQUEST_VIDEO);
                break;
            case R.id.act_video_del:
                // Clearing both paths means commit adds neither a video nor a cover upload; the
                // work name text is kept.
                videoPath = null;
                coverPath = null;
                mSignVideo.setImageDrawable(null);
                mImageDel.setVisibility(View.GONE);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.add_commit:
                commit();
                break;
            case R.id.video_name_change:
                // The dialog edits the video work name, trimmed, which upload later passes as the
                // last argument to combinationData.
                final EditText edit = new EditText(this);
                edit.setText(video_work_name.getText());
                new AlertDialog.Builder(this).setTitle("视频作品名称").setView(edit)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                video_work_name.setText(edit.getText().toString().trim());
                            }
                        }).show();
                break;
        }
    }

    @Override
    public void checkSuccess() {
        // The check passed, so the form is fetched next; onSuccess, onEmpty or onError then ends
        // the loading state.
        presenter.getActViews(actId);
    }

    @Override
    public void checkError(String msg) {
        mLoadingLayout.setErrorText(msg).setStatus(LoadingLayout.Error);
    }

    @Override
    public void onError(String msg) {
        mLoadingLayout.setErrorText(msg).setStatus(LoadingLayout.Error);
    }

    @Override
    public void onEmpty() {
        // No fields: the screen shows with only the phone and video parts.
        mLoadingLayout.setStatus(LoadingLayout.Success);
    }

    /** One row a field: a text box, radio buttons, check boxes, or a picture to pick. */
    @Override
    public void onSuccess(List<ActivityViewBean> data) {
        // Rebuilding from scratch keeps the on-screen rows, views and inputs aligned when the form
        // is loaded again.
        mRoomView.removeAllViews();
        views.clear();
        inputs.clear();
        if (data != null) {
            views.addAll(data);
        }
        for (final ActivityViewBean bean : views) {
            TextView label = new TextView(this);
            label.setText(bean.getViewName());
            mRoomView.addView(label);
            View input;
            if ("image".equals(bean.getType())) {
                if (applyViewId == -1) {
                    applyViewId = bean.getId();
                }
                input = new ImageView(this);
                input.setBackgroundResource(R.color.image_placeholder);
                input.setLayoutParams(new LinearLayout.LayoutParams(StringUtils.dip2px(this, 100), StringUtils.dip2px(this, 100)));
                input.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Remembered before the picker opens; its result is routed back by this
                        // bean.
                        pickingView = bean;
                        PictureSelector.create(SignUpActActivity.this).openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(1).selectionMode(PictureConfig.SINGLE).forResult(REQUEST_IMAGE);
                    }
                });
            } else if ("radio".equals(bean.getType()) || "checkbox".equals(bean.getType())) {
                boolean radio = "radio".equals(bean.getType());
                // Radio options sit in a RadioGroup so at most one is checked; check boxes sit in
                // a plain LinearLayout so any number can be. Each button's text is the option
                // name, which commit maps back to option ids through the presenter.
                ViewGroup group = radio ? new RadioGroup(this) : new LinearLayout(this);
                for (ActivityViewOptionBean option : bean.getOptions()) {
                    CompoundButton button = radio ? new RadioButton(this) : new CheckBox(this);
                    button.setText(option.getOptionName());
                    group.addView(button);
                }
                input = group;
            } else {
                // Every other type, including unknown ones, becomes a free text box.
                input = new EditText(this);
            }
            inputs.add(input);
            mRoomView.addView(input);
        }
        mLoadingLayout.setStatus(LoadingLayout.Success);
    }

    @Override
    public int getApplyViewId() {
        return applyViewId;
    }

    @Override
    public void getTokenSuccess(QiniuTokenBean bean) {
        // Kept for commit's null check and for upload, which takes the upload url and token string
        // from it.
        token = bean;
    }

    @Override
    public void getTokenError() {
        showToast("上传凭证获取失败！", 4);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
        // A cancelled or empty pick leaves all state unchanged.
        if (resultCode != RESULT_OK || media.isEmpty()) {
            return;
        }
        String path = media.get(0).getPath();
        if (requestCode == REQUEST_VIDEO) {
            videoPath = path;
            // cover also sets the preview; if it fails the video is still kept with a null cover.
            coverPath = cover(path);
            mImageDel.setVisibility(View.VISIBLE);
        } else if (requestCode == REQUEST_IMAGE && pickingView != null) {
            images.put(pickingView.getId(), path);
            // The preview goes into the ImageView at the same index as the field in views.
            Glide.with(this).load(path).into((ImageView) inputs.get(views.indexOf(pickingView)));
        }
    }

    /** A frame of the video saved as its cover, or null when none can be had. */
    private String cover(String video) {
        try {
            // Any failure here, including a null frame, shows a toast and returns null. The file
            // name carries the current time in milliseconds, so each pick writes a new file.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(video);
            Bitmap bitmap = retriever.getFrameAtTime();
            File file = new File(getCacheDir(), "cover" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            mSignVideo.setImageBitmap(bitmap);
            return file.getPath();
        } catch (Exception e) {
            showToast("生成封面图失败！", 4);
            return null;
        }
    }

    /** The answers of the form, then the files to upload. */
    private void commit() {
        // The phone is checked before the token, so an invalid number never triggers a token
        // request.
        String phone = sign_act_phone_edit.getText().toString().trim();
        if (!StringUtils.isMobileNO(phone)) {
            showToast("请输入正确的手机号！", 4);
            return;
        }
        if (token == null) {
            showToast("token错误", 4);
            // Only requests a new token; the user has to tap commit again once it arrives.
            presenter.getToken();
            return;
        }
        results = new ArrayList<>();
        List<UploadBean> files = new ArrayList<>();
        for (int i = 0; i < views.size(); i++) {
            ActivityViewBean bean = views.get(i);
            View input = inputs.get(i);
            // Image fields give upload entries, not results, and a field with no picture is
            // skipped. The last argument is the entry's position in files: two image fields with
            // pictures plus a video and cover give types 1, 1, 3, 4 with indexes 0, 1, 2, 3.
            if ("image".equals(bean.getType())) {
                if (images.get(bean.getId()) != null) {
                    files.add(new UploadBean(1, images.get(bean.getId()), bean.getId(), bean.getViewName(), files.size()));
                }
                continue;
            }
            PlayerResultBean result = new PlayerResultBean();
            if (input instanceof EditText) {
                result.setResultText(((EditText) input).getText().toString().trim());
            } else {
                // Collects the labels of the checked buttons (at most one for a radio field) and
                // lets the presenter turn them into result text and option ids.
                List<String> names = new ArrayList<>();
                ViewGroup group = (ViewGroup) input;
                for (int j = 0; j < group.getChildCount(); j++) {
                    CompoundButton button = (CompoundButton) group.getChildAt(j);
                    if (button.isChecked()) {
                        names.add(button.getText().toString());
                    }
                }
                result.setResultText(presenter.getOptionStr(names));
                result.setOptionIds(presenter.getOptioinIds(names, bean.getOptions()));
            }
            result.setType(bean.getType());
            result.setViewId(bean.getId());
            result.setViewText(bean.getViewName());
            results.add(result);
        }
        // The video is sent with view id 0 and empty text; a cover is added only when there is a
        // video.
        if (videoPath != null) {
            files.add(new UploadBean(3, videoPath, 0, "", files.size()));
            if (coverPath != null) {
                files.add(new UploadBean(4, coverPath, 0, "", files.size()));
            }
        }
        // Disabled so a second tap can't start another upload chain; uplaodError enables it again.
        findViewById(R.id.add_commit).setEnabled(false);
        upload(files, new ArrayList<UploadBean>(), phone);
    }

    /** Uploads the files one after another, then submits with their urls. */
    private void upload(final List<UploadBean> files, final List<UploadBean> done, final String phone) {
        // Ends the chain once every file has an uploaded entry; with no files at all the form is
        // submitted at once.
        if (done.size() == files.size()) {
            presenter.combinationData(results, done, actId, "", "", phone, video_work_name.getText().toString());
            return;
        }
        // The next file is the one at index done.size(), so files go strictly in order and each
        // waits for the one before.
        final UploadBean file = files.get(done.size());
        String content;
        try {
            // The whole file is read into memory and Base64-encoded without line breaks, then sent
            // as the "file" form field.
            content = Base64.encodeToString(Okio.buffer(Okio.source(new File(file.getUrl()))).readByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            // Stops the chain; entries already in done are dropped, since the next commit starts
            // with a new list.
            uplaodError(-1, "文件读取失败！");
            return;
        }
        OkHttpUtils.post().url(token.getUpUrl())
                .addParams("token", token.getToken())
                .addParams("name", new File(file.getUrl()).getName())
                .addParams("file", content)
                .tag(this)
                .build()
                .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        uplaodError(-1, "网络异常，上传失败！");
                    }

                    @Override
                    public void onResponse(BaseStringBean response, int id) {
                        // On code 200 the entry is copied with its path replaced by the returned
                        // data, keeping type, view id, text and index, and the next file starts.
                        if (response.getCode() == 200) {
                            done.add(new UploadBean(file.getType(), response.getData(), file.getViewId(), file.getViewText(), file.getIndex()));
                            upload(files, done, phone);
                        } else {
                            uplaodError(response.getCode(), response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void uplaodError(int code, String msg) {
        // Re-enabled so the user can commit again, which restarts all uploads from the first file.
        findViewById(R.id.add_commit).setEnabled(true);
        showToast(msg, 4);
    }

    @Override
    public void signSuccess() {
        showToast("报名成功！", 4);
        finish();
    }
}
