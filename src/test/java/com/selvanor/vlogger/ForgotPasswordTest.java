/*
 * Robolectric tests for the ForgotPassword screen, run against the test news server. Through send,
 * each test starts the screen, types an address and clicks the send control, then checks the
 * latest toast and the email field. An empty address is rejected locally. Known and unknown
 * addresses need Host.waitFor to receive the server's answer: a success clears the field and a
 * failure leaves the address in it.
 */
package com.selvanor.vlogger;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.selvanor.vlogger.ActivityUtil.ForgotPassword;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @Rule
    public final TestRule settle = Host.settle();

    @Test
    public void anEmptyEmailShowsItsMessage() {
        // No waitFor is used, because the empty-address toast appears without a server round trip,
        // during the idle that Host.click runs.
        send("");
        assertEquals("Please enter your email", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aKnownEmailShowsTheServersMessageAndClearsTheField() {
        ForgotPassword screen = send("reader@example.com");
        Host.waitFor(() -> "A reset link has been sent to your email".equals(ShadowToast.getTextOfLatestToast()));
        // Checked only after the success toast, since the field is cleared when the server's
        // answer is handled.
        assertEquals("", email(screen).getText().toString());
    }

    @Test
    public void anUnknownEmailShowsTheFailure() {
        ForgotPassword screen = send("nobody@example.com");
        Host.waitFor(() -> "Email not found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("nobody@example.com", email(screen).getText().toString());
    }

    private static ForgotPassword send(String address) {
        ForgotPassword screen = Host.start(ForgotPassword.class, new Intent());
        email(screen).setText(address);
        Host.click(screen.findViewById(R.id.txt_forgot));
        return screen;
    }

    private static EditText email(ForgotPassword screen) {
        return (EditText) screen.findViewById(R.id.edit_email);
    }
}
