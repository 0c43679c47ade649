// Stand-in for Audience Network's NativeAdListener (shrunk m): a(ad) loaded, a(ad, error) failed; b, c and d are its other callbacks (clicked, impression logged, media downloaded).
package com.facebook.ads;

public interface m {
    void a(a_2 ad);

    void a(a_2 ad, c_2 error);

    void b(a_2 ad);

    void c(a_2 ad);

    void d(a_2 ad);
}
