package com.selvanor.vlogger.model;

import com.selvanor.vlogger.config.AppConstants;

public class VideoSelection {
	
	private AppConstants.DbAction mediaItem;
	
	private NewsObject video;

    public AppConstants.DbAction getMediaItem() {
        return mediaItem;
    }

    public VideoSelection setMediaItem(AppConstants.DbAction mediaItem) {
        this.mediaItem = mediaItem;
        return this;
    }

    public VideoSelection setVideo(NewsObject video) {
        this.video = video;
        return this;
    }

    public NewsObject getVideo() {
        return video;
    }
}
