package com.selvanor.vlogger.interfaces;

public interface LifecycleCallback
{
    void onStart(String data);
    void onFinish(String data);
}
