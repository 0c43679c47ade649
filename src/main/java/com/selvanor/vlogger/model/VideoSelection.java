/*
 * Pairs one database action from AppConstants.DbAction with the NewsObject record it applies to.
 * Both fields start null and are set through chained setters, as in new
 * VideoSelection().setAction(a).setRecord(r).
 */
package com.selvanor.vlogger.model;

import com.selvanor.vlogger.config.AppConstants;

public class VideoSelection {
	
	private AppConstants.DbAction action;
	
	private NewsObject record;

    public AppConstants.DbAction getAction() {
        return action;
    }

    public VideoSelection setAction(AppConstants.DbAction action) {
        this.action = action;
        return this;
    }

    public VideoSelection setRecord(NewsObject record) {
        this.record = record;
        return this;
    }

    public NewsObject getRecord() {
        return record;
    }
}
