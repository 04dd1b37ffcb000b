/*
 * Drives picking a picture from the device gallery. A fake media provider, registered under
 * MediaStore's authority, lists one real picture and one text file named like a picture. The
 * menu's "Add Photo" button starts PickerScreen for a result, and a tap on a grid cell either
 * returns the path or refuses it. The paths are static and set in @Before so the provider, which
 * the framework constructs, can read them. Picking the picture is followed back to the menu, which
 * must then open BG_Filter_Activity with the path as its data Uri.
 */
package com.prironex.pencilsketchart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;

import com.prironex.pencilsketchart.gallery.ImageItem;
import com.prironex.pencilsketchart.gallery.PickerScreen;
import com.prironex.pencilsketchartultimate.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class PickerScreenTest extends AppTest {
    /**
     * Static because Robolectric creates the provider instance, so it cannot be handed values by
     * the test.
     */
    static String picturePath;
    static String textPath;

    /** The device's media provider: image rows with their DATA column, in the order asked by _ID. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Returns both rows whatever the projection, selection or order, and fails the test if
         * anything but the external images Uri is queried. pickFromMenu expects the row with _ID 2
         * first in the grid, so the screen's order is not the order of these rows.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, uri);
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID});
            cursor.addRow(new Object[] {picturePath, 1});
            cursor.addRow(new Object[] {textPath, 2});
            return cursor;
        }

        /**
         * These members only satisfy ContentProvider's abstract methods; the picker only queries.
         */
        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void deviceHasAPictureAndAText() throws Exception {
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        // A real 64 by 48 PNG, while notes.png holds text, so decoding it fails despite its .png
        // name.
        picturePath = picture(new File(dcim, "photo.png"), 64, 48).getPath();
        textPath = notAnImage(new File(dcim, "notes.png")).getPath();
        // Content resolver queries under MediaStore.AUTHORITY now reach MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    private PickerScreen pickFromMenu(ScreenMenu menu) {
        click(menu, "Add Photo");
        // Robolectric records the started intent without starting the picker, so the test takes it
        // from the shadow and builds the picker from it.
        Intent intent = shadowOf(menu).getNextStartedActivityForResult().intent;
        assertEquals(PickerScreen.class.getName(), intent.getComponent().getClassName());
        PickerScreen picker = Robolectric.buildActivity(PickerScreen.class, intent).setup().get();
        GridView grid = picker.findViewById(R.id.gridGallery);
        // Two rows, so grid position 0 is the text file and position 1 is the picture.
        assertEquals(2, grid.getCount());
        assertEquals(textPath, ((ImageItem) grid.getItemAtPosition(0)).path);
        assertEquals(picturePath, ((ImageItem) grid.getItemAtPosition(1)).path);
        return picker;
    }

    private static void tap(PickerScreen picker, int position) {
        GridView grid = picker.findViewById(R.id.gridGallery);
        // performItemClick calls the grid's item click listener as a tap would, with the id equal
        // to the position.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    @Test
    public void pickedPictureGoesToTheFilterScreen() {
        ScreenMenu menu = Robolectric.buildActivity(ScreenMenu.class).setup().get();
        PickerScreen picker = pickFromMenu(menu);

        tap(picker, 1);

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertArrayEquals(new String[] {picturePath}, result.getStringArrayExtra("pathlist"));
        // Hands the picker's result back to the menu as if the picker had returned, which runs the
        // menu's onActivityResult.
        shadowOf(menu).receiveResult(shadowOf(menu).peekNextStartedActivity(), Activity.RESULT_OK, result);
        Intent filter = shadowOf(menu).getNextStartedActivity();
        assertEquals(BG_Filter_Activity.class.getName(), filter.getComponent().getClassName());
        // The filter screen gets the path as a file Uri, and getPathFromUri reads it back with
        // getPath.
        assertEquals(picturePath, filter.getData().getPath());
    }

    @Test
    public void fileThatIsNoImageIsRefused() {
        PickerScreen picker = pickFromMenu(Robolectric.buildActivity(ScreenMenu.class).setup().get());

        tap(picker, 0);

        // The text file does not decode, so the picker shows a toast and finishes with
        // RESULT_CANCELED instead of returning a path.
        assertEquals("Please select other image...", ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }
}
