/*
 * Tints a stack of drawable layers with one fixed color, and uses a darker shade of that color
 * while the drawable is pressed or focused. Each state change picks the filter color and applies
 * it with SRC_ATOP, so only pixels the layers already draw are recolored. It then passes the state
 * on to the layer stack's own handling.
 */
package com.welrevel.coloringbook.colorpicker.calendarstock;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public class ColorStateDrawable extends LayerDrawable
{
    private int mColor;
    /**
     * Scales the HSV value (brightness) component, so a value of 1.0 becomes 0.7 and a value of
     * 0.5 becomes 0.35.
     */
    private static final float PRESSED_STATE_MULTIPLIER = 0.7f;

    public ColorStateDrawable(Drawable[] layers, int color)
    {
        super(layers);
        this.mColor = color;
    }

    @Override
    protected boolean onStateChange(int[] states)
    {
        boolean statePressedOrFocused = false;

        // Search screen states for pressed or focused state, set flag if found
        for (int state: states)
        {
            if (state == android.R.attr.state_pressed || state == android.R.attr.state_focused)
            {
                statePressedOrFocused = true;
                break;
            }
        }
        if (statePressedOrFocused)
        {
            // Get darker color by PRESSED_STATE_MULTIPLIER constant defined
            super.setColorFilter(getPressedColor(mColor), PorterDuff.Mode.SRC_ATOP);
        } else
        {
            super.setColorFilter(mColor, PorterDuff.Mode.SRC_ATOP);
        }

        return super.onStateChange(states);
    }

    private int getPressedColor(int color)
    {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= PRESSED_STATE_MULTIPLIER; // value component
        color = Color.HSVToColor(hsv);
        return color;
    }

    @Override
    public boolean isStateful()
    {
        // Reports the drawable as stateful so views pass their state changes to it; without this,
        // onStateChange and the pressed shade would not run.
        return true;
    }
}
