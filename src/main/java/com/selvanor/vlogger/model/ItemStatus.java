/*
 * Carries a date or timestamp with flags that pick a display style; setDate and setShortDate
 * return this so they can be chained.
 */
package com.selvanor.vlogger.model;

import java.util.Date;

public class ItemStatus {
    /**
     * Boxed Long, so getTimestamp returns null rather than 0 when no value was set.
     */
    private Long timestamp;
    private Date date;
    /**
     * Primitive flags default to false.
     */
    private boolean shortDate;
    private boolean dateAndTime;
    private boolean dateAndHour;
    private boolean weekdayAndTime;
    private boolean fromTimestamp;

    public ItemStatus setDate(Date date) {
        this.date = date;
        return this;
    }

    public ItemStatus setShortDate(boolean shortDate) {
        this.shortDate = shortDate;
        return this;
    }

    public Date getDate() {
        return date;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public boolean isDateAndHour() {
        return dateAndHour;
    }

    public boolean isWeekdayAndTime() {
        return weekdayAndTime;
    }

    public boolean isShortDate() {
        return shortDate;
    }

    public boolean isFromTimestamp() {
        return fromTimestamp;
    }

    public boolean isDateAndTime() {
        return dateAndTime;
    }
}
