// Stand-in for Audience Network's shrunk page details (i): a() the page name, b() its icon URL, d() its description; empty, as the stand-in serves no ad.
package com.facebook.ads.r.c.f;

public class i {
    public String a() {
        return "";
    }

    public String b() {
        return "";
    }

    public String d() {
        return "";
    }
}
