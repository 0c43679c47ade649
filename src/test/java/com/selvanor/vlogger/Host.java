package com.selvanor.vlogger;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selvanor.vlogger.ActivityUtil.Login;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import newsserver.NewsServer;

import org.robolectric.Robolectric;
import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Does the host's part for the tests and RunApp: the news server, permissions, starting screens, waiting. */
public final class Host {
    /**
     * One server per JVM, shared by every test and guarded by the synchronized server().
     */
    private static NewsServer server;
    /**
     * AsyncTask jobs still running. settle() waits for this to reach zero.
     */
    private static final AtomicInteger requests = new AtomicInteger();

    private Host() {
    }

    /** Starts the news server once and points the app at it, before the app reads its address. */
    public static synchronized NewsServer server() {
        if (server == null) {
            try {
                server = NewsServer.start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            // Set before the app first reads its base URL, which is why app(), and so every start,
            // calls server() first.
            System.setProperty("vlogger.baseUrl", server.baseUrl());
        }
        return server;
    }

    public static Application app() {
        server();
        // Runs each AsyncTask on the real thread pool so requests do not block the main looper.
        // Each task is counted from submit until it ends, even when it throws.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            requests.incrementAndGet();
            android.os.AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                try {
                    task.run();
                } finally {
                    requests.decrementAndGet();
                }
            });
        });
        Application app = RuntimeEnvironment.getApplication();
        // Camera and storage read are granted up front, so screens see them as already given.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        return app;
    }

    /** Starts the launcher activity that the manifest names, as Android does. */
    public static Activity launch() throws ClassNotFoundException {
        Application app = app();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        app();
        // setup() takes the activity through create, start and resume, and idle() then runs the
        // main-thread work it posted.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the screen that the given activity asked for last. */
    public static Activity follow(Activity from) {
        // getNextStartedActivity removes the intent it returns, so a second follow for the same
        // start finds nothing.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("no screen was started from " + from.getClass().getSimpleName());
        }
        try {
            return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A rule that ends each test only once the app's requests have answered, so none reaches the next test. */
    public static TestRule settle() {
        return (base, description) -> new Statement() {
            @Override
            public void evaluate() throws Throwable {
                base.evaluate();
                // Reached only when the test body returns normally. A failing test skips this
                // wait.
                waitFor(() -> requests.get() == 0);
            }
        };
    }

    /** Logs the seed reader in through the Login screen; gives the finished Login. */
    public static Login logIn() {
        Login login = start(Login.class, new Intent());
        ((EditText) login.findViewById(R.id.edit_email)).setText("reader@example.com");
        ((EditText) login.findViewById(R.id.edit_password)).setText("reader123");
        click(login.findViewById(R.id.txt_login));
        // Login finishes only after the server accepts the credentials.
        waitFor(login::isFinishing);
        return login;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run, with the server's answers, until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        // Deadline of 10 000 ms, polled every 20 ms. The main looper is idled before each check so
        // posted results land first.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition always gets one more check after the last idle before the timeout is
            // raised.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void passTime(Duration duration) {
        // Advances the main looper's clock by the duration and runs the delayed tasks that fall
        // due within it.
        ShadowLooper.idleMainLooper(duration.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    public static void click(View view) {
        view.performClick();
        // Runs work posted by the click handler before the caller looks at the screen.
        idle();
    }

    /** Every text shown under the view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, and hidden views along with everything under them are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
