// Stand-in for the MultiDex support library: the app is built as one dex, so there is nothing to install.
package android.support.multidex;

import android.content.Context;

public final class MultiDex {
    /**
     * Empty here; the library loads secondary dex files on runtimes without native multidex.
     */
    public static void install(Context context) {
    }
}
