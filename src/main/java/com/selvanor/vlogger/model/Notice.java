/*
 * Holds one message string; setMessage stores it and returns this for chaining.
 */
package com.selvanor.vlogger.model;

public class Notice {
    private String message;

    public Notice setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public Notice withLabel(String message) {
        return this;
    }

    public Notice withHint(String hint) {
        return this;
    }
}
