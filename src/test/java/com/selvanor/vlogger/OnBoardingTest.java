/*
 * Checks that the onboarding pager has three pages with their titles, that exactly one indicator
 * dot is selected and it follows the current page, and that the login and sign-up links start
 * their screens.
 */
package com.selvanor.vlogger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.selvanor.vlogger.ActivityUtil.Login;
import com.selvanor.vlogger.ActivityUtil.OnBoarding;
import com.selvanor.vlogger.ActivityUtil.SignUp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnBoardingTest {

    @Rule
    public final TestRule settle = Host.settle();

    @Test
    public void threePagesWithTheIndicatorFollowingThePager() {
        OnBoarding screen = Host.start(OnBoarding.class, new Intent());
        ViewPager pager = (ViewPager) screen.findViewById(R.id.view_pager_boarding);
        ViewGroup indicator = (ViewGroup) screen.findViewById(R.id.flexibleIndicator);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, indicator.getChildCount());
        String[] titles = {"Latest News", "Exclusive Interviews", "Live Talk Shows"};
        for (int page = 0; page < 3; page++) {
            // The page is set without smooth scrolling and the looper is idled, so the indicator
            // has caught up before the dots are read.
            pager.setCurrentItem(page, false);
            Host.idle();
            assertTrue(Host.texts(pager).contains(titles[page]));
            for (int dot = 0; dot < 3; dot++) {
                // Only the dot at the page index is selected; for page 1 the expected states are
                // false, true, false.
                assertEquals(dot == page, indicator.getChildAt(dot).isSelected());
            }
        }
        // This text is checked after the loop, while the last page is current.
        assertTrue(Host.texts(pager).contains("Follow live streams and talk shows wherever you are."));
    }

    @Test
    public void loginAndSignUpOpenTheirScreens() {
        OnBoarding screen = Host.start(OnBoarding.class, new Intent());
        // Both links are tapped on the same onboarding screen; Host.follow gives the activity made
        // from each started intent.
        Host.click(screen.findViewById(R.id.txt_login));
        assertEquals(Login.class, Host.follow(screen).getClass());
        Host.click(screen.findViewById(R.id.txt_sign_up));
        assertEquals(SignUp.class, Host.follow(screen).getClass());
    }
}
