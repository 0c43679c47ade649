package com.selvanor.vlogger.model;

public class KeyedLabel {
    private String label;
    private String key;
    private int count;

    public KeyedLabel() {

    }

    public KeyedLabel(String key, String label, int count) {
        this.key = key;
        this.label = label;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public KeyedLabel setCount(int count) {
        this.count = count;
        return this;
    }

    public KeyedLabel setLabel(String label) {
        this.label = label;
        return this;
    }

    public KeyedLabel setKey(String key) {
        this.key = key;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public String getKey() {
        return key;
    }
}
