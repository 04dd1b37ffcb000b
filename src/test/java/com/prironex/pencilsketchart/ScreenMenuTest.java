/*
 * Checks the menu activity that the launcher intent opens. The Application must have set up the
 * image loader before the menu exists, and the main buttons must be laid out and visible. Each
 * store button must send an ACTION_VIEW market intent, or, when no activity can take it, show a
 * toast and keep the menu open.
 */
package com.prironex.pencilsketchart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ScreenMenuTest extends AppTest {
    /**
     * Button texts as shown on screen; find and click look views up by these.
     */
    static final String[] STORE_BUTTONS = {"More Apps", "Background Eraser", "Waterfall Background",
            "Steamy Windows", "Background Changer", "Cut Paste Editor", "Photo Blender"};

    @Test
    public void launcherStartsTheMenuWithTheImageLoaderSetUp() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(ScreenMenu.class.getName(), launch.getComponent().getClassName());
        // Checked before the menu is built, so the loader was set up at application start, not by
        // the menu.
        assertTrue(ImageLoader.getInstance().isInited());

        ScreenMenu menu = Robolectric.buildActivity(ScreenMenu.class, launch).setup().get();

        for (String text : new String[] {"Add Photo", "My Photos", STORE_BUTTONS[6]}) {
            View button = find(menu, text);
            // isShown and a nonzero height after setup mean the button is laid out and visible,
            // not only present in the hierarchy.
            assertTrue(text, button.isShown() && button.getHeight() > 0);
        }
    }

    @Test
    public void storeButtonsOpenTheMarketOrSayItCannot() {
        ScreenMenu menu = Robolectric.buildActivity(ScreenMenu.class).setup().get();
        for (String text : STORE_BUTTONS) {
            click(menu, text);
            Intent intent = shadowOf(menu).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(text, "market", intent.getData().getScheme());
        }

        // From here startActivity throws when no activity resolves the intent, and none handles
        // market Uris. Each click must therefore produce the toast instead of a crash.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (String text : STORE_BUTTONS) {
            // Resetting makes each assertion read this click's toast rather than an earlier one.
            ShadowToast.reset();
            click(menu, text);
            assertEquals(text, "Unable to Connect Try Again...", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(menu.isFinishing());
    }
}
