// Stand-in for the AppCompat library's AppCompatActivity: the app's activities only need the support-v4 FragmentActivity under it.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * Unlike the library class, this one has no support action bar methods.
 */
public class AppCompatActivity extends FragmentActivity {
}
