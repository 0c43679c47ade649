package com.selvanor.vlogger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.selvanor.vlogger.ActivityUtil.Login;
import com.selvanor.vlogger.data.AppDataStore;
import com.selvanor.vlogger.model.FlagOptions;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A failure answer of the server reaches the user as a toast with the server's own message. */
@RunWith(RobolectricTestRunner.class)
public class ServerMessageTest {

    @Rule
    public final TestRule settle = Host.settle();

    @Test
    public void aWrongPasswordOnLoginShowsTheServersMessage() {
        Login login = Host.start(Login.class, new Intent());
        ((EditText) login.findViewById(R.id.edit_email)).setText("reader@example.com");
        ((EditText) login.findViewById(R.id.edit_password)).setText("not-the-password");
        Host.click(login.findViewById(R.id.txt_login));

        Host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(new AppDataStore(login).loadSettings(new FlagOptions(false, true)).isUserLogin());
    }
}
