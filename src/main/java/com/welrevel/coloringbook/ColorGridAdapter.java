/*
 * Feeds a grid of colour buttons from an array of colour strings. getView makes or rebinds one
 * button per position and paints it from the string at that position. The selection is fixed at
 * construction, so moving the mark needs a new adapter.
 */
package com.welrevel.coloringbook;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welrevel.coloringbook.colorpicker.calendarstock.ColorStateDrawable;
import com.welrevel.coloringbook.databinding.ColorGridButtonBinding;

/**
 * Colour swatches of the colour grid. The swatch at selectedPosition is marked.
 */
public class ColorGridAdapter extends BaseAdapter {

    private final Context context;
    private final String[] colours;
    private final int selectedPosition;

    public ColorGridAdapter(Context context, String[] colours, int selectedPosition) {
        this.context = context;
        this.colours = colours;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return colours.length;
    }

    @Override
    public Object getItem(int position) {
        return colours[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is rebound instead of inflated, which is why every part of it is set
        // again on each call.
        ColorGridButtonBinding binding = convertView == null
                ? ColorGridButtonBinding.inflate(LayoutInflater.from(context), parent, false)
                : ColorGridButtonBinding.bind(convertView);
        GradientDrawable swatch = new GradientDrawable();
        swatch.setShape(GradientDrawable.OVAL);
        swatch.setColor(Color.WHITE);
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so every
        // entry must be in a form such as "#RRGGBB" or "#AARRGGBB".
        binding.btnColor.setImageDrawable(new ColorStateDrawable(new Drawable[]{swatch}, Color.parseColor(colours[position])));
        // GONE must be set explicitly because a recycled view may still show the mark from another
        // position. A selectedPosition outside 0 to length - 1 marks nothing.
        binding.ivColorSelected.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        return binding.getRoot();
    }
}
