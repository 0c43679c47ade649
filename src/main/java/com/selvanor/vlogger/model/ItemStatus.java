package com.selvanor.vlogger.model;

import java.util.Date;

public class ItemStatus {
    private Long timestamp;
    private Date date;
    private boolean pinned;
    private boolean hidden;
    private boolean saved;
    private boolean liked;
    private boolean reported;

    public ItemStatus setDate(Date date) {
        this.date = date;
        return this;
    }

    public ItemStatus setPinned(boolean pinned) {
        this.pinned = pinned;
        return this;
    }

    public Date getDate() {
        return date;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public boolean isSaved() {
        return saved;
    }

    public boolean isLiked() {
        return liked;
    }

    public boolean isPinned() {
        return pinned;
    }

    public boolean isReported() {
        return reported;
    }

    public boolean isHidden() {
        return hidden;
    }
}
