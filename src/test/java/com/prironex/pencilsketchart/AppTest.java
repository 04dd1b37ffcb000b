/*
 * Gives each test class a Robolectric run in which AsyncTask background work is held in a list, so
 * the test decides when it runs. A @Before swaps the AsyncTask executor before each test, and
 * tests call drain() after the step that starts a task. Helpers write picture and non-picture
 * files, creating parent folders and returning the file so callers can pass it straight on, and
 * find or press views by their text.
 */
package com.prironex.pencilsketchart;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * What the tests share: AsyncTask work queued until drain() runs it, pictures of a few colours,
 * and clicks on the buttons that the layouts hold.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Filled by the swapped executor; drain() takes the entries out in the order they were queued.
     */
    final List<Runnable> background = new ArrayList<>();

    @Before
    public void queueBackgroundWork() {
        // Must run before any activity starts a task, or that task would go to the default
        // executor and never be held here.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
    }

    /** Runs queued background work and what it posts to the main looper until none is left. */
    void drain() {
        // Idles first so that posts already waiting on the main looper, including ones that start
        // tasks, run before the queue is checked.
        shadowOf(Looper.getMainLooper()).idle();
        while (!background.isEmpty()) {
            // A task may queue more work or post its result, so the loop checks the queue again
            // after each idle until both are empty.
            background.remove(0).run();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static File picture(File file, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Red left half, blue right half and a yellow circle of radius width/4 at the centre: 60
        // by 40 gives blue from x 30 and a circle of radius 15 at (30, 20).
        canvas.drawColor(Color.RED);
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        canvas.drawRect(width / 2, 0, width, height, paint);
        paint.setColor(Color.YELLOW);
        canvas.drawCircle(width / 2, height / 2, width / 4, paint);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static File notAnImage(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Text bytes under a picture's name, so decoding yields no image even though the name
            // looks like one.
            out.write("plain text".getBytes());
        }
        return file;
    }

    static View find(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first match; with no match get(0) throws and the test fails there.
        return found.get(0);
    }

    static void click(Activity activity, String text) {
        // performClick returns true only when a click listener ran, and the text is the failure
        // message.
        assertTrue(text, find(activity, text).performClick());
    }
}
