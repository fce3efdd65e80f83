package com.Apps.Developer.PhotoEditor.Blur;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Box blur on the pixels, one pass across and one down; computed in Java so it runs without
 * RenderScript.
 */
public class Blur {

    /**
     * Returns a blurred copy and leaves the source as it is. Each pixel becomes the mean of the
     * 2 * radius + 1 pixels around it, so a larger radius blurs more.
     */
    public static Bitmap fastblur(Context context, Bitmap sentBitmap, int radius) {
        int w = sentBitmap.getWidth();
        int h = sentBitmap.getHeight();
        int[] pixels = new int[w * h];
        sentBitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] across = new int[w * h];
        for (int y = 0; y < h; y++) {
            blurLine(pixels, across, y * w, 1, w, radius);
        }
        for (int x = 0; x < w; x++) {
            blurLine(across, pixels, x, w, h, radius);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Blurs the n pixels of one row or column, starting at start and step apart; pixels beyond
     * the edges count as the edge pixel.
     */
    private static void blurLine(int[] in, int[] out, int start, int step, int n, int radius) {
        int div = 2 * radius + 1;
        int[] sum = new int[4];
        for (int i = -radius; i <= radius; i++) {
            add(sum, in[start + Math.min(Math.max(i, 0), n - 1) * step], 1);
        }
        for (int i = 0; i < n; i++) {
            out[start + i * step] = (sum[0] / div) << 24 | (sum[1] / div) << 16 | (sum[2] / div) << 8 | sum[3] / div;
            add(sum, in[start + Math.min(i + radius + 1, n - 1) * step], 1);
            add(sum, in[start + Math.max(i - radius, 0) * step], -1);
        }
    }

    private static void add(int[] sum, int color, int sign) {
        for (int c = 0; c < 4; c++) {
            sum[c] += sign * (color >>> (24 - 8 * c) & 0xff);
        }
    }
}
