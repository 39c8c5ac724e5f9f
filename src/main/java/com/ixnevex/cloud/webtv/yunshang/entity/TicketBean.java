/*
 * A read-only record of one ticket order that nests one TicketsBean per seat. Its top-level
 * values, dates and status included, are all strings kept as received.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * An order of tickets: its number, the activity, the QR code and its seats. orderStatus is VALID,
 * EXPIRE, USED or REFUND; updateTime keys the paging of my tickets.
 */
public class TicketBean implements Serializable {

    private String num;
    private String activityName;
    private String activityDate;
    private String activityAddress;
    private String qrcode;
    /**
     * Compare with equals, for example "USED".equals(getOrderStatus()), which returns false rather
     * than throwing when the status is null.
     */
    private String orderStatus;
    /**
     * Kept as text; pass it on unchanged when it serves as the paging key.
     */
    private String updateTime;
    private List<TicketsBean> tickets;

    public String getNum() {
        return num;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityDate() {
        return activityDate;
    }

    public String getActivityAddress() {
        return activityAddress;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public List<TicketsBean> getTickets() {
        return tickets;
    }

    /** One seat of the order. */
    public static class TicketsBean implements Serializable {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
