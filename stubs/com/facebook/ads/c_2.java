// Stand-in for Audience Network's AdError (shrunk c): b() is its message. The stand-in ads never fail, so none is made.
package com.facebook.ads;

public class c_2 {
    /**
     * A fixed message here; the library gives each error's own message.
     */
    public String b() {
        return "No fill";
    }
}
