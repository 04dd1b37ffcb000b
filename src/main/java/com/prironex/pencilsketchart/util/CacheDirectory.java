package com.prironex.pencilsketchart.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The folder on external storage that holds the saved pictures.
 */
public class CacheDirectory {

    public static File getDirectory() {
        // A fixed folder under the storage root; the tests list it directly.
        return new File(Environment.getExternalStorageDirectory(), "Sketches");
    }

    /**
     * Writes the whole bitmap as name.jpg; the two ints are unused, its one caller passes 0 and 0.
     */
    public static void saveBitmap(Bitmap bitmap, int width, int height, String name) {
        File dir = getDirectory();
        // The result is ignored; if the folder is missing, opening the stream throws and the error
        // is only printed.
        dir.mkdirs();
        // A file with the same name is overwritten.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".jpg"))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
