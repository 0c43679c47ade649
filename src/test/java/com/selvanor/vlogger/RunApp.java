/*
 * Launches the app from its first screen in a Robolectric test, lets ten seconds pass, then moves
 * to the screen opened next. It prints every text on that screen and saves a PNG picture of it,
 * which native graphics mode draws with real pixels.
 */
package com.selvanor.vlogger;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app against the news server stand-in and prints the screen it opens on (see README). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        System.out.println("News server: " + Host.server().baseUrl());
        Activity splash = Host.launch();
        // Ten seconds of clock time lets any timed move off the first screen fire before following
        // it.
        Host.passTime(Duration.ofSeconds(10));
        Activity screen = Host.follow(splash);
        Host.passTime(Duration.ofSeconds(1));

        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : Host.texts(root)) {
            System.out.println("  " + text);
        }
        // The decor view must already be laid out, since createBitmap throws on a zero width or
        // height.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The relative path resolves against the working directory, and a missing target folder
        // makes this throw.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/screen.png");
    }
}
