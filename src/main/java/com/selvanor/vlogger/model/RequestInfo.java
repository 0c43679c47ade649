package com.selvanor.vlogger.model;

import com.selvanor.vlogger.config.AppConstants;
import com.selvanor.vlogger.interfaces.Listener;
import com.selvanor.vlogger.interfaces.Refreshable;

public class RequestInfo {
	
	AppConstants.ScreenType contentType = AppConstants.ScreenType.NULL;
	boolean enabled = true;
	String title;
	Listener listener;
	Refreshable resultHandler;
	
	public RequestInfo(AppConstants.ScreenType contentType, String title, Listener listener, Refreshable resultHandler) {
		this.contentType = contentType;
		this.title = title;
		this.listener = listener;
		this.resultHandler = resultHandler;
	
	}
	
	
	public Listener getListener() {
		return listener;
	}
	
	
	public RequestInfo setEnabled(boolean enabled) {
		this.enabled = enabled;
	
		return this;
	}
	
	
	public Refreshable getResultHandler() {
		return resultHandler;
	}
	
	public String getTitle() {
		return title;
	}
	
	public AppConstants.ScreenType getContentType() {
		return contentType;
	}
	public boolean isEnabled() {
		return enabled;
		}
	}
