/*
 * Lets a user compose and post a moment. onCreate wires the text counter and the picture grid,
 * then asks the presenter for the tag list and an upload token. Submitting shows a waiting dialog
 * and asks for the check type; setCheckType then posts a text-only moment at once, or uploads each
 * picture, or the video and its cover, one request per file. Every successful upload is collected
 * in uploads, and the reply that completes the set hands it to the presenter.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.add;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.LoadingDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import butterknife.BindView;
import butterknife.ButterKnife;
import okhttp3.Call;

/**
 * Posts a moment: text, tags, a place, and up to nine pictures or one video with its cover. The
 * files go up with the upload token first; the review mode decides what the user is told.
 */
public class AddCircleActivity extends BaseActivity implements AddCircleContract.AddCircleView {

    /**
     * Each file is posted here as a base64 form field together with the upload token and a random
     * key.
     */
    private static final String UPLOAD_URL = "http://society.service.example/upload";
    /**
     * Location label shown when there is no place; place() turns it into an empty string so it is
     * never sent.
     */
    private static final String NO_PLACE = "你在哪儿";
    private static final int REQUEST_IMAGE = 10;
    private static final int REQUEST_VIDEO = 20;

    @BindView(R.id.add_circle_content)
    EditText mAddCircleContent;
    @BindView(R.id.add_circle_image)
    RecyclerView mAddCircleImage;
    @BindView(R.id.add_circle_location)
    TextView mAddCircleLocation;
    @BindView(R.id.add_circle_tags)
    TagFlowLayout mCircleTags;
    @BindView(R.id.add_video_layout)
    LinearLayout mAddVideoLayout;
    @BindView(R.id.video_cover_layout)
    FrameLayout mVideoCoverLayout;
    @BindView(R.id.video_cover_img)
    ImageView mVideoCover;
    @BindView(R.id.taglist_layout)
    LinearLayout taglistLayout;
    @BindView(R.id.add_circle_content_num)
    TextView contentNum;

