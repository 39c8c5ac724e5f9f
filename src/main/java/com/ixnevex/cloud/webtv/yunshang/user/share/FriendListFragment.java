/*
 * Shows the friends the user has invited. onCreateView builds the list over the fragment's own
 * friends list and starts getFriends. getFriends puts the mask into its loading state and sends a
 * GET with the stored user name and a fixed siteId. A reply with friends fills the list, any other
 * reply shows the empty state, a failed request shows the error state, and the error state's
 * reload button runs getFriends again.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonInviteList;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.glideUtil.GlideCircleTransform;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The friends the user invited (Url.GET_USER_INVITECODELIST).
 */
public class FriendListFragment extends Fragment {

    private LoadingLayout loadMask;
    /**
     * Owned by the fragment and handed to the adapter once. It is refilled in place rather than
     * replaced, so the adapter keeps seeing the current entries.
     */
    private final List<UserInfoBean> friends = new ArrayList<>();
    private CommonAdapter<UserInfoBean> adapter;

    public static FriendListFragment newInstance() {
        return new FriendListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_friend_list, container, false);
        loadMask = view.findViewById(R.id.load_mask);
        RecyclerView list = view.findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommonAdapter<UserInfoBean>(getContext(), R.layout.item_invite_friend, friends) {
            @Override
            protected void convert(ViewHolder holder, UserInfoBean friend, int position) {
                // The nickname is shown when it is non-empty; otherwise the username is passed
                // through StringUtils.encodePhoneNum.
                holder.setText(R.id.name, StringUtils.isNotEmpty(friend.getNickName()) ? friend.getNickName()
                        : StringUtils.encodePhoneNum(friend.getUsername()));
                // Glide is tied to this fragment, so the request follows the fragment's lifecycle.
                // A failed load shows the default head image, and images are drawn through
                // GlideCircleTransform.
                Glide.with(FriendListFragment.this).load(friend.getLogo()).apply(new RequestOptions()
                        .error(R.drawable.comment_head_default).transform(new GlideCircleTransform(getContext())))
                        .into((ImageView) holder.getView(R.id.head));
            }
        };
        list.setAdapter(adapter);
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getFriends();
            }
        });
        getFriends();
        return view;
    }

    /**
     * Can run again from the reload button; each successful run replaces the whole list.
     */
    private void getFriends() {
        loadMask.setStatus(LoadingLayout.Loading);
        OkHttpUtils.get().url(Url.GET_USER_INVITECODELIST)
                .addParams("username", (String) AppContext.getApp().getConValue("userName"))
                .addParams("siteId", "136")
                .build().execute(new GenericsCallback<JsonInviteList>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure, the previous friends stay in the list behind the error state.
                loadMask.setErrorText("网络异常，加载失败！");
                loadMask.setStatus(LoadingLayout.Error);
            }

            @Override
            public void onResponse(JsonInviteList response, int id) {
                // Only code 200 with at least one friend counts as success. For example, code 200
                // with an empty list and code 500 both lead to the empty state.
                if (response.getCode() == 200 && response.getData() != null && !response.getData().isEmpty()) {
                    friends.clear();
                    friends.addAll(response.getData());
                    // Needed because the list was changed in place; otherwise the adapter would
                    // not learn of the change.
                    adapter.notifyDataSetChanged();
                    loadMask.setStatus(LoadingLayout.Success);
                } else {
                    loadMask.setEmptyText("还没有邀请好友哦~");
                    loadMask.setStatus(LoadingLayout.Empty);
                }
            }
        });
    }
}
