/*
 * A read-only activity record used by both the lists and the detail, with all times kept as
 * unparsed strings.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A ticket activity as the lists and the detail show it. status is TICKET_NOSTART, TICKET_BEGIN,
 * TICKET_END or ACTIVITY_END; sumTicket is the total, empty the tickets left; grabbed true means
 * the user may still grab (has no ticket of it), relation that a related show already seen bars it.
 */
public class TicketListBean implements Serializable {

    private int id;
    private String name;
    private String cover;
    /**
     * Compare status against the four names with equals, because == compares references.
     */
    private String status;
    private String ticketStart;
    private String ticketEnd;
    private String startTime;
    private String endTime;
    private String address;
    private String detail;
    /**
     * With sumTicket 100 and empty 30, 70 tickets are taken; both are ints that read 0 when
     * absent.
     */
    private int sumTicket;
    private int empty;
    /**
     * percent is stored as sent; this class does not compute it from sumTicket and empty.
     */
    private int percent;
    /**
     * Booleans default to false, so a missing grabbed reads as already holding a ticket and a
     * missing relation reads as not barred.
     */
    private boolean grabbed;
    private boolean relation;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getStatus() {
        return status;
    }

    public String getTicketStart() {
        return ticketStart;
    }

    public String getTicketEnd() {
        return ticketEnd;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getAddress() {
        return address;
    }

    public String getDetail() {
        return detail;
    }

    public int getSumTicket() {
        return sumTicket;
    }

    public int getEmpty() {
        return empty;
    }

    public int getPercent() {
        return percent;
    }

    public boolean isGrabbed() {
        return grabbed;
    }

    public boolean isRelation() {
        return relation;
    }
}
