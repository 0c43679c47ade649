/*
 * Callbacks for opening a video or a YouTube item, each given one string.
 */
package com.selvanor.vlogger.interfaces;

public interface LifecycleCallback
{
    void openVideo(String data);
    void openYoutube(String data);
}
