/*
 * Launches the app through Host and checks that MyApplication is the application and that Splash
 * opens first. It then advances the clock by ten seconds and expects the splash to finish and
 * OnBoarding to follow.
 */
package com.selvanor.vlogger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.selvanor.vlogger.ActivityUtil.OnBoarding;
import com.selvanor.vlogger.ActivityUtil.Splash;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public final TestRule settle = Host.settle();

    @Test
    public void firstLaunchOpensOnBoardingAfterTheSplash() throws Exception {
        Activity splash = Host.launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertEquals(Splash.class, splash.getClass());

        // The splash must have moved on within these ten seconds for the checks below to pass.
        Host.passTime(Duration.ofSeconds(10));
        assertTrue(splash.isFinishing());
        assertEquals(OnBoarding.class, Host.follow(splash).getClass());
    }
}
