/*
 * Immutable pair of a date string and a time string, set once in the constructor and read through
 * getters.
 */
package com.selvanor.vlogger.model;

public class DateInfo {
    private String date;
    private String time;

    public DateInfo(String date, String time) {
        this.date = date;
        this.time = time;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }
}
