/*
 * Records one fill for undo and redo: its seed point in originalBitmap pixels, the colour replaced
 * and the colour written, all set at construction.
 */
package com.welrevel.coloringbook;

import android.graphics.Point;

class FillDetails {

    private Point point;
    private int targetColor;
    private int newColor;

    FillDetails(Point point, int targetColor, int newColor) {
        this.point = point;
        this.targetColor = targetColor;
        this.newColor = newColor;
    }

    Point getPoint() {
        return point;
    }

    int getTargetColor() {
        return targetColor;
    }

    int getNewColor() {
        return newColor;
    }
}
