/*
 * Drives the launch screen under Robolectric and checks which activity it starts once its delay
 * has run out. It starts the main screen when a login is stored or the onboarding was skipped, and
 * the onboarding otherwise. splashTarget launches the splash through Host, moves the clock ten
 * seconds and follows the started intent to the activity it created. The permission test calls
 * onRequestPermissionsResult itself with each mix of denied and granted answers and reads the
 * latest toast. The last test destroys the splash before its delay to show that the delayed start
 * never happens.
 */
package com.selvanor.vlogger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.selvanor.vlogger.ActivityUtil.BaseActivity;
import com.selvanor.vlogger.ActivityUtil.OnBoarding;
import com.selvanor.vlogger.ActivityUtil.Splash;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/** The screen the app opens on after the splash, by what is stored; StartTest covers the first launch. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * JUnit applies the rule that Host.settle() gives around each test method in this class.
     */
    @Rule
    public final TestRule settle = Host.settle();

    @Test
    public void withAStoredLoginTheSplashOpensTheMainScreen() throws Exception {
        // The login has to be stored before splashTarget launches the splash, because the splash
        // picks its target from stored state.
        Host.logIn();
        assertEquals(BaseActivity.class, splashTarget());
    }

    @Test
    public void afterSkipOnTheOnboardingTheNextStartOpensTheMainScreen() throws Exception {
        // Nothing is stored yet, so the first launch goes to the onboarding; this proves the later
        // result comes from the skip and not from earlier state.
        assertEquals(OnBoarding.class, splashTarget());
        OnBoarding onBoarding = Host.start(OnBoarding.class, new Intent());
        Host.click(onBoarding.findViewById(R.id.txt_skip));
        assertEquals(BaseActivity.class, Host.follow(onBoarding).getClass());
        // A second splash launch now lands on BaseActivity, which shows that the skip was stored.
        assertEquals(BaseActivity.class, splashTarget());
    }

    @Test
    public void deniedPermissionsShowTheirMessageAndTheAppGoesOn() {
        ShadowApplication app = shadowOf(Host.app());
        // Both permissions are denied before setup, so the splash asks for them.
        app.denyPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // The code and permission array of the request are reused below, so the three simulated
        // answers match what the splash asked for.
        PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        Host.passTime(Duration.ofSeconds(10));
        // After the delay the first start is the system permission request, and the null that
        // follows shows that nothing else was started while the request was pending.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The result arrays follow requestedPermissions, camera first and storage second, as the
        // toast checked in each case shows.
        int denied = PackageManager.PERMISSION_DENIED, granted = PackageManager.PERMISSION_GRANTED;
        // With both denied, the latest toast is the camera message, and the splash still goes on
        // to OnBoarding.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{denied, denied});
        assertEquals("Camera permission is needed to take a profile picture", ShadowToast.getTextOfLatestToast());
        assertEquals(OnBoarding.class.getName(), opened(splash));

        app.grantPermissions(Manifest.permission.CAMERA);
        // With camera granted and storage denied, the latest toast is the storage message.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{granted, denied});
        assertEquals("Storage permission is needed to choose a picture", ShadowToast.getTextOfLatestToast());
        assertEquals(OnBoarding.class.getName(), opened(splash));

        // The reset makes the null check below mean that no toast was shown, not that an older one
        // was cleared.
        ShadowToast.reset();
        app.grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{granted, granted});
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(OnBoarding.class.getName(), opened(splash));
    }

    @Test
    public void aSplashLeftBeforeItsDelayOpensNothing() {
        Host.app();
        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
        // The activity is taken all the way to destroyed before the clock moves, so any start
        // still pending must be dropped for the null check to hold.
        splash.pause().stop().destroy();
        Host.passTime(Duration.ofSeconds(10));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    /**
     * This pops the next started intent and reads its class name; it throws if nothing was
     * started, so it is used only where a start is expected.
     */
    private static String opened(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Ten seconds on the clock is what these tests allow for the splash delay, and then the
     * started intent is turned into the activity it created.
     */
    private static Class<?> splashTarget() throws Exception {
        Activity splash = Host.launch();
        Host.passTime(Duration.ofSeconds(10));
        return Host.follow(splash).getClass();
    }
}
