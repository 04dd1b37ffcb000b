/*
 * Checks ImageUtils on pictures written by AppTest.picture. Two filter indexes must give differing
 * new bitmaps of the input's size and leave the input unchanged. Sampled decoding must halve only
 * while both sides stay at least the size asked, and must return null for a file that is not an
 * image.
 */
package com.prironex.pencilsketchart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.prironex.pencilsketchart.util.ImageUtils;

import org.junit.Test;

import java.io.File;

public class ImageUtilsTest extends AppTest {

    @Test
    public void filtersAreNewPicturesOfTheirOwnLookAndLeaveTheInput() throws Exception {
        File file = picture(new File(Environment.getExternalStorageDirectory(), "in.png"), 60, 40);
        Bitmap input = BitmapFactory.decodeFile(file.getPath());
        int[] before = pixels(input);

        Bitmap first = ImageUtils.applyFilter(input, 0);
        // The indexes differ in every setting: 0 gives radius 2, lead and weight 1; 38 gives
        // radius 8, colour and weight 3.
        Bitmap other = ImageUtils.applyFilter(input, 38);

        assertEquals(60, first.getWidth());
        assertEquals(40, other.getHeight());
        assertFalse(first.sameAs(other));
        assertFalse(first.sameAs(input));
        assertFalse(other.sameAs(input));
        // The pixels read before filtering must match after both calls, so applyFilter never wrote
        // into its input.
        assertArrayEquals(before, pixels(input));
    }

    @Test
    public void decodingComesDownByPowersOfTwoNotBelowTheSizeAsked() throws Exception {
        File file = picture(new File(Environment.getExternalStorageDirectory(), "big.png"), 640, 960);

        // 640/2 = 320 ≥ 150 and 960/2 = 480 ≥ 250 give sample size 2; next, 960/4 = 240 < 250
        // stops the loop, so the result is 320 by 480.
        Bitmap bitmap = ImageUtils.decodeSampledBitmap(file.getPath(), 150, 250);

        assertEquals(320, bitmap.getWidth());
        assertEquals(480, bitmap.getHeight());
        // A text file decodes to bounds of 0, so decodeSampledBitmap returns null before its
        // second decode.
        assertNull(ImageUtils.decodeSampledBitmap(notAnImage(new File(file.getParent(), "a.txt")).getPath(), 10, 10));
    }

    private static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }
}
