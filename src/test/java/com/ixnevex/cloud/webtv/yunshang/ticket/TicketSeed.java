/*
 * Builds the JSON seeds that PortalServer starts from by joining strings: one user, two fixed
 * banners, activities and orders. It also holds the steps the ticket tests share: a local login,
 * laying a RecyclerView out to read its rows, reading a TextView's text, and finding the latest
 * showing dialog. Values are inserted without escaping, so arguments must not contain quotes.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;

import org.robolectric.shadows.ShadowDialog;

/**
 * Small seeds for the ticket tests, and the steps they share.
 */
public class TicketSeed {

    /**
     * The seeded user and the login below share this username, so orders made with it belong to
     * the logged-in user.
     */
    static final String USER = "13800000000";
    /** Ticket start, ticket end, show start, show end. */
    static final String[] BEGIN = {"2020-01-01 10:00:00", "2099-01-01 10:00:00", "2099-02-01 19:00:00", "2099-02-01 21:00:00"};
    /**
     * The other sets, read against the current clock: NOSTART has sales ahead, TICKET_END has
     * sales closed with the show ahead, and ACTIVITY_END has the show over as well.
     */
    static final String[] NOSTART = {"2099-01-01 10:00:00", "2099-01-02 10:00:00", "2099-02-01 19:00:00", "2099-02-01 21:00:00"};
    static final String[] TICKET_END = {"2020-01-01 10:00:00", "2020-01-02 10:00:00", "2099-02-01 19:00:00", "2099-02-01 21:00:00"};
    static final String[] ACTIVITY_END = {"2020-01-01 10:00:00", "2020-01-02 10:00:00", "2020-02-01 19:00:00", "2020-02-01 21:00:00"};

    /**
     * realName adds a real name, id number and address to the user. The activities and orders
     * strings go raw inside their arrays, so an empty string gives an empty array.
     */
    static String seed(boolean realName, String activities, String orders) {
        return "{\"users\":[{\"username\":\"" + USER + "\",\"nickName\":\"小明\",\"sex\":\"M\""
                + (realName ? ",\"realname\":\"王小明\",\"idcard\":\"110105194912310021\",\"address\":\"城关镇\"" : "")
                + "}],\"ticketBanner\":[{\"image\":\"http://img.example/b1.png\"},{\"image\":\"http://img.example/b2.png\"}],"
                + "\"ticketActivities\":[" + activities + "],\"ticketOrders\":[" + orders + "]}";
    }

    /**
     * Name, hall and detail are all derived from id; extra is appended raw after sumTicket, so it
     * must be empty or start with a comma.
     */
    static String act(int id, String[] times, int sum, String extra) {
        return "{\"id\":" + id + ",\"name\":\"活动" + id + "\",\"address\":\"文化馆" + id + "号厅\",\"detail\":\"简介" + id
                + "\",\"ticketStart\":\"" + times[0] + "\",\"ticketEnd\":\"" + times[1] + "\",\"startTime\":\"" + times[2]
                + "\",\"endTime\":\"" + times[3] + "\",\"sumTicket\":" + sum + extra + "}";
    }

    /** An order of the seats numbered seats (their ids too). */
    static String order(String username, String num, int activityId, String status, String updateTime, int... seats) {
        // Each seat becomes a ticket whose id and seat both equal the number and whose name is row
        // 1 plus that seat, so order(..., 2, 3) gives "1排2座" and "1排3座".
        StringBuilder tickets = new StringBuilder();
        for (int seat : seats) {
            tickets.append(tickets.length() > 0 ? "," : "").append("{\"id\":").append(seat).append(",\"seat\":").append(seat)
                    .append(",\"name\":\"1排").append(seat).append("座\"}");
        }
        return "{\"num\":\"" + num + "\",\"username\":\"" + username + "\",\"activityId\":" + activityId + ",\"qrcode\":\"ticket:" + num
                + "\",\"orderStatus\":\"" + status + "\",\"updateTime\":\"" + updateTime + "\",\"tickets\":[" + tickets + "]}";
    }

    /**
     * Sets the logged-in user locally, without a request to the server.
     */
    static void login() {
        LoginUtils.setloginSuccess(new Gson().fromJson("{\"username\":\"" + USER + "\",\"nickName\":\"小明\",\"sex\":\"M\"}", UserInfoBean.class), "accountLogin");
    }

    /** Row i of the list, laid out as the screen shows it. */
    static View row(RecyclerView list, int i) {
        // Lays the list out 480 by 8000 pixels so a whole page of rows becomes children;
        // getChildAt then matches adapter positions because nothing is scrolled.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list.getChildAt(i);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The dialog shown last when it holds the view id, else null. */
    static Dialog dialogWith(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog was shown, the latest one is dismissed, or it lacks the id,
        // so Portal.await can poll it.
        return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null ? dialog : null;
    }
}
