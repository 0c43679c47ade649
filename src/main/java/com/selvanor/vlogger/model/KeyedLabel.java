/*
 * Bundles a title, a tagline and an int image resource value; setters return this so a label can
 * be built in one chained expression.
 */
package com.selvanor.vlogger.model;

public class KeyedLabel {
    private String tagline;
    private String title;
    private int imageResource;

    /**
     * Leaves both strings null and imageResource 0 until setters run.
     */
    public KeyedLabel() {

    }

    /**
     * Arguments come as title, tagline, image, unlike the field order above.
     */
    public KeyedLabel(String title, String tagline, int imageResource) {
        this.title = title;
        this.tagline = tagline;
        this.imageResource = imageResource;
    }

    public int getImageResource() {
        return imageResource;
    }

    public KeyedLabel setImageResource(int imageResource) {
        this.imageResource = imageResource;
        return this;
    }

    public KeyedLabel setTagline(String tagline) {
        this.tagline = tagline;
        return this;
    }

    public KeyedLabel setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTagline() {
        return tagline;
    }

    public String getTitle() {
        return title;
    }
}
