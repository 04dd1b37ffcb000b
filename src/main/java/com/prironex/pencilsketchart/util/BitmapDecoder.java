package com.prironex.pencilsketchart.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes a saved picture for the viewer.
 */
public class BitmapDecoder {

    /**
     * Null when the file is missing or no image.
     */
    public static Bitmap decode(String path) {
        // Decodes at full resolution with no sampling.
        return BitmapFactory.decodeFile(path);
    }
}
