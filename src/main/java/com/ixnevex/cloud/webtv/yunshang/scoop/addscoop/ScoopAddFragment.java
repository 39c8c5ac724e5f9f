/*
 * Composes and submits a user post with a title, text, optional contact number, location,
 * anonymity and public/private flags, and either pictures or one video. The host passes a topic
 * id, a topic list and a picture-only flag. initView then builds the views and asks the presenter
 * for an upload token, which getTokenSuccess stores. Pictures and video come back from the picker
 * in onActivityResult and are held in fragment fields. judgeCommit validates the form and hands
 * everything to the presenter. The presenter answers through commitSuccess, commitError and
 * setProgress, and a success may request coins before the activity finishes.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.addscoop;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ali.auth.third.core.context.KernelContext;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopTopicBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.MNImageBrowser;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ScoopAddFragment extends BaseFragment implements ScoopAddContract.ScoopAddView {
    /**
     * Created in initView, started only from the location dialog's confirm button, stopped by the
     * listener after every callback, and released in onDestroy.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Options for the location dialog; the confirm handler starts locating only when the entry at
     * mIndex equals the first one.
     */
    private String[] locationChoose = {"是", "否"};
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.location)
    TextView mLocation;
    @BindView(R.id.add_scoop_pic)
    RecyclerView mContentRecyclerView;
    @BindView(R.id.current_num)
    TextView currentNum;
    @BindView(R.id.scoop_anonymous)
    ToggleButton scoopAnonymous;
    @BindView(R.id.scoop_anonymous_txt)
    TextView scoopAnonymousTxt;
    @BindView(R.id.scoop_title)
    EditText scoopTitle;
    @BindView(R.id.scoop_content)
    EditText scoopContent;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.back_btn)
    TextView backBtn;
    @BindView(R.id.commit_btn)
    TextView commitBtn;
    @BindView(R.id.content_layout)
    RelativeLayout contentLayout;
    @BindView(R.id.type_pic)
    TextView typePic;
    @BindView(R.id.type_video)
    TextView typeVideo;
    @BindView(R.id.add_video)
    ImageButton addVideo;
    @BindView(R.id.video_cover)
    RoundedImageView videoCover;
    @BindView(R.id.video_cover_layout)
    RelativeLayout videoCoverLayout;
    @BindView(R.id.video_layout)
    RelativeLayout videoLayout;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    @BindView(R.id.scoop_flowlayout)
    TagFlowLayout mTagFlowLayout;
    private RecyclerViewAdatper mImageAdapter;
    /**
     * Index of the choice in the location dialog. It is passed back as the checked item, so the
     * last choice is preselected the next time the dialog opens; it starts at 0, which preselects
     * the first entry.
     */
    private int mIndex = 0;
    /**
     * Sent unchanged to the presenter's commit and kept in step with the radio group by
     * setListener.
     */
    private int isPrivate = 0;  //0:公开 1:私有
    private boolean mIsPrepared;   //判断fragment是否已经初始化完毕了
    private boolean mIsInited;  //是否已经得到数据了
    /**
     * Loading dialog shown at the start of judgeCommit. Each early return, commitError and
     * commitSuccess dismiss it, and MyHandler writes upload progress into it.
     */
    private LoadingDialog.Builder builder;
    private static final int REQUEST_PHOTO_CODE_CHOOSE = 10;
    private static final int REQUEST_VIDEO_CODE_CHOOSE = 20;
    /**
     * Chooses which commit branch judgeCommit takes. The type buttons set it, and it starts at 0,
     * so picture mode is the default.
     */
    private int uploadType = 0; //上传类型 0：图片  1：视频
    private ScoopAddPresenter mPresenter;
    //选择图片结果
    private List<LocalMedia> selectedList = new ArrayList<>();
    /**
     * Raw result of the last picture selection; it is only read in onActivityResult and cleared in
     * cleanData.
     */
    private List<LocalMedia> resultList = new ArrayList<>();
    /**
     * Upload paths that run parallel to selectedList minus its trailing add tile, so index i names
     * the same picture in both lists; the delete button relies on this when it removes the same
     * index from each.
     */
    private List<String> selectedPhotos = new ArrayList<>();
    /**
     * Placeholder entry kept at the end of selectedList so the grid shows an add slot. The same
     * instance is appended each time until cleanData replaces it.
     */
    private LocalMedia addTile;
    /**
     * Null until getTokenSuccess runs; judgeCommit refuses to submit with a token-error toast
     * while it is null.
     */
    private UpTokenBean upTokenBean;
    private String topId;   //话题id，为"0"时需手动选择话题
    /**
     * Path of the chosen video; it is set in onActivityResult and set back to null by the video
     * delete button.
     */
    private String videoPath;
    /**
     * Path of the PNG cover that getPicture writes for the chosen video; deleteFile removes that
     * file.
     */
    private String mVideoCoverPath;
    /**
     * Positions returned by the tag layout's selection index into this list, so its order must
     * match the adapter built in initView.
     */
    private List<ScoopTopicBean> topicBeanList;
    private boolean onlyPicture;    //是否只允许发布图片状态

    public void setTopId(String topId) {
        this.topId = topId;
    }

    public void setTopicBeanList(List<ScoopTopicBean> list) {
        this.topicBeanList = list;
    }

    public void setOnlyPicture(boolean onlyPicture) {
        this.onlyPicture = onlyPicture;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null root means the layout's root is inflated without layout parameters from
        // container.
        View v = inflater.inflate(R.layout.fragment_scoop_add, null);
        ButterKnife.bind(this, v);
        // The presenter must exist before initView calls getToken, which happens later in
        // onActivityCreated.
        mPresenter = new ScoopAddPresenter(this);
        mIsPrepared = true;
        return v;
    }

    /**
     * Arguments are stored in fields through setters, and in a Bundle too, so a fragment that the
     * system re-creates gets them back in onCreate. initView reads topId and topicBeanList, so
     * they must be set before the view is created.
     */
    public static ScoopAddFragment newInstance(String topId, List<ScoopTopicBean> list, boolean onlyPicture) {
        ScoopAddFragment newFragment = new ScoopAddFragment();
        newFragment.setTopId(topId);
        newFragment.setTopicBeanList(list);
        newFragment.setOnlyPicture(onlyPicture);
        Bundle args = new Bundle();
        args.putString("topId", topId);
        // A copy: the host changes the list it took from its extras each time it is created.
        args.putSerializable("list", list == null ? null : new ArrayList<>(list));
        args.putBoolean("onlyPicture", onlyPicture);
        newFragment.setArguments(args);
        return newFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the values newInstance stored. A missing "onlyPicture" key yields false, and
        // the list is cast back unchecked from the Serializable.
        if (getArguments() != null) {
            setTopId(getArguments().getString("topId"));
            setTopicBeanList((List<ScoopTopicBean>) getArguments().getSerializable("list"));
            setOnlyPicture(getArguments().getBoolean("onlyPicture"));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs once the activity exists, because initView uses getActivity for the loading dialog
        // and the location dialog; lazyLoad only flips mIsInited.
        super.onActivityCreated(savedInstanceState);
        initView();
        setListener();
        lazyLoad();
    }

    /**
     * 加载数据
     */
    public void lazyLoad() {
        //如果isPrepared和isVisible都为true，并且是第一次加载
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            loadData(); //加载数据
        }
    }

    /**
     * 标记数据已加载
     */
    private void loadData() {
        // Sets the flag only; no data is fetched, so lazyLoad has no effect beyond this.
        mIsInited = true;
    }

    /**
     * Only delegates; lazyLoad is not called from here, so its sole caller is onActivityCreated.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initView() {
        builder = new LoadingDialog.Builder(getActivity());
        builder.setTitle("提交中...");
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(true);
        // The grid starts with one entry, the add tile, so it first shows a single add slot.
        addTile = new LocalMedia();
        addTile.setPath("1");
        selectedList.add(addTile);
        mLocationOption = new AMapLocationClientOption();
//设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
//设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
//超时时间，单位是毫秒
        mLocationOption.setHttpTimeOut(15000);
        // A fix every 2000 ms, though the listener stops the client after its first callback, so
        // each start yields one result.
        mLocationOption.setInterval(2000);
//给定位客户端对象设置定位参数
        mLocationClient = new AMapLocationClient(KernelContext.getApplicationContext());
        mLocationClient.setLocationOption(mLocationOption);
//设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        // topId must not be null here. "0" shows the topic picker, limited to one selected tag,
        // with each topic shown as #name#.
        if (topId.equals("0")) {
            topLayout.setVisibility(View.VISIBLE);
            mTagFlowLayout.setMaxSelectCount(1);
            mTagFlowLayout.setAdapter(new TagAdapter<ScoopTopicBean>(topicBeanList) {
                @Override
                @SuppressLint("SetTextI18n")
                public View getView(FlowLayout parent, int position, ScoopTopicBean bean) {
                    TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_scoop_add_tag,
                            mTagFlowLayout, false);
                    tv.setText("#" + bean.getName() + "#");
                    return tv;
                }
            });
        } else {
            topLayout.setVisibility(View.GONE);
        }
        // Picture-only mode hides the type switch and the video area. It makes the back button
        // INVISIBLE, and commitSuccess and the coin callbacks use that visibility to decide
        // whether to finish the activity.
        if (onlyPicture) {
            bottomLayout.setVisibility(View.GONE);
            mContentRecyclerView.setVisibility(View.VISIBLE);
            videoLayout.setVisibility(View.GONE);
            backBtn.setVisibility(View.INVISIBLE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
        }
        // The picture grid is shown in both modes, so picture posting is the initial state; it is
        // laid out in three columns.
        mContentRecyclerView.setVisibility(View.VISIBLE);
        mContentRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mContentRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mImageAdapter = new RecyclerViewAdatper();
        mContentRecyclerView.setAdapter(mImageAdapter);
        // The token arrives asynchronously; a commit made before getTokenSuccess runs ends with
        // the token-error toast.
        mPresenter.getToken();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setListener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checked ids other than these two leave isPrivate unchanged.
                if (checkedId == R.id.private_button) {
                    isPrivate = 1;
                } else if (checkedId == R.id.public_button) {
                    isPrivate = 0;
                }
            }
        });
        scoopContent.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the character count of the whole content field after each edit, for
                // example "12" for twelve characters.
                currentNum.setText("" + scoopContent.getText().toString().length());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        scoopTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the commit button enabled only while the title is non-empty; before the
                // first edit its state comes from the layout.
                if (StringUtils.isEmpty(s.toString())) {
                    commitBtn.setEnabled(false);
                } else {
                    commitBtn.setEnabled(true);
                }
            }
        });
        scoopAnonymous.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    scoopAnonymousTxt.setText("关闭匿名发布");
                } else {
                    scoopAnonymousTxt.setText("开启匿名发布");
                }
            }
        });
        //Focus争夺
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        // The ScrollView takes focus before its children and requests it on every touch, so
        // tapping outside a text field moves focus away from it; returning false lets the scroll
        // still handle the touch.
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                v.requestFocusFromTouch();
                return false;
            }
        });
    }

    @OnClick({R.id.type_pic, R.id.type_video, R.id.add_video, R.id.back_btn, R.id.commit_btn,
            R.id.scoop_rule, R.id.video_delete, R.id.video_cover_layout, R.id.location})
    public void onViewClicked(View view) {
        // Dispatches every click bound by the annotation above; ids not listed there never reach
        // this method.
        switch (view.getId()) {
            case R.id.back_btn:
                getActivity().finish();
                break;
            case R.id.scoop_rule:
                RulePopup rulePopup = new RulePopup(getActivity());
                rulePopup.setPopupWindowFullScreen(true);
                rulePopup.showPopupWindow();
                break;
            case R.id.commit_btn:
                judgeCommit();
                break;
            //选择发布类型，图片or视频
            case R.id.type_pic:
                // Switching type only toggles views and uploadType. Pictures or a video chosen
                // earlier are kept, and judgeCommit uses only the set that matches uploadType.
                mContentRecyclerView.setVisibility(View.VISIBLE);
                videoLayout.setVisibility(View.GONE);
                uploadType = 0;
                break;
            case R.id.type_video:
                mContentRecyclerView.setVisibility(View.GONE);
                videoLayout.setVisibility(View.VISIBLE);
                uploadType = 1;
                break;
            case R.id.add_video:
                //选择视频
                PictureSelector.create(ScoopAddFragment.this)
                        .openGallery(PictureMimeType.ofVideo())
                        .imageSpanCount(4)
                        .previewVideo(true)
                        .maxSelectNum(1)
                        .selectionMode(2)
                        .isCamera(true)
                        .isZoomAnim(true)//图片列表点击 缩放效果
                        .compress(false)
                        .videoMaxSecond(15)
                        .videoMinSecond(2)
                        .recordVideoSecond(15)
                        .videoQuality(0)
                        .forResult(REQUEST_VIDEO_CODE_CHOOSE);
                // The picked video returns through onActivityResult with
                // REQUEST_VIDEO_CODE_CHOOSE. The picker allows one clip of 2 to 15 seconds, and
                // camera recording stops at 15 seconds.
                break;
            case R.id.video_delete:
                addVideo.setVisibility(View.VISIBLE);
                videoCoverLayout.setVisibility(View.GONE);
                // deleteFile reads mVideoCoverPath, so it has to run before that field is set to
                // null.
                deleteFile();
                videoPath = null;
                mVideoCoverPath = null;
                break;
            case R.id.video_cover_layout:
                //跳转视频页面
                Router.build("video_empty_control")
                        .with("IntentKey_VideoUrl", videoPath)
                        .with("IntentKey_VideoCover", mVideoCoverPath)
                        .go(getContext());
                break;
            case R.id.location:
                // The dialog opens only after fine location permission is granted; otherwise a
                // tips dialog is shown.
                MPermissionUtils.requestPermissionsResult(getActivity(), 1, new String[]
                                {
                                Manifest.permission.ACCESS_FINE_LOCATION}
                        , new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                //选择是否显示当前位置
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setTitle("是否显示当前所在地理位置？");
                                builder.setSingleChoiceItems(locationChoose, mIndex, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        mIndex = which;
                                    }
                                });
                                builder.setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Confirming with the first option starts one location
                                        // fix, which the listener writes into mLocation; the other
                                        // option resets the text to the placeholder that
                                        // judgeCommit treats as no place.
                                        if ("是".equalsIgnoreCase(locationChoose[mIndex])) {
                                            mLocationClient.startLocation();
                                        } else {
                                            mLocation.setText("你在哪儿");
                                        }
                                        dialog.dismiss();
                                    }
                                }).show();
                            }

                            @Override
                            public void onPermissionDenied() {
                                //提示
                                MPermissionUtils.showTipsDialog(getActivity());
                            }
                        });
                break;
            default:
                break;
        }
    }

    private void judgeCommit() {
        // The dialog is shown before validation, so every early return below has to dismiss it.
        builder.show();
        String title = scoopTitle.getText().toString();
        if (StringUtils.isEmpty(title)) {
            showToast("标题不能为空！", 4);
            builder.dismiss();
            return;
        }
        String content = scoopContent.getText().toString();
        if (StringUtils.isEmpty(content)) {
            content = "";
        }

        String tagId;
        // A fixed topic is used directly. Otherwise the first selected tag position maps to a
        // topic; for example, a selection of {2} with topicBeanList.get(2).getId() of 15 gives
        // tagId "15".
        if (!topId.equals("0")) {
            tagId = topId;
        } else {
            List<Integer> list = new ArrayList<>(mTagFlowLayout.getSelectedList());
            if (list.size() <= 0) {
                showToast("请选择类型！", 4);
                builder.dismiss();
                return;
            } else {
                tagId = "" + topicBeanList.get(list.get(0)).getId();
            }
        }
        String linkMobile = phone.getText().toString();
        if (StringUtils.isEmpty(linkMobile)) {
            linkMobile = "";
        }
        String place = mLocation.getText().toString();
        // The placeholder text and an empty text both become "", so no place is sent when the user
        // never chose a location.
        if ("你在哪儿".equals(place) || StringUtils.isEmpty(place)) {
            place = "";
        }
        String editor = (String) AppContext.getApp().getConValue("userName");
        String editorImg = (String) AppContext.getApp().getConValue("headicon");
        String editorName = (String) AppContext.getApp().getConValue("nickName");
        // A checked anonymity toggle sends "0" and an unchecked one sends "1".
        String anonymous;
        if (scoopAnonymous.isChecked()) {
            anonymous = "0";
        } else {
            anonymous = "1";
        }
        if (uploadType == 0) {
            // Stays null when no picture is chosen; otherwise it holds a copy, so later grid edits
            // do not change the list given to the presenter.
            ArrayList<String> images = null;
            if (selectedPhotos.size() > 0) {
                images = new ArrayList<>(selectedPhotos);
            }
            if (upTokenBean != null) {
                mPresenter.commit(anonymous, title, content, "0", editorName, tagId, editor,
                        editorImg, "", linkMobile, place, images, isPrivate, upTokenBean.getUptoken(), upTokenBean.getPrefix());
            } else {
                showToast("token错误", 4);
                builder.dismiss();
            }

        } else if (upTokenBean == null) {
            showToast("token错误", 4);
            builder.dismiss();
        } else {
            // With no video chosen, the post is still submitted as type "1", with null for both
            // the file and the cover.
            if (videoPath == null) {
                builder.setTitle("提交中");
                mPresenter.commit(anonymous, title, content, "1", editorName, tagId, editor,
                        editorImg, "", linkMobile, place, null, null, isPrivate, upTokenBean.getUptoken(), upTokenBean.getPrefix());
            } else {
                mPresenter.commit(anonymous, title, content, "1", editorName, tagId, editor,
                        editorImg, "", linkMobile, place, new File(videoPath), mVideoCoverPath, isPrivate, upTokenBean.getUptoken(), upTokenBean.getPrefix());
            }
        }
    }


    /**
     * Shows selectedList, one cell per entry, including the trailing add tile.
     */
    public class RecyclerViewAdatper extends RecyclerView.Adapter<ViewHolder> {
        RecyclerViewAdatper() {
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_img_list, parent, false);
            return new ViewHolder(v);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // A path ending in "1" marks the add tile (addTile, path "1"); every other entry is a
            // chosen picture. The list keeps that tile as its last element, so the grid has one
            // more slot than there are pictures.
            if (selectedList.get(position).getPath().endsWith("1")) {
                holder.deleteView.setVisibility(View.GONE);
                holder.handleView.setImageResource(R.drawable.icon_add_iamge);
                holder.handleView.setOnTouchListener(null);
            } else {
                holder.deleteView.setVisibility(View.VISIBLE);
                // The tag stores the position, so the click handler removes the index this cell
                // was bound with.
                holder.deleteView.setTag(position);
                holder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The add tile is appended first if it is missing, so the list still ends
                        // with an add slot after the removal.
                        if (!selectedList.get(selectedList.size() - 1).getPath().endsWith("1")) {
                            selectedList.add(addTile);
                        }
                        // Removing the same index from both lists keeps them aligned; for example,
                        // pictures A, B, C plus the tile, deleted at 1, leave A, C, tile and the
                        // paths of A and C.
                        int item = (int) view.getTag();
                        selectedList.remove(item);
                        selectedPhotos.remove(item);
                        mImageAdapter.notifyDataSetChanged();
                        mContentRecyclerView.invalidate();
                    }
                });
                // The last position always shows the add icon, even when its entry is a real
                // picture because the tile is missing.
                if (position == selectedList.size() - 1) {
                    holder.handleView.setImageResource(R.drawable.icon_add_iamge);
                    holder.handleView.setOnTouchListener(null);
                } else {
                    Glide.with(getContext()).load(selectedList.get(position).getPath()).into(holder.handleView);
                    holder.handleView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            final int action = MotionEventCompat.getActionMasked(event);
                            // On touch down the add tile is restored if missing; returning false
                            // lets the cell's click listener still run.
                            if (action == MotionEvent.ACTION_DOWN) {
                                if (!selectedList.get(selectedList.size() - 1).getPath().endsWith("1")) {
                                    selectedList.add(addTile);
                                }
                            }
                            return false;
                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            return selectedList.size();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView handleView;
        ImageView deleteView;

        public ViewHolder(View itemView) {
            super(itemView);
            handleView = itemView.findViewById(R.id.content_img);
            deleteView = itemView.findViewById(R.id.image_delete);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The add tile is restored first, so the last position always means "add" when
                    // the click is resolved below.
                    if (selectedList.size() == 0 || !selectedList.get(selectedList.size() - 1).
                            getPath().endsWith("1")) {
                        selectedList.add(addTile);
                    }
                    if (getLayoutPosition() == selectedList.size() - 1) {
                        // The tile is removed before opening the picker, so selectionMedia
                        // preselects only real pictures, up to nine in all; onActivityResult
                        // appends the tile again.
                        selectedList.remove(selectedList.size() - 1);
                        PictureSelector.create(ScoopAddFragment.this)
                                .openGallery(PictureMimeType.ofImage())
                                .imageSpanCount(4)
                                .maxSelectNum(9)
                                .selectionMode(2)
                                .isCamera(true)
                                .previewImage(true)
                                .isZoomAnim(true)//图片列表点击 缩放效果
                                .compress(false)
                                .selectionMedia(selectedList)
                                .minimumCompressSize(100)
                                .forResult(REQUEST_PHOTO_CODE_CHOOSE);
                    } else {
                        //放大查看
                        ArrayList<String> imageList = new ArrayList<>();
                        // Every entry but the last (the tile) is passed, and the browser opens at
                        // the tapped position; for example, three pictures plus the tile, tapped
                        // at 1, open a three-image browser on the second image.
                        for (int j = 0; j < selectedList.size() - 1; j++) {
                            imageList.add(selectedList.get(j).getPath());
                        }
                        MNImageBrowser.showImageBrowser(getContext(), view, getLayoutPosition(), imageList);
                    }
                }
            });
        }
    }

    @Override
    public void commitError(String msg) {
        // Only dismisses the dialog and shows the message; the form keeps its contents so the user
        // can retry.
        builder.dismiss();
        showToast(msg, 4);
    }

    @Override
    public void commitSuccess(String msg) {
        // In picture-only mode the form is reset, so the user can post again without leaving.
        if (onlyPicture) {
            cleanData();
        }
        builder.dismiss();
        showToast(msg, 4);
        //发表成功后，调用积分接口
        String userName = (String) AppContext.getApp().getConValue("userName");
        // integralSwitch is dereferenced, so the app configuration must contain it. "1" requests
        // coins, and the coin callbacks then decide whether to finish.
        String integralSwitch = (String) ((AppContext) getActivity().getApplication()).getConfData().get("integralSwitch");
        if (integralSwitch.equals("1")) {
            mPresenter.getCoin(userName);
        } else {
            // The back button is visible only outside picture-only mode, so only that mode closes
            // the activity after posting.
            if (backBtn.getVisibility() == View.VISIBLE) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void cancelCommit() {
    }

    @Override
    public void setProgress(float percent) {

        // Scales a fraction to a whole percentage sent as the message's what field; for example,
        // 0.42 becomes 42. The handler applies it on the thread whose looper it was created with.
        handler.sendEmptyMessage((int) (percent * 100));
    }

    private final Handler handler = new MyHandler(this);

    /**
     * Holds the fragment weakly, so queued progress messages do not keep it alive; get() is used
     * without a null check.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<ScoopAddFragment> mFragment;

        public MyHandler(ScoopAddFragment fragment) {
            mFragment = new WeakReference<ScoopAddFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {

            mFragment.get().builder.setProgress(msg.what);
        }
    }

    @Override
    public void getCoinSuccess(CoinBean bean) {
        // Reports the coins earned, then finishes the activity under the same back-button rule as
        // commitSuccess.
        showToast("发布成功，获得" + bean.getCoin() + "金币！", 4);
        if (backBtn.getVisibility() == View.VISIBLE) {
            getActivity().finish();
        }
    }

    @Override
    public void getCoinFailure(String error) {
        // A failed coin request only logs, then finishes under the same rule, so the post itself
        // still counts as done.
        Log.i("coin_error", error);
        if (backBtn.getVisibility() == View.VISIBLE) {
            getActivity().finish();
        }
    }

    @Override
    public void getTokenSuccess(UpTokenBean data) {
        this.upTokenBean = data;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PHOTO_CODE_CHOOSE:
                // resultCode is not checked, so a cancelled picker also reaches this branch.
                resultList = PictureSelector.obtainMultipleResult(data);
                // An empty result keeps the current selection instead of clearing it; any
                // non-empty result replaces the whole list.
                if (resultList.size() < 1 && selectedList.size() > 0) {
                    Log.e("photo_choose", "error");
                } else {
                    selectedList.clear();
                    selectedList.addAll(resultList);
                }
                if (selectedList != null && selectedList.size() > 0) {
                    selectedPhotos.clear();
                    for (int i = 0; i < selectedList.size(); i++) {
                        LocalMedia media = selectedList.get(i);
                        String path;
                        // Picks the file actually sent for each picture: a cropped-only picture
                        // uses its crop path, any compressed picture uses its compressed path, and
                        // all others use the original path.
                        if (media.isCut() && !media.isCompressed()) {
                            // 裁剪过
                            path = media.getCutPath();
                        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                            path = media.getCompressPath();
                        } else {
                            path = media.getPath();
                        }
                        selectedPhotos.add(path);
                    }
                }
                // The add tile is always appended last, restoring the slot that the grid click
                // removed before opening the picker.
                selectedList.add(addTile);
                mImageAdapter.notifyDataSetChanged();
                mContentRecyclerView.invalidate();
                break;
            case REQUEST_VIDEO_CODE_CHOOSE:
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                // Only the first returned item is used, matching the picker's limit of one video.
                if (localMedias != null && localMedias.size() > 0) {
                    videoPath = localMedias.get(0).getPath();
                    addVideo.setVisibility(View.GONE);
                    videoCoverLayout.setVisibility(View.VISIBLE);
                    //截取封面
                    getPicture(videoPath);
                }
                break;
        }
    }

    //删除上次生成的本地封面
    private void deleteFile() {
        // Exceptions are swallowed, including the one from new File(null) when no cover has been
        // made yet.
        try {
            File file = new File(mVideoCoverPath);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //生成uuid图片名称
    private String randomName() {
        // A fresh UUID per cover means each picked video writes a new file instead of overwriting
        // the last one.
        String uuid = UUID.randomUUID().toString();
        return uuid + ".png";
    }

    public void getPicture(String url) {
        File file = new File(url);
        // Skips cover generation and warns when the picked path has no file behind it.
        if (file.exists()) {
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            media.setDataSource(url);// 本地视频的路径
            // Takes a representative frame chosen by the platform, since no time is passed.
            Bitmap bitmap = media.getFrameAtTime();
            //生成文件夹
            String path = Environment.getExternalStorageDirectory().getPath() + "/qyhl/picture";
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The field is set before the write, so if the write fails it still points to the
            // intended path, and Glide shows the error drawable instead.
            mVideoCoverPath = Environment.getExternalStorageDirectory().getPath() + "/qyhl/picture" + File.separator + randomName();
            try (FileOutputStream fos = new FileOutputStream(mVideoCoverPath)) {
                // PNG is lossless, so the quality argument of 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } catch (Exception e) {
                e.printStackTrace();
                showToast("生成封面图失败！", 4);
            }
            RequestOptions requestOptions = new RequestOptions()
                    .error(R.drawable.cover_large_default)
                    .placeholder(R.drawable.cover_large_default);
            Glide.with(this).load(mVideoCoverPath).apply(requestOptions).into(videoCover);
        } else {
            showToast("视频路径不存在！", 4);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the location client that initView created; initView therefore has to run before
        // the fragment is destroyed.
        mLocationClient.onDestroy();
    }

    private void cleanData() {
        // Resets the text fields, the location placeholder and the picture lists. Topic selection,
        // anonymity, privacy and any video stay as they were.
        scoopTitle.setText("");
        scoopContent.setText("");
        phone.setText("");
        mLocation.setText("你在哪儿");
        resultList.clear();
        selectedList.clear();
        selectedPhotos.clear();
        // A new add tile instance is created, and the grid is left with only that slot.
        addTile = new LocalMedia();
        addTile.setPath("1");
        selectedList.add(addTile);
        mImageAdapter.notifyDataSetChanged();
    }

    /*-----------------------高德-----------------------------*/
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //解析amapLocation获取地址内容
                    String address = amapLocation.getDistrict() + amapLocation.getStreet() + amapLocation.getStreetNum()
                            + amapLocation.getAoiName() + amapLocation.getBuildingId();
                    mLocation.setText(address);

                } else {
                    //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息
                    showToast("定位失败！", 4);
                    mLocation.setText("你在哪儿");
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
            // Stops the client after every callback, including a null one, so each confirm in the
            // location dialog yields at most one update.
            mLocationClient.stopLocation();
        }
    };
}
