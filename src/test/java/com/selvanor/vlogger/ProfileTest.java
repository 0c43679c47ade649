/*
 * Checks the profile screen against the stored user. It shows the logged-in user's fields, sends
 * edited names and phone to the server and stores the answer, and takes a new picture from a
 * camera result. Tests that edit a profile first register a new account through signUp, with an
 * email made from System.nanoTime so that each call uses an address not used before. signUp waits
 * for the sign-up screen to finish before Profile starts, so that Profile can read what was
 * stored. Server answers are awaited through their toast before stored settings are read.
 */
package com.selvanor.vlogger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.EditText;

import com.selvanor.vlogger.ActivityUtil.Login;
import com.selvanor.vlogger.ActivityUtil.Profile;
import com.selvanor.vlogger.ActivityUtil.SignUp;
import com.selvanor.vlogger.data.AppDataStore;
import com.selvanor.vlogger.model.FlagOptions;
import com.selvanor.vlogger.model.SharedPrefObject;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Rule
    public final TestRule settle = Host.settle();

    @Test
    public void showsTheStoredUser() {
        // The login goes through the real Login screen and waits for it to finish, so the user is
        // stored before Profile starts.
        Login login = Host.start(Login.class, new Intent());
        text(login, R.id.edit_email).setText("reader@example.com");
        text(login, R.id.edit_password).setText("reader123");
        Host.click(login.findViewById(R.id.txt_login));
        Host.waitFor(login::isFinishing);

        Profile profile = Host.start(Profile.class, new Intent());
        assertEquals("Ada", text(profile, R.id.edit_fName).getText().toString());
        assertEquals("Reader", text(profile, R.id.edit_lName).getText().toString());
        assertEquals("reader@example.com", text(profile, R.id.edit_email).getText().toString());
        // Profile also shows the stored password; the email field is disabled, so it cannot be
        // edited here.
        assertEquals("reader123", text(profile, R.id.edit_password).getText().toString());
        assertFalse(text(profile, R.id.edit_email).isEnabled());
    }

    @Test
    public void updateSendsTheEditedNamesAndStoresWhatTheServerAnswers() {
        signUp("update" + System.nanoTime() + "@example.com");
        Profile profile = Host.start(Profile.class, new Intent());
        text(profile, R.id.edit_fName).setText("Nora");
        text(profile, R.id.edit_lName).setText("Lind");
        // The phone is checked only on a later Profile screen, not through the settings read
        // below.
        text(profile, R.id.edit_phone).setText("555 0142");
        Host.click(profile.findViewById(R.id.txt_update));
        // The update is done only when the server has answered, which the success toast marks.
        Host.waitFor(() -> "Profile updated".equals(ShadowToast.getTextOfLatestToast()));

        // The stored first and last names must be the edited ones, which shows that the server's
        // answer was written back.
        SharedPrefObject stored = new AppDataStore(profile).loadSettings(new FlagOptions(true));
        assertEquals("Nora", stored.getFirstName());
        assertEquals("Lind", stored.getLastName());
        // A new Profile screen reads the stored values again, including the phone number.
        Profile later = Host.start(Profile.class, new Intent());
        assertEquals("Nora", text(later, R.id.edit_fName).getText().toString());
        assertEquals("Lind", text(later, R.id.edit_lName).getText().toString());
        assertEquals("555 0142", text(later, R.id.edit_phone).getText().toString());
    }

    @Test
    public void thePictureDialogOffersCameraAndGalleryAndANewPictureIsStored() {
        signUp("picture" + System.nanoTime() + "@example.com");
        Profile profile = Host.start(Profile.class, new Intent());
        // The picture from sign-up is kept so it can be compared after the update.
        String before = new AppDataStore(profile).loadSettings(new FlagOptions(true)).getPicture();

        Dialog dialog = pictureDialog(profile);
        List<String> offers = Host.texts(dialog.getWindow().getDecorView());
        // The list of texts is the failure message, so a failed check shows what the dialog
        // offered instead.
        assertTrue(offers.toString(), offers.contains("Camera") && offers.contains("Gallery"));
        Host.click(dialog.findViewById(R.id.layout_gallery));
        assertEquals(Intent.ACTION_PICK, shadowOf(profile).getNextStartedActivity().getAction());
        // Gallery starts an ACTION_PICK intent and closes the dialog.
        assertFalse(dialog.isShowing());

        // A second dialog is opened for the camera, because the gallery tap closed the first one.
        Host.click(pictureDialog(profile).findViewById(R.id.layout_camera));
        Intent capture = shadowOf(profile).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture intent is answered with a 30 by 30 bitmap under the data extra, which is
        // where a camera thumbnail result carries its image.
        shadowOf(profile).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888)));
        Host.click(profile.findViewById(R.id.txt_update));
        Host.waitFor(() -> "Profile updated".equals(ShadowToast.getTextOfLatestToast()));
        String after = new AppDataStore(profile).loadSettings(new FlagOptions(true)).getPicture();
        // The new picture must differ from the sign-up one and still be an address under
        // picturesUrl.
        assertNotEquals(before, after);
        assertTrue(after, after.startsWith(Host.server().picturesUrl()));
    }

    private static Dialog pictureDialog(Profile profile) {
        // Tapping the profile image opens the dialog, and ShadowDialog returns the latest dialog
        // shown.
        Host.click(profile.findViewById(R.id.image_profile));
        return ShadowDialog.getLatestDialog();
    }

    /** Registers a new user through the sign-up screen, with a camera picture, and waits for the login. */
    private static void signUp(String email) {
        SignUp screen = Host.start(SignUp.class, new Intent());
        text(screen, R.id.edit_firstName).setText("Tom");
        text(screen, R.id.edit_lastName).setText("Berg");
        text(screen, R.id.edit_email).setText(email);
        text(screen, R.id.edit_password).setText("pass1");
        // Password and confirmation are the same, pass1.
        text(screen, R.id.edit_confirm_password).setText("pass1");
        Host.click(screen.findViewById(R.id.image_profile));
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.layout_camera));
        // The camera intent is answered with a 20 by 20 bitmap before sign-up is tapped, so the
        // account has a picture before Profile replaces it.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)));
        Host.click(screen.findViewById(R.id.txt_sign_up));
        // The sign-up screen finishes when registration succeeds, and Profile must not start
        // before then.
        Host.waitFor(screen::isFinishing);
    }

    private static EditText text(Activity screen, int id) {
        // This takes any Activity, so SignUp, Login and Profile fields are all read through it.
        return (EditText) screen.findViewById(id);
    }
}
