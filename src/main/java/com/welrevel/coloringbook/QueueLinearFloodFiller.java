package com.welrevel.coloringbook;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Queue-based scan-line flood fill. Fills, in the bitmap itself, the 4-connected region around the
 * seed of pixels whose channels each lie within the tolerance of the target colour.
 */
public class QueueLinearFloodFiller {

    private final Bitmap image;
    private final int width;
    private final int height;
    private final int[] pixels;
    private final int targetColor;
    private final int newColor;
    private int tolerance = 0;
    private boolean[] checked;
    private final Queue<int[]> ranges = new ArrayDeque<>();

    public QueueLinearFloodFiller(Bitmap image, int targetColor, int newColor) {
        this.image = image;
        this.width = image.getWidth();
        this.height = image.getHeight();
        this.targetColor = targetColor;
        this.newColor = newColor;
        this.pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
    }

    public void setTolerance(int tolerance) {
        this.tolerance = tolerance;
    }

    public void floodFill(int x, int y) {
        if (x < 0 || y < 0 || x >= width || y >= height || !matches(y * width + x)) {
            return;
        }
        checked = new boolean[width * height];
        fillLine(x, y);
        while (!ranges.isEmpty()) {
            // Each range is {startX, endX, y}: look for unfilled matching pixels on the rows above
            // and below it.
            int[] range = ranges.remove();
            for (int row = range[2] - 1; row <= range[2] + 1; row += 2) {
                if (row < 0 || row >= height) {
                    continue;
                }
                for (int i = range[0]; i <= range[1]; i++) {
                    int index = row * width + i;
                    if (!checked[index] && matches(index)) {
                        fillLine(i, row);
                    }
                }
            }
        }
        image.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /**
     * Fills left and right from (x, y) as far as the pixels match, and queues the filled range.
     */
    private void fillLine(int x, int y) {
        int rowStart = y * width;
        int left = x;
        while (left >= 0 && !checked[rowStart + left] && matches(rowStart + left)) {
            pixels[rowStart + left] = newColor;
            checked[rowStart + left] = true;
            left--;
        }
        int right = x + 1;
        while (right < width && !checked[rowStart + right] && matches(rowStart + right)) {
            pixels[rowStart + right] = newColor;
            checked[rowStart + right] = true;
            right++;
        }
        ranges.add(new int[]{left + 1, right - 1, y});
    }

    private boolean matches(int index) {
        int pixel = pixels[index];
        return Math.abs(Color.alpha(pixel) - Color.alpha(targetColor)) <= tolerance
                && Math.abs(Color.red(pixel) - Color.red(targetColor)) <= tolerance
                && Math.abs(Color.green(pixel) - Color.green(targetColor)) <= tolerance
                && Math.abs(Color.blue(pixel) - Color.blue(targetColor)) <= tolerance;
    }
}
