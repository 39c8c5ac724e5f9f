/*
 * Test helpers that build PortalServer store JSON by string concatenation and read views out of
 * screens. seed wraps post strings into a store with two topics. post writes one post's JSON.
 * scoopEntry finds the home's scoop tab by its label. row binds a fresh holder at any adapter
 * position, so rows off screen can be read too.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;

/**
 * Small stores for the scoop tests, and a look at one row of a list.
 */
public class ScoopSeed {

    /** Topics 1 交通 and 2 民生, and the given posts. */
    public static String seed(String... posts) {
        // Posts are joined by commas. With none, scoopPosts is an empty array. menus and home are
        // present but empty.
        return "{\"menus\":[],\"home\":{},\"scoopPlates\":[{\"id\":1,\"name\":\"交通\"},{\"id\":2,\"name\":\"民生\"}],"
                + "\"scoopPosts\":[" + String.join(",", posts) + "]}";
    }

    /** Post "爆料ID" of topic 1 or 2, by owner, public (0) or private (1); extra adds fields of the post. */
    public static String post(int id, int plate, String owner, int isPrivate, String extra) {
        // Nothing is escaped, so owner and extra go in raw. extra lands right after the followers
        // array and must start with a comma, while an empty string adds nothing. Any plate other
        // than 1 is named 民生.
        return "{\"brokeNews\":{\"id\":" + id + ",\"title\":\"爆料" + id + "\",\"content\":\"内容" + id + "\",\"author\":\"作者" + id
                + "\",\"isAnonymous\":1,\"publishtime\":\"2024-05-01 10:00:00\",\"type\":0,\"status\":21},\"brokePlate\":{\"id\":" + plate
                + ",\"name\":\"" + (plate == 1 ? "交通" : "民生") + "\"},\"images\":[],\"trackRecords\":[],\"userName\":\"" + owner
                + "\",\"isPrivate\":" + isPrivate + ",\"followers\":[]" + extra + "}";
    }

    /** The home's pages bar entry of the scoop page. */
    public static View scoopEntry(View home) {
        LinearLayout bar = home.findViewById(R.id.pages_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            // Every bar child is cast to TextView, so a child of another type throws
            // ClassCastException. Without a match, null is returned.
            if ("爆料".equals(((TextView) bar.getChildAt(i)).getText().toString())) {
                return bar.getChildAt(i);
            }
        }
        return null;
    }

    /** The row at an adapter position, bound as the list shows it. */
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Using the position's own view type makes header rows bind with their own layout. The
        // holder is new and never attached to the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
