// Stand-in for Audience Network's AdSettings (shrunk e): a(ids) registers test devices, which the stand-in ads need not know.
package com.facebook.ads;

import java.util.List;

public final class e_2 {
    public static void a(List<String> testDeviceIds) {
    }
}
