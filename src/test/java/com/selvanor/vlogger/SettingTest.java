/*
 * Checks the settings tab of the main activity. The profile row leads to onboarding with no login
 * and to the profile after logging in. The share row sends the app's store link as plain text, and
 * the menu button in the content area shows the drawer.
 */
package com.selvanor.vlogger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.selvanor.vlogger.ActivityUtil.BaseActivity;
import com.selvanor.vlogger.ActivityUtil.Login;
import com.selvanor.vlogger.ActivityUtil.OnBoarding;
import com.selvanor.vlogger.ActivityUtil.Profile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Rule
    public final TestRule settle = Host.settle();

    @Test
    public void theProfileRowOpensTheProfileOnlyWithALogin() {
        // settings clicks the settings tab first, so the rows looked up below are on screen.
        BaseActivity main = settings(Host.start(BaseActivity.class, new Intent()));
        Host.click(main.findViewById(R.id.layout_profile));
        assertEquals(OnBoarding.class, Host.follow(main).getClass());

        // After logging in, following the login screen gives back a main activity, which is then
        // switched to settings again.
        Login login = Host.logIn();
        BaseActivity loggedIn = settings((BaseActivity) Host.follow(login));
        Host.click(loggedIn.findViewById(R.id.layout_profile));
        assertEquals(Profile.class, Host.follow(loggedIn).getClass());
    }

    @Test
    public void theShareRowSharesTheAppAndTheMenuOpensTheDrawer() {
        BaseActivity main = settings(Host.start(BaseActivity.class, new Intent()));
        Host.click(main.findViewById(R.id.layout_share));
        // Robolectric records the share intent instead of starting it, so its action, type and
        // text can be read here.
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text is the failure message, so a wrong link is shown in full.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT),
                share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.selvanor.vlogger"));

        View drawer = main.findViewById(R.id.list_drawer);
        assertFalse(drawer.isShown());
        // The menu button is looked up inside fragment_content, so the one in that container is
        // clicked.
        Host.click(main.findViewById(R.id.fragment_content).findViewById(R.id.image_menu));
        assertTrue(drawer.isShown());
    }

    /**
     * The same activity is returned so a start call can be wrapped in it.
     */
    private static BaseActivity settings(BaseActivity main) {
        Host.click(main.findViewById(R.id.layout_setting));
        return main;
    }
}
