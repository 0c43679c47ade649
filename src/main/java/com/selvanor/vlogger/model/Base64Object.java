/*
 * Holds a bitmap plus encode and decode flags, all set once in the constructor and read through
 * getters, with no setters.
 */
package com.selvanor.vlogger.model;

import android.graphics.Bitmap;

public class Base64Object {
    private boolean isEncode;
    private boolean isDecode;
    private String text;
    private Bitmap bitmap;

    public Base64Object(boolean isEncode, boolean isDecode, Bitmap bitmap) {
        this.isEncode = isEncode;
        this.isDecode = isDecode;
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getText() {
        return text;
    }

    public boolean isDecode() {
        return isDecode;
    }

    public boolean isEncode() {
        return isEncode;
    }

    /**
     * Prints text, both flags and the bitmap's own toString, showing "null" for any field not set.
     */
    @Override
    public String toString() {
        return "Base64Object{" +
                "text='" + text + '\'' +
                ", isEncode=" + isEncode +
                ", isDecode=" + isDecode +
                ", bitmap=" + bitmap +
                '}';
    }
}
