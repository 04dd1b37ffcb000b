/*
 * Covers the saved-pictures screens over files in CacheDirectory's folder. The menu's "My Photos"
 * button opens ScreenPhotoList, whose grid cells open ScreenPhotoViewer with the cell's path in
 * the "image_path" extra. The list must reread its folder on resume so deleted files drop out. The
 * viewer is started directly with that extra. It must show the decoded picture, share it through a
 * chooser, delete the file, and finish at once when the path is null or not an image.
 */
package com.prironex.pencilsketchart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ImageView;

import com.prironex.pencilsketchart.imagelist.ScreenPhotoList;
import com.prironex.pencilsketchart.imagelist.ScreenPhotoViewer;
import com.prironex.pencilsketchart.util.CacheDirectory;
import com.prironex.pencilsketchartultimate.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

public class SavedPhotosTest extends AppTest {

    private static ScreenPhotoViewer view(String path) {
        // The extra is put even when path is null, which is the viewer's no-picture case.
        Intent intent = new Intent().putExtra("image_path", path);
        return Robolectric.buildActivity(ScreenPhotoViewer.class, intent).setup().get();
    }

    @Test
    public void listOpensEachSavedPictureAndForgetsDeletedOnes() throws Exception {
        // Two pictures give two grid cells; the first is kept so it can be deleted later.
        File first = picture(new File(CacheDirectory.getDirectory(), "1.jpg"), 40, 30);
        picture(new File(CacheDirectory.getDirectory(), "2.jpg"), 40, 30);
        ScreenMenu menu = Robolectric.buildActivity(ScreenMenu.class).setup().get();
        click(menu, "My Photos");
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(ScreenPhotoList.class.getName(), intent.getComponent().getClassName());
        ActivityController<ScreenPhotoList> list = Robolectric.buildActivity(ScreenPhotoList.class, intent).setup();
        GridView grid = list.get().findViewById(R.id.gridview_image);
        assertEquals(2, grid.getCount());

        // The click goes to the image view inside cell 1, not to the cell, since that view's click
        // is what opens the photo.
        grid.getChildAt(1).findViewById(R.id.imageview_grid_item).performClick();
        Intent opened = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(ScreenPhotoViewer.class.getName(), opened.getComponent().getClassName());
        // The grid's item is the path string itself, so it must equal the extra the viewer
        // receives.
        assertEquals(grid.getItemAtPosition(1), opened.getStringExtra("image_path"));

        assertTrue(first.delete());
        // The same activity is paused and resumed, not recreated, so the count can only drop to 1
        // if the list rereads the folder on resume.
        list.pause().resume();
        assertEquals(1, grid.getCount());
    }

    @Test
    public void viewerShowsSharesAndDeletesThePicture() throws Exception {
        File file = picture(new File(CacheDirectory.getDirectory(), "3.jpg"), 40, 30);
        ScreenPhotoViewer viewer = view(file.getPath());
        ImageView image = viewer.findViewById(R.id.img);
        // A width of 40 shows the drawable is the decoded file at full size.
        assertEquals(40, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        click(viewer, "Share");
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));
        // Sharing leaves the viewer open; only deleting closes it.
        assertFalse(viewer.isFinishing());

        click(viewer, "Delete");
        assertFalse(file.exists());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void viewerClosesWithoutAPicture() throws Exception {
        assertTrue(view(null).isFinishing());
        // Both a null path and a file that is not an image must close the viewer during setup.
        assertTrue(view(notAnImage(new File(CacheDirectory.getDirectory(), "4.jpg")).getPath()).isFinishing());
    }
}
