/*
 * Holds two strings fixed by the constructor; with no setters, a Pair cannot change after
 * creation.
 */
package com.selvanor.vlogger.model;

public class Pair {
    private String first;
    private String second;

    public Pair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
