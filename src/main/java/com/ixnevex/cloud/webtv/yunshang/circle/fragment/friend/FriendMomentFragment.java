/*
 * Adds a row of recommended users, follow and unfollow buttons, and a block control on each moment
 * to the shared moment list. A following or unfollowing result updates the stored recommendation
 * list, redraws the row and reloads the feed, because who is followed changes which moments
 * appear. Blocking goes through a separate shield presenter, and its success also reloads the
 * feed. Login events from the bus repeat both loads, so the screen follows the newly logged-in
 * user.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.fragment.friend;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.circle.fragment.MomentListFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleUserBean;
import com.ixnevex.cloud.webtv.yunshang.user.setting.circleshield.CircleShieldContract;
import com.ixnevex.cloud.webtv.yunshang.user.setting.circleshield.CircleShieldPresenter;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The friends feed: recommended friends to follow above the moments of the users I follow, each of
 * whom can be blocked.
 */
public class FriendMomentFragment extends MomentListFragment implements FriendMomentContract.FriendView,
        CircleShieldContract.CircleShieldView {

    /**
     * Both presenters are built when the fragment is constructed, and each creates its own model.
     */
    private FriendMomentContract.FriendPresenter presenter = new FriendMomentPresenter(this);
    private CircleShieldContract.CircleShieldPresenter shieldPresenter = new CircleShieldPresenter(this);
    /**
     * The last list given to setRecFriends; follow callbacks index into it by position, so it must
     * be set before any follow result arrives.
     */
    private List<CircleUserBean> friends;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The parent inflates the layout, binds the views and starts the first feed load; the
        // recommendations are requested only after the views exist.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        presenter.getRecFriends();
        // Paired with the unregister in onDestroyView, so each created view is registered exactly
        // once.
        BusFactory.getBus().register(this);
        return view;
    }

    /** A login made after the page opened: the recommended friends and the friends' moments are the user's. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginMessage(Event.LoginMessage message) {
        presenter.getRecFriends();
        refreshMoments();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusFactory.getBus().unregister(this);
    }

    @Override
    protected void load(String lastTopicId) {
        presenter.getContent(lastTopicId);
    }

    @Override
    protected void sendComment(String topicId, String content, String dstUsername) {
        presenter.sendComment(topicId, content, dstUsername);
    }

    @Override
    protected void convertMore(ViewHolder holder, final CircleHomeBean bean) {
        // Shown on every row, because every moment in this feed comes from a followed user who can
        // be blocked.
        holder.setVisible(R.id.moment_block, true);
        final ImageView icon = holder.getView(R.id.moment_block_icon);
        holder.setOnClickListener(R.id.moment_block, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon goes with the request, so the block callbacks receive it back.
                shieldPresenter.doBlock(bean.getUsername(), icon);
            }
        });
    }

    @Override
    public void setRecError() {
        // With no recommendations the whole header is hidden, not left empty.
        header.setVisibility(View.GONE);
    }

    @Override
    public void setRecFriends(List<CircleUserBean> data) {
        friends = data;
        // Cleared first, because follow results call this method again with the updated list.
        friendsLayout.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            // Copied into finals so each click handler keeps its own user and index.
            final int position = i;
            final CircleUserBean friend = data.get(i);
            View item = LayoutInflater.from(getContext()).inflate(R.layout.item_circle_friend, friendsLayout, false);
            ((TextView) item.findViewById(R.id.friend_name)).setText(friend.getNickName());
            ((TextView) item.findViewById(R.id.friend_follow_text)).setText(friend.isFollow() ? "已关注" : "关注");
            final ImageView icon = item.findViewById(R.id.friend_follow_icon);
            icon.setImageResource(friend.isFollow() ? R.drawable.circle_followed : R.drawable.circle_follow);
            item.findViewById(R.id.friend_follow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current follow flag decides between unfollowing and following, and the
                    // result callback flips that flag.
                    if (friend.isFollow()) {
                        presenter.undoFollow(friend.getUsername(), icon, position);
                    } else {
                        presenter.doFollow(friend.getUsername(), icon, position);
                    }
                }
            });
            friendsLayout.addView(item);
        }
        header.setVisibility(View.VISIBLE);
    }

    @Override
    public void followError(String msg, ImageView imageView) {
        showToast(msg, 4);
    }

    @Override
    public void followSuccess(ImageView imageView, int position) {
        // The flag is flipped locally and the row is rebuilt from it, instead of fetching the
        // recommendations again.
        friends.get(position).setFollow(true);
        setRecFriends(friends);
        // The followed set has changed, so the feed is reloaded from its first page.
        refreshMoments();
    }

    @Override
    public void unFollowError(String msg, ImageView imageView) {
        showToast(msg, 4);
    }

    @Override
    public void unFollowSuccess(ImageView imageView, int position) {
        friends.get(position).setFollow(false);
        setRecFriends(friends);
        refreshMoments();
    }

    @Override
    public void blockError(String msg) {
        showToast(msg, 4);
    }

    @Override
    public void blockSuccess(String msg, ImageView imageView) {
        showToast(msg, 4);
        // Reloaded so the blocked user's moments drop out of the feed.
        refreshMoments();
    }

    // The list of blocked users and unblocking belong to the blocked-users screen.
    @Override
    public void getListError(int code, String msg) {
    }

    @Override
    public void getListSuccess(List<CircleUserBean> data) {
    }

    @Override
    public void unBlockError(String msg) {
    }

    @Override
    public void unBlockSuccess(String msg, ImageView imageView) {
    }
}