    private AddCircleContract.AddCirclePresenter presenter;
    /**
     * Selected tag positions from mCircleTags index into this list, so it must be the list the tag
     * adapter was built from; getTagSuccess sets both.
     */
    private List<CircleHomeBean.TagList> tagList = new ArrayList<>();
    /**
     * Replaced whole by each picker result and handed back to the picker as its preselection, so
     * reopening keeps the earlier choice.
     */
    private List<LocalMedia> images = new ArrayList<>();
    /**
     * What the grid shows: the pictures plus addTile while there are fewer than nine.
     */
    private List<LocalMedia> tiles = new ArrayList<>();
    /**
     * Marker tile found by identity in convert; it lives only in tiles, never in images, so it is
     * never uploaded.
     */
    private LocalMedia addTile = new LocalMedia();
    private CommonAdapter<LocalMedia> imageAdapter;
    /**
     * Null while no video is chosen; it decides which media layout shows and which upload branch
     * setCheckType takes.
     */
    private String videoPath;
    private String coverPath;
    /**
     * Null until getTokenSuccess and again after getTokenError; a submit with media stops with a
     * toast while it is null.
     */
    private UpTokenBean token;
    /**
     * Kept from the presenter so postSuccess can tell the user whether the moment waits for review
     * (1).
     */
    private int checkType;
    /**
     * Cleared at each submit; its size reaching the expected count triggers the post.
     */
    private List<UploadBean> uploads = new ArrayList<>();
    private LoadingDialog.Builder loading;
    private AMapLocationClient locationClient;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_circle);
        ButterKnife.bind(this);
        presenter = new AddCirclePresenter(this);
        mAddCircleContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length over 500; for example, 12 characters give
                // 12/500.
                contentNum.setText(s.length() + "/500");
            }
        });
        mAddCircleImage.setLayoutManager(new GridLayoutManager(this, 3));
        imageAdapter = new CommonAdapter<LocalMedia>(this, R.layout.item_circle_image, tiles) {
            @Override
            protected void convert(ViewHolder holder, LocalMedia media, int position) {
                holder.setVisible(R.id.circle_image_add, media == addTile);
                if (media == addTile) {
                    // Listeners are set on every bind because rows are recycled; the else branch
                    // clears one left by an earlier add-tile binding.
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The gallery allows up to nine pictures and starts with the current
                            // ones selected.
                            PictureSelector.create(AddCircleActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .maxSelectNum(9)
                                    .selectionMedia(images)
                                    .forResult(REQUEST_IMAGE);
                        }
                    });
                } else {
                    holder.getConvertView().setOnClickListener(null);
                    Glide.with(AddCircleActivity.this).load(media.getPath()).into((ImageView) holder.getView(R.id.circle_image));
                }
            }
        };
        mAddCircleImage.setAdapter(imageAdapter);
        showMedia();
        presenter.getTagList();
        presenter.getToken();
    }

    /** Pictures or a video: the grid while no video is chosen, the video while no picture is. */
    private void showMedia() {
        // tiles is rebuilt from images each time: 4 pictures give 5 tiles with the add tile last,
        // and 9 give 9 with no add tile.
        tiles.clear();
        tiles.addAll(images);
        if (images.size() < 9) {
            tiles.add(addTile);
        }
        imageAdapter.notifyDataSetChanged();
        // Pictures and video exclude each other: a video hides the grid, any picture hides the
        // video area, and within that area the add button and the cover swap.
        mAddCircleImage.setVisibility(videoPath == null ? View.VISIBLE : View.GONE);
        mAddVideoLayout.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
        findViewById(R.id.add_video_img).setVisibility(videoPath == null ? View.VISIBLE : View.GONE);
        mVideoCoverLayout.setVisibility(videoPath == null ? View.GONE : View.VISIBLE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_circle_cancel:
                finish();
                break;
            case R.id.add_circle_submit:
                String content = mAddCircleContent.getText().toString().trim();
                // A moment needs text, pictures or a video; blank text counts as none because it
                // is trimmed.
                if (StringUtils.isEmpty(content) && images.isEmpty() && videoPath == null) {
                    showToast("请输入内容！", 4);
                    return;
                }
                // The dialog stays up across the check-type request, the uploads and the post;
                // true tells setCheckType to go on with the submission.
                loading = new LoadingDialog.Builder(this).setTitle("提交中...").setCancelable(false).show();
                presenter.getCheckType(true);
                break;
            case R.id.add_circle_location:
                AMapLocationClientOption option = new AMapLocationClientOption();
                option.setNeedAddress(true);
                locationClient = new AMapLocationClient(this);
                locationClient.setLocationOption(option);
                locationClient.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation location) {
                        // Stopping in the first callback makes this a single fix rather than
                        // continuous updates.
                        locationClient.stopLocation();
                        if (location.getErrorCode() == 0) {
                            mAddCircleLocation.setText(location.getDistrict() + location.getStreet() + location.getStreetNum());
                        } else {
                            showToast("定位失败！", 4);
                            // On failure the label goes back to NO_PLACE, so no place is sent.
                            mAddCircleLocation.setText(NO_PLACE);
                        }
                    }
                });
                locationClient.startLocation();
                break;
            case R.id.add_video_img:
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofVideo())
                        .maxSelectNum(1)
                        .forResult(REQUEST_VIDEO);
                break;
            case R.id.video_image_delete:
                videoPath = null;
                coverPath = null;
                showMedia();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An empty result leaves the current media as it was.
        List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
        if (result.isEmpty()) {
            return;
        }
        if (requestCode == REQUEST_IMAGE) {
            // Replaced rather than merged, since the picker started from the old selection.
            images = result;
        } else if (requestCode == REQUEST_VIDEO) {
            // Only the first item is used, matching maxSelectNum(1), and its cover is made before
            // showMedia shows it.
            videoPath = result.get(0).getPath();
            makeCover();
        }
        showMedia();
    }

    /** The video's cover: a frame of it, saved as a picture to upload with it. */
    private void makeCover() {
        // Reset first so that any failure below leaves the video without a cover rather than with
        // an old one; the video then goes up alone.
        coverPath = null;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(this, uri(videoPath));
            Bitmap bitmap = retriever.getFrameAtTime();
            retriever.release();
            File file = new File(getCacheDir(), UUID.randomUUID() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            coverPath = file.getPath();
            Glide.with(this).load(file).into(mVideoCover);
        } catch (Exception e) {
            showToast("生成封面图失败！", 4);
        }
    }

    private static Uri uri(String path) {
        return path.startsWith("content:") ? Uri.parse(path) : Uri.fromFile(new File(path));
    }

    @Override
    public void getTagError() {
        taglistLayout.setVisibility(View.GONE);
    }

    @Override
    public void getTagSuccess(List<CircleHomeBean.TagList> data) {
        // Stored for tags(), which maps selected positions back to ids; each tag is shown as
        // #name#.
        tagList = data;
        taglistLayout.setVisibility(View.VISIBLE);
        mCircleTags.setAdapter(new TagAdapter<CircleHomeBean.TagList>(data) {
            @Override
            public View getView(FlowLayout parent, int position, CircleHomeBean.TagList tag) {
                TextView view = (TextView) LayoutInflater.from(AddCircleActivity.this).inflate(R.layout.item_circle_tag, mCircleTags, false);
                view.setText("#" + tag.getName() + "#");
                return view;
            }
        });
    }

    @Override
    public void getTokenError() {
        token = null;
    }

    @Override
    public void getTokenSuccess(UpTokenBean data, boolean isUp) {
        token = data;
    }

    @Override
    public void setCheckType(int checkType, boolean isUp) {
        // Stored first for postSuccess; with isUp false only the type was wanted and nothing is
        // sent.
        this.checkType = checkType;
        if (!isUp) {
            return;
        }
        uploads.clear();
        if (videoPath == null && images.isEmpty()) {
            // Text-only moments skip uploading and go straight to postData with type 0.
            presenter.postData(content(), tags(), place(), 0);
        } else if (token == null) {
            loading.dismiss();
            showToast("token错误", 4);
        } else if (videoPath != null) {
            // A video with a cover needs two uploads, the video as type 3 at index 0 and the cover
            // as type 4 at index 1; without a cover, count is 1.
            int count = coverPath == null ? 1 : 2;
            upload(videoPath, 0, 3, count);
            if (coverPath != null) {
                upload(coverPath, 1, 4, count);
            }
        } else {
            // Pictures go up as type 1 with their grid index; for example, three pictures make
            // three requests, and the post waits for the third reply.
            for (int i = 0; i < images.size(); i++) {
                upload(images.get(i).getPath(), i, 1, images.size());
            }
        }
    }

    /** Sends one file with the token; the moment is posted once all of them are up. */
    private void upload(String path, final int index, final int type, final int count) {
        // A random key names the file; the post later refers to it as the token's prefix plus this
        // key.
        final String key = UUID.randomUUID().toString();
        String file;
        try {
            // The whole file is read into memory and base64-encoded without line breaks before the
            // request is built.
            InputStream in = path.startsWith("content:") ? getContentResolver().openInputStream(Uri.parse(path)) : new FileInputStream(path);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            file = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            uploadError();
            return;
        }
        OkHttpUtils.post()
                .url(UPLOAD_URL)
                .addParams("token", token.getUptoken())
                .addParams("key", key)
                .addParams("file", file)
                .tag(this)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        uploadError();
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() != 200) {
                            uploadError();
                            return;
                        }
                        // Entries arrive in reply order, not request order; index keeps each
                        // file's original place.
                        uploads.add(new UploadBean(type, token.getPrefix() + key, 0, "", index));
                        // The reply that completes the set posts the moment: as a video (type 2)
                        // when videoPath is set, otherwise as pictures (type 1).
                        if (uploads.size() == count) {
                            if (videoPath != null) {
                                presenter.combinationVideoData(content(), tags().toString(), place(), 2, uploads);
                            } else {
                                presenter.combinationData(content(), tags().toString(), place(), 1, uploads);
                            }
                        }
                    }
                });
    }

    private void uploadError() {
        // Only the first failure acts, since loading is then null; later failures are silent.
        if (loading != null) {
            loading.dismiss();
            loading = null;
            showToast("上传失败，请重试！", 4);
        }
    }

    private String content() {
        return mAddCircleContent.getText().toString().trim();
    }

    /** The ids of the chosen tags, each followed by a comma. */
    private StringBuffer tags() {
        // For example, selected positions 0 and 2 with tag ids 5 and 9 give "5,9," with a trailing
        // comma, and no selection gives an empty buffer.
        StringBuffer tags = new StringBuffer();
        for (Integer position : mCircleTags.getSelectedList()) {
            tags.append(tagList.get(position).getId()).append(",");
        }
        return tags;
    }

    private String place() {
        String place = mAddCircleLocation.getText().toString();
        return NO_PLACE.equals(place) ? "" : place;
    }

    @Override
    public void postError(String msg) {
        loading.dismiss();
        showToast(msg, 4);
    }

    @Override
    public void postSuccess(int topicId) {
        loading.dismiss();
        // A check type of 1 tells the user the moment awaits review.
        showToast(checkType == 1 ? "发布成功，请等待审核！" : "发布成功！", 4);
        setResult(RESULT_OK);
        // When the integralSwitch config value is "1", the screen closes only after the coin
        // reply, success or failure; otherwise it closes at once.
        if ("1".equals(AppContext.getApp().getConValue("integralSwitch"))) {
            presenter.getCoin((String) AppContext.getApp().getConValue("userName"));
        } else {
            finish();
        }
    }

    @Override
    public void getCoinSuccess(CoinBean data) {
        showToast("发布成功，获得" + data.getCoin() + "金币！", 4);
        finish();
    }

    @Override
    public void getCoinFailure(String msg) {
        showToast(msg, 4);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client exists only if the user asked for a location.
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }
}
