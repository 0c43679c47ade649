/*
 * Fills in the login form and checks what happens next. Empty fields show their toasts, a wrong
 * password shows the server's message, and a good login stores the user and the login flag in
 * AppDataStore and starts BaseActivity. The private login helper starts a fresh Login screen,
 * fills in email and password, sets the remember box and taps login. Server answers come later, so
 * tests wait on a toast or on isFinishing before they assert anything. loginState reads the stored
 * login flag back through loadSettings with fetchLogin set.
 */
package com.selvanor.vlogger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.selvanor.vlogger.ActivityUtil.BaseActivity;
import com.selvanor.vlogger.ActivityUtil.ForgotPassword;
import com.selvanor.vlogger.ActivityUtil.Login;
import com.selvanor.vlogger.ActivityUtil.SignUp;
import com.selvanor.vlogger.data.AppDataStore;
import com.selvanor.vlogger.model.FlagOptions;
import com.selvanor.vlogger.model.SharedPrefObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public final TestRule settle = Host.settle();

    @Test
    public void anEmptyEmailOrPasswordShowsItsMessage() {
        // The email is empty, so the email check fires first; the password is then cleared and the
        // email filled in to reach the second check.
        Login screen = login("", "reader123", false);
        assertEquals("Please enter your email", ShadowToast.getTextOfLatestToast());
        text(screen, R.id.edit_email).setText("reader@example.com");
        text(screen, R.id.edit_password).setText("");
        Host.click(screen.findViewById(R.id.txt_login));
        assertEquals("Please enter your password", ShadowToast.getTextOfLatestToast());
        // Neither failed check starts any activity.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        Login screen = login("reader@example.com", "guess", false);
        // The text comes from the server's answer, so the test waits until that exact toast is the
        // latest.
        Host.waitFor(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected login leaves the screen open and the stored login flag false.
        assertFalse(screen.isFinishing());
        assertFalse(loginState(screen));
    }

    @Test
    public void aGoodLoginStoresTheUserAndTheLoginAndOpensTheMainScreen() {
        Login screen = login("reader@example.com", "reader123", false);
        // A successful login finishes the Login screen, so waiting on that marks the answer as
        // handled.
        Host.waitFor(screen::isFinishing);
        assertEquals(BaseActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // FlagOptions(true) loads the stored user fields; the expected values are the test
        // server's record for this account.
        SharedPrefObject user = new AppDataStore(screen).loadSettings(new FlagOptions(true));
        assertEquals("1", user.getUserId());
        assertEquals("Ada", user.getFirstName());
        assertEquals("Reader", user.getLastName());
        assertEquals("reader@example.com", user.getEmail());
        // The stored picture is the full address: picturesUrl followed by the file name the server
        // gives, here user.png.
        assertEquals(Host.server().picturesUrl() + "user.png", user.getPicture());
        assertTrue(loginState(screen));
    }

    @Test
    public void rememberMeFillsTheFieldsOnTheNextVisitUntilItIsUnticked() {
        // With remember ticked, the next Login screen starts with the box ticked and both fields
        // filled.
        login("reader@example.com", "reader123", true);
        Login next = Host.start(Login.class, new Intent());
        assertTrue(((CheckBox) next.findViewById(R.id.checkbox_remember)).isChecked());
        assertEquals("reader@example.com", text(next, R.id.edit_email).getText().toString());
        assertEquals("reader123", text(next, R.id.edit_password).getText().toString());

        // The third screen starts without waiting for the server, so the assertions below need the
        // remembered values to be dropped as soon as login is tapped with the box unticked.
        Host.click(next.findViewById(R.id.checkbox_remember));
        Host.click(next.findViewById(R.id.txt_login));
        Login third = Host.start(Login.class, new Intent());
        assertFalse(((CheckBox) third.findViewById(R.id.checkbox_remember)).isChecked());
        assertEquals("", text(third, R.id.edit_email).getText().toString());
    }

    @Test
    public void theLinksOpenForgotPasswordAndSignUp() {
        Login screen = Host.start(Login.class, new Intent());
        // Both links are tapped on the same Login screen; Host.follow gives the activity made from
        // the next started intent.
        Host.click(screen.findViewById(R.id.txt_forgot));
        assertEquals(ForgotPassword.class, Host.follow(screen).getClass());
        Host.click(screen.findViewById(R.id.txt_sign_up));
        assertEquals(SignUp.class, Host.follow(screen).getClass());
    }

    /**
     * This starts a new Login each time, so a remembered email and password are overwritten by the
     * arguments before the tap.
     */
    private static Login login(String email, String password, boolean remember) {
        Login screen = Host.start(Login.class, new Intent());
        text(screen, R.id.edit_email).setText(email);
        text(screen, R.id.edit_password).setText(password);
        ((CheckBox) screen.findViewById(R.id.checkbox_remember)).setChecked(remember);
        Host.click(screen.findViewById(R.id.txt_login));
        return screen;
    }

    /**
     * This loads only the login flag, so it is true after a successful login and false after a
     * rejected one.
     */
    private static boolean loginState(Login screen) {
        return new AppDataStore(screen).loadSettings(new FlagOptions().setFetchLogin(true)).isUserLogin();
    }

    private static EditText text(Login screen, int id) {
        return (EditText) screen.findViewById(id);
    }
}
