// Stand-in for an SDK's start-up hook: there is nothing to start.
package lib.startup;

import android.content.Context;

public final class StartupInitializer {
    public static void initialize(Context context) {
    }
}
