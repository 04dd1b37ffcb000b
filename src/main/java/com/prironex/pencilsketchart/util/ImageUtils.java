package com.prironex.pencilsketchart.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

/**
 * Decoding, scaling and the pencil sketch filters used by the filter screen.
 */
public class ImageUtils {

    /**
     * The filter screen passes Uri.parse of a plain file path, so the path is the file.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        // For Uri.parse("/sdcard/DCIM/photo.png") this gives back "/sdcard/DCIM/photo.png".
        return uri.getPath();
    }

    /**
     * Decodes with the largest power-of-two sample size that keeps both sides at least as large as
     * asked; null when the file is no image.
     */
    public static Bitmap decodeSampledBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // An unreadable size means no image, so nothing is decoded.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        // Example: 640x960 asked at 150x250 gives sample 2 (320x480); sample 4 would give height
        // 240, below 250.
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Pencil sketch number index (0 to 38): grayscale, an inverted and blurred copy, and that copy
     * colour-dodged over the grayscale. The index picks the stroke width (blur radius 2 to 11),
     * lead or colour pencil (each colour channel of the original sketched alone) and the lead's
     * weight (five steps). Returns a new bitmap and leaves the input unchanged.
     */
    public static Bitmap applyFilter(Bitmap source, int index) {
        int width = source.getWidth();
        int height = source.getHeight();
        // Index 13 gives radius 2 + 1 * 3 = 5, colour since 13 / 4 = 3 is odd, and weight 1.5
        // since 13 / 8 = 1. Index 38 gives radius 8, colour and weight 3.
        int radius = 2 + (index % 4) * 3;
        boolean colour = (index / 4) % 2 == 1;
        float weight = 1f + (index / 8) * 0.5f;

        // Holds the whole picture as ints, plus one more array per channel.
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int[][] channels = new int[colour ? 3 : 1][pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            if (colour) {
                channels[0][i] = (p >> 16) & 0xFF;
                channels[1][i] = (p >> 8) & 0xFF;
                channels[2][i] = p & 0xFF;
            } else {
                // The weights add to 256, so white stays white: 255 * 256 >> 8 = 255.
                channels[0][i] = (((p >> 16) & 0xFF) * 77 + ((p >> 8) & 0xFF) * 150 + (p & 0xFF) * 29) >> 8;
            }
        }
        for (int c = 0; c < channels.length; c++) {
            channels[c] = sketch(channels[c], width, height, radius, weight);
        }
        int[] red = channels[0];
        // Lead pencil reuses its one channel for all three, so the output is grey.
        int[] green = channels[colour ? 1 : 0];
        int[] blue = channels[colour ? 2 : 0];
        for (int i = 0; i < pixels.length; i++) {
            // Alpha is always opaque; the input's alpha is dropped.
            pixels[i] = 0xFF000000 | red[i] << 16 | green[i] << 8 | blue[i];
        }
        Bitmap sketch = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        sketch.setPixels(pixels, 0, width, 0, 0, width, height);
        return sketch;
    }

    /**
     * The inverted and blurred copy of one channel colour-dodged over it, then the strokes
     * darkened by weight.
     */
    private static int[] sketch(int[] base, int width, int height, int radius, float weight) {
        int[] inverted = new int[base.length];
        for (int i = 0; i < base.length; i++) {
            inverted[i] = 255 - base[i];
        }
        // The first call blurs the rows and transposes; the second, with the sides swapped, blurs
        // the columns and transposes back.
        int[] blend = boxBlur(boxBlur(inverted, width, height, radius), height, width, radius);
        for (int i = 0; i < base.length; i++) {
            // Blend 255 would divide by zero. Example: base 100 with blend 55 gives 25500 / 200 =
            // 127.
            int dodge = blend[i] >= 255 ? 255 : Math.min(255, base[i] * 255 / (255 - blend[i]));
            // Weight deepens the darks: dodge 200 at weight 2 gives 255 - 110 = 145; results below
            // 0 are held at 0.
            blend[i] = Math.max(0, Math.round(255 - (255 - dodge) * weight));
        }
        return blend;
    }

    /**
     * Box blur along each of the rows (each size long) of in; the result is transposed, so two
     * calls blur both ways and give back the original layout.
     */
    private static int[] boxBlur(int[] in, int size, int rows, int radius) {
        int[] out = new int[in.length];
        for (int r = 0; r < rows; r++) {
            int row = r * size;
            int sum = 0;
            // The window for the first pixel repeats the edge value for positions off the row.
            for (int k = -radius; k <= radius; k++) {
                sum += in[row + clamp(k, size)];
            }
            for (int i = 0; i < size; i++) {
                // Writes transposed: pixel i of row r becomes row i, column r. The integer
                // division rounds down.
                out[i * rows + r] = sum / (2 * radius + 1);
                // Slides the window one step by adding the pixel that enters and dropping the one
                // that leaves.
                sum += in[row + clamp(i + radius + 1, size)] - in[row + clamp(i - radius, size)];
            }
        }
        return out;
    }

    private static int clamp(int i, int size) {
        return i < 0 ? 0 : i >= size ? size - 1 : i;
    }
}
