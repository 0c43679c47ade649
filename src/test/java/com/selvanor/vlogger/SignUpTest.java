/*
 * Drives the sign-up screen under Robolectric. The type helper fills the fields, takePicture or
 * galleryPicture attaches a profile picture through the picker dialog, and each click on the
 * sign-up text is judged by its toast, the next started activity and what AppDataStore stored. The
 * passing cases call filledSignUp, then attach a picture, then call register. The picture must be
 * attached before the click, because a missing picture is rejected.
 */
package com.selvanor.vlogger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.selvanor.vlogger.ActivityUtil.BaseActivity;
import com.selvanor.vlogger.ActivityUtil.SignUp;
import com.selvanor.vlogger.data.AppDataStore;
import com.selvanor.vlogger.model.FlagOptions;
import com.selvanor.vlogger.model.SharedPrefObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @Rule
    public final TestRule settle = Host.settle();

    @Test
    public void eachMissingInputShowsItsMessageAndSendsNothing() {
        SignUp screen = Host.start(SignUp.class, new Intent());
        // fields and messages line up by index: clicking while field i is still empty must raise
        // messages[i]. The confirm-password field, at index 4, shares the password message.
        int[] fields = {R.id.edit_firstName, R.id.edit_lastName, R.id.edit_email, R.id.edit_password,
                R.id.edit_confirm_password};
        String[] messages = {"Please enter your first name", "Please enter your last name", "Please enter your email",
                "Please enter your password", "Please enter your password"};
        for (int i = 0; i < fields.length; i++) {
            Host.click(screen.findViewById(R.id.txt_sign_up));
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            type(screen, fields[i], i == 4 ? "secret2" : "nia" + i + "@example.com");
        }
        Host.click(screen.findViewById(R.id.txt_sign_up));
        assertEquals("Please select a profile picture", ShadowToast.getTextOfLatestToast());
        takePicture(screen);
        Host.click(screen.findViewById(R.id.txt_sign_up));
        assertEquals("Passwords do not match", ShadowToast.getTextOfLatestToast());
        // Neither the b_2 dialog nor a started activity may appear, so each failed check must stop
        // before anything is sent.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof b.a.a.b_2));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void registersWithACameraPicture() {
        // System.nanoTime() makes the address new on every run, so the server does not reject it
        // as already registered, as it does in anEmailAlreadyUsedShowsTheServersMessage.
        SignUp screen = filledSignUp("cam" + System.nanoTime() + "@example.com");
        takePicture(screen);
        register(screen);
    }

    @Test
    public void registersWithAGalleryPicture() {
        SignUp screen = filledSignUp("gallery" + System.nanoTime() + "@example.com");
        // The content Uri is registered with the resolver before the picker opens, so the screen
        // can read it when the result arrives.
        Uri picked = galleryPicture(screen);
        Host.click(screen.findViewById(R.id.image_profile));
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.layout_gallery));
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        register(screen);
    }

    @Test
    public void anEmailAlreadyUsedShowsTheServersMessage() {
        // This address must already exist on the test server; the test then expects the server's
        // toast, with no finish and no navigation.
        SignUp screen = filledSignUp("reader@example.com");
        takePicture(screen);
        Host.click(screen.findViewById(R.id.txt_sign_up));
        Host.waitFor(() -> "Email already registered".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    private static SignUp filledSignUp(String email) {
        SignUp screen = Host.start(SignUp.class, new Intent());
        type(screen, R.id.edit_firstName, "Nia");
        type(screen, R.id.edit_lastName, "Okafor");
        type(screen, R.id.edit_email, email);
        type(screen, R.id.edit_password, "secret1");
        type(screen, R.id.edit_confirm_password, "secret1");
        return screen;
    }

    private static void register(SignUp screen) {
        // The email is read back from the field so the stored user is compared with exactly what
        // filledSignUp typed.
        String email = ((EditText) screen.findViewById(R.id.edit_email)).getText().toString();
        Host.click(screen.findViewById(R.id.txt_sign_up));
        // The checks below hold only once the screen is finishing.
        Host.waitFor(screen::isFinishing);
        assertEquals(BaseActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // A fresh AppDataStore on the same context reads back what was persisted, not state held
        // by the screen.
        AppDataStore store = new AppDataStore(screen);
        SharedPrefObject user = store.loadSettings(new FlagOptions(true));
        assertEquals(email, user.getEmail());
        assertEquals("Nia", user.getFirstName());
        assertEquals("Okafor", user.getLastName());
        // The stored picture must be a URL under the server's pictures address, that is, the
        // uploaded image rather than the local bitmap or Uri.
        assertTrue(user.getPicture(), user.getPicture().startsWith(Host.server().picturesUrl()));
        assertTrue(store.loadSettings(new FlagOptions().setFetchLogin(true)).isUserLogin());
    }

    private static void takePicture(SignUp screen) {
        Host.click(screen.findViewById(R.id.image_profile));
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.layout_camera));
        Intent capture = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // ACTION_IMAGE_CAPTURE without an output Uri returns its thumbnail as a Bitmap extra named
        // "data"; here it is a blank 40×30 ARGB_8888 bitmap.
        Intent result = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, result);
    }

    /** A picture as a gallery app hands it out: a content Uri of its own provider that the resolver opens. */
    private static Uri galleryPicture(Activity screen) {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://com.example.photos/picture/7");
        // The supplier builds a new stream on each call, so the Uri can be opened more than once
        // and each read starts at the first byte.
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(uri,
                () -> new ByteArrayInputStream(png.toByteArray()));
        return uri;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
