package com.welrevel.coloringbook;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

public class Utility {

    /**
     * Shows the picture as the view's background where DrawingView.startNew places it: scaled to
     * the view's height at a width of 1.314 times that, centred horizontally and aligned to the
     * top. The size comes from the layout params, which are set before the view is laid out.
     */
    public static void setResizedImageBackground(Context context, ImageView imageView, int imageId) {
        int width = imageView.getLayoutParams().width;
        int height = imageView.getLayoutParams().height;
        Bitmap picture = BitmapFactory.decodeResource(context.getResources(), imageId);
        Bitmap scaled = Bitmap.createScaledBitmap(picture, (int) (height * 1.314), height, true);
        Bitmap padded = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(padded).drawBitmap(scaled, (width - scaled.getWidth()) / 2f, 0, null);
        imageView.setBackground(new BitmapDrawable(context.getResources(), padded));
    }
}
