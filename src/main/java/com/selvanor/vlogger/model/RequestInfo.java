/*
 * Bundles the settings of one request: a screen type, a body string, a Listener and a Refreshable,
 * all fixed by the constructor, plus a progress flag, which is the only value that can change
 * afterwards.
 */
package com.selvanor.vlogger.model;

import com.selvanor.vlogger.config.AppConstants;
import com.selvanor.vlogger.interfaces.Listener;
import com.selvanor.vlogger.interfaces.Refreshable;

public class RequestInfo {
	
	/**
	 * The only constructor assigns contentType, so this NULL default is replaced by whatever the
	 * constructor receives, null included.
	 */
	AppConstants.ScreenType contentType = AppConstants.ScreenType.NULL;
	/**
	 * Starts as true, so progress is shown unless setShowProgress(false) is called; that setter
	 * returns this for chaining.
	 */
	boolean showProgress = true;
	String body;
	Listener listener;
	Refreshable offlineHandler;
	
	public RequestInfo(AppConstants.ScreenType contentType, String body, Listener listener, Refreshable offlineHandler) {
		this.contentType = contentType;
		this.body = body;
		this.listener = listener;
		this.offlineHandler = offlineHandler;
	
	}
	
	
	public Listener getListener() {
		return listener;
	}
	
	
	public RequestInfo setShowProgress(boolean showProgress) {
		this.showProgress = showProgress;
	
		return this;
	}
	
	
	public Refreshable getOfflineHandler() {
		return offlineHandler;
	}
	
	public String getBody() {
		return body;
	}
	
	public AppConstants.ScreenType getContentType() {
		return contentType;
	}
	public boolean isShowProgress() {
		return showProgress;
		}
	}
