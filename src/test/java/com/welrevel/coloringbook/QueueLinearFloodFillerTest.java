/*
 * Runs QueueLinearFloodFiller on a tiny hand-built bitmap in native graphics mode, so setPixel and
 * getPixel act on real pixel data. The first test fills from a seed at tolerances 0 and 10. It
 * checks that the fill spreads only through four-connected pixels close enough to the target
 * colour, stopping at a wall and at a diagonal gap. The second test checks that a seed whose own
 * colour is off target changes nothing.
 */
package com.welrevel.coloringbook;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QueueLinearFloodFillerTest {

    /**
     * Each channel is 7 below white's 255, which puts this colour outside tolerance 0 but within
     * tolerance 10.
     */
    private static final int OFF_WHITE = 0xFFF8F8F8;

    /**
     * White 6x4 picture: a black wall at x = 3, a corner pixel (0, 0) closed off by black at
     * (1, 0) and (0, 1), and one off-white pixel at (1, 2).
     */
    private static Bitmap picture() {
        Bitmap bitmap = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int y = 0; y < 4; y++) {
            bitmap.setPixel(3, y, Color.BLACK);
        }
        bitmap.setPixel(1, 0, Color.BLACK);
        bitmap.setPixel(0, 1, Color.BLACK);
        bitmap.setPixel(1, 2, OFF_WHITE);
        return bitmap;
    }

    @Test
    public void fillsTheFourConnectedRegionWithinTheTolerance() {
        Bitmap bitmap = picture();
        QueueLinearFloodFiller filler = new QueueLinearFloodFiller(bitmap, Color.WHITE, Color.RED);
        filler.setTolerance(0);
        // Seed (2, 3) is white and sits left of the wall at x = 3.
        filler.floodFill(2, 3);

        assertEquals(Color.RED, bitmap.getPixel(2, 0));
        assertEquals(Color.RED, bitmap.getPixel(0, 3));
        // Beyond the wall, behind a diagonal gap and off the target colour nothing changes.
        assertEquals(Color.BLACK, bitmap.getPixel(3, 1));
        assertEquals(Color.WHITE, bitmap.getPixel(4, 1));
        // (0, 0) touches the filled area only diagonally, because its neighbours (1, 0) and (0, 1)
        // are black.
        assertEquals(Color.WHITE, bitmap.getPixel(0, 0));
        assertEquals(OFF_WHITE, bitmap.getPixel(1, 2));

        bitmap = picture();
        filler = new QueueLinearFloodFiller(bitmap, Color.WHITE, Color.RED);
        filler.setTolerance(10);
        filler.floodFill(2, 3);
        assertEquals(Color.RED, bitmap.getPixel(1, 2));
        // Even at tolerance 10 the black wall stops the fill, so the right side stays white.
        assertEquals(Color.WHITE, bitmap.getPixel(5, 3));
    }

    @Test
    public void aSeedOffTheTargetColourFillsNothing() {
        Bitmap bitmap = picture();
        // Seed (3, 0) lies on the black wall and no tolerance is set, so nothing changes, not even
        // the seed.
        new QueueLinearFloodFiller(bitmap, Color.WHITE, Color.RED).floodFill(3, 0);
        assertEquals(Color.BLACK, bitmap.getPixel(3, 0));
        assertEquals(Color.WHITE, bitmap.getPixel(2, 0));
    }
}
