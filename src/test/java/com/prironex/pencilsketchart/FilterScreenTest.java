package com.prironex.pencilsketchart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import com.prironex.pencilsketchart.util.CacheDirectory;
import com.prironex.pencilsketchart.util.ImageUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

public class FilterScreenTest extends AppTest {

    private static ActivityController<BG_Filter_Activity> start(File file) {
        // A plain path parsed as a Uri, the form getPathFromUri expects.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(file.getPath()));
        return Robolectric.buildActivity(BG_Filter_Activity.class, intent).setup();
    }

    private BG_Filter_Activity open(File file) {
        BG_Filter_Activity screen = start(file).get();
        // Runs the picture load and the thumbnail work it queues.
        drain();
        return screen;
    }

    private static File photo() throws Exception {
        // Larger than the screen, so the preview is decoded with sampling.
        return picture(new File(Environment.getExternalStorageDirectory(), "DCIM/photo.png"), 1280, 1880);
    }

    private BG_Filter_Activity openPicture() throws Exception {
        return open(photo());
    }

    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void loadsThePictureAtScreenSizeWithAThumbnailPerFilter() throws Exception {
        BG_Filter_Activity screen = openPicture();

        Bitmap preview = shown(screen.previewView);
        // Power-of-two sampling never goes below the asked width, so the preview is narrower than
        // twice the screen.
        assertTrue(preview.getWidth() >= screen.screenWidth && preview.getWidth() < 2 * screen.screenWidth);
        // The aspect ratio is kept, rounded down: height = 1880 * width / 1280.
        assertEquals(1880 * preview.getWidth() / 1280, preview.getHeight());
        // One thumbnail per filter index 0 to 38; each thumbnail's view id is its index.
        assertEquals(39, screen.gallery.getChildCount());
        for (int i = 0; i < 39; i++) {
            ImageView thumbnail = screen.gallery.findViewById(i);
            assertTrue(shown(thumbnail).sameAs(ImageUtils.applyFilter(screen.thumbBitmap, i)));
        }

        File text = notAnImage(new File(Environment.getExternalStorageDirectory(), "notes.jpg"));
        // A text file named .jpg makes the screen close.
        assertTrue(open(text).isFinishing());
    }

    @Test
    public void tappedThumbnailFiltersTheWholePictureOnceAtATime() throws Exception {
        BG_Filter_Activity screen = openPicture();

        // The second tap comes while the first filter is still queued and must be ignored.
        screen.gallery.findViewById(7).performClick();
        screen.gallery.findViewById(3).performClick();
        screen.onBackPressed();

        // Only the first tap queued work, and back only shows a toast while it is pending.
        assertEquals(1, background.size());
        assertEquals("Please wait still processing...", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        drain();
        Bitmap filtered = shown(screen.previewView);
        assertSame(screen.savedBitmap, filtered);
        // The picture shows filter 7, not 3, at full original size.
        assertTrue(filtered.sameAs(ImageUtils.applyFilter(screen.originalBitmap, 7)));
        assertFalse(filtered.sameAs(screen.originalBitmap));
        assertEquals(screen.originalBitmap.getWidth(), filtered.getWidth());
        assertEquals(screen.originalBitmap.getHeight(), filtered.getHeight());
    }

    @Test
    public void saveWritesTheFilteredPictureOnlyOnceThereIsOne() throws Exception {
        BG_Filter_Activity screen = openPicture();
        click(screen, "Save");
        drain();
        // Saving before any filter writes nothing; the folder does not even exist yet.
        assertNull(CacheDirectory.getDirectory().list());

        screen.gallery.findViewById(12).performClick();
        drain();
        click(screen, "Save");
        drain();

        File[] saved = CacheDirectory.getDirectory().listFiles();
        assertEquals(1, saved.length);
        Bitmap written = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(screen.savedBitmap.getWidth(), written.getWidth());
        assertEquals(screen.savedBitmap.getHeight(), written.getHeight());

        // Stands in for the ad helper so the save runs with an ad reported as loaded.
        AdHelper loaded = new AdHelper(screen) {
            @Override
            public boolean isAdLoaded() {
                return true;
            }
        };
        loaded.initAd();
        // Set by reflection; the name must match the field in BG_Filter_Activity.
        Field ads = BG_Filter_Activity.class.getDeclaredField("adHelper");
        ads.setAccessible(true);
        ads.set(screen, loaded);
        screen.gallery.findViewById(20).performClick();
        drain();
        click(screen, "Save");
        drain();
        // The save still happens with an ad loaded.
        assertEquals(2, CacheDirectory.getDirectory().list().length);
    }

    @Test
    public void backAsksBeforeLeavingEvenWhileThumbnailsAreMade() throws Exception {
        ActivityController<BG_Filter_Activity> controller = start(photo());
        BG_Filter_Activity screen = controller.get();
        // Runs only the picture load; the thumbnail tasks it queues stay unrun.
        background.remove(0).run();
        shadowOf(Looper.getMainLooper()).idle();

        screen.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button dismisses the dialog and keeps the screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());

        screen.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        // All 39 thumbnail tasks are still pending when the screen finishes.
        assertEquals(39, background.size());
        controller.destroy();
        // Leftover thumbnail work runs after destroy and must not fail.
        drain();
    }
}
