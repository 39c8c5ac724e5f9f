/*
 * Shared helpers for the user-area tests. They build user seed JSON with a fixed hashed password
 * and set a logged-in user locally. They also click and then drain the main looper, open the home
 * on its user centre tab, and read a list row's text by binding a fresh view holder. Seed values
 * are joined without escaping, so they must not contain quotes.
 */
package com.ixnevex.cloud.webtv.yunshang.user;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.Md5Builder;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * The user area's test helpers: seeds, a logged-in user, clicks, the user centre page.
 */
public class Users {

    /**
     * Every seeded user gets the hash of the same password, which LoginActivityTest types in plain
     * form.
     */
    public static final String PASSWORD_MD5 = Md5Builder.encode("123456");

    /** A seed user: phone, nickname, invite code, inviter ("" for none). */
    public static String user(String phone, String nickName, String code, String inviter) {
        // The phone fills both username and telphone, and an empty inviter means none.
        return "{\"username\":\"" + phone + "\",\"password\":\"" + PASSWORD_MD5 + "\",\"nickName\":\"" + nickName
                + "\",\"code\":\"" + code + "\",\"telphone\":\"" + phone + "\",\"inviter\":\"" + inviter + "\"}";
    }

    public static void login(String phone, String nickName, String code) {
        // Sets the logged-in user locally, without the server or a password.
        LoginUtils.setloginSuccess(new Gson().fromJson("{\"username\":\"" + phone + "\",\"nickName\":\"" + nickName
                + "\",\"code\":\"" + code + "\"}", UserInfoBean.class), "accountLogin");
    }

    /** Clicks as a user does: ButterKnife takes the next click only after the looper ran. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The home with its user centre page shown. */
    public static HomeActivity userCentre() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // Child 1 of pages_bar is the tab that shows the user centre page.
        click(((LinearLayout) home.findViewById(R.id.pages_bar)).getChildAt(1));
        return home;
    }

    /** The text a list row shows in the view with that id. */
    public static String rowText(RecyclerView list, int row, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A new holder is created and bound rather than reading the list's children, so any
        // position can be read without layout; the holder is never attached to the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(row));
        adapter.bindViewHolder(holder, row);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }
}
