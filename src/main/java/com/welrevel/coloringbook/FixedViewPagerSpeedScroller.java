package com.welrevel.coloringbook;

import android.content.Context;
import android.widget.Scroller;

public class FixedViewPagerSpeedScroller extends Scroller {

    /**
     * Both startScroll overloads use this value, so every scroll animation takes 2000 ms whatever
     * the caller passes.
     */
    private int mDuration = 2000;

    public FixedViewPagerSpeedScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Ignore received duration, use fixed one instead
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Ignore received duration, use fixed one instead
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}
