// Stand-in for Audience Network's shrunk end-card details (k): the page, texts, colours and call to action the end card shows; empty, as the stand-in serves no ad.
package com.facebook.ads.r.c.f;

import android.graphics.Color;

public class k {
    /** The advertiser's page (b() its icon URL). */
    public i a() {
        return new i();
    }

    /** The title a() and body b(). */
    public Part b() {
        return new Part();
    }

    /** The colours: a() the text colour. */
    public Colors d() {
        return new Colors();
    }

    /** The creative: i().c() its call to action. */
    public Part e() {
        return new Part();
    }

    public static class Part {
        public String a() {
            return "";
        }

        public String b() {
            return "";
        }

        public String c() {
            return "";
        }

        public Part i() {
            return this;
        }
    }

    public static class Colors {
        public int a() {
            return Color.WHITE;
        }
    }
}
