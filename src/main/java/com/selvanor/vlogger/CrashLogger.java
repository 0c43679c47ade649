/*
 * Handles uncaught exceptions by printing the stack trace and nothing more.
 */
package com.selvanor.vlogger;

class CrashLogger implements Thread.UncaughtExceptionHandler {
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        ex.printStackTrace();
    }
}
