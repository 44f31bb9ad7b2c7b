/*
 * Fills each grid cell with a category icon and title and opens the coloring screen for the tapped
 * category. Cells are recycled through a ViewHolder kept in the view's tag. A tap maps the title
 * back to a category id by name, logs the name as an event through ColoringBook and starts
 * MainActivity with the id under "Cat_Id".
 */
package com.welrevel.coloringbook;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Objects;

public class SelectCategoryAdapter extends BaseAdapter {

    private final Context context;
    private final List<Integer> listData;
    private final List<String> titles;

    SelectCategoryAdapter(Context context, List<Integer> listData, List<String> titles) {
        this.context = context;
        this.listData = listData;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The count follows the icon list, so titles must be at least as long.
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        LayoutInflater inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {

            // A new cell is inflated only when no recycled view is offered; its two child views
            // are looked up once and cached in the tag.
            convertView = Objects.requireNonNull(inflater).inflate(R.layout.grid_categories, null);
            viewHolder = new ViewHolder();
            viewHolder.iv = convertView.findViewById(R.id.iv_cat_select);
            viewHolder.tv = convertView.findViewById(R.id.tv_cat_select);
            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }

        TextView tv = viewHolder.tv;
        ImageView iv = viewHolder.iv;
        tv.setText(titles.get(position));
        // The drawable resource id is loaded and scaled to fit within 200 by 200 pixels.
        Picasso.get().load(listData.get(position)).centerInside().resize(200, 200).into(iv);

        View finalConvertView = convertView;
        // The listener is set on every bind so a recycled cell opens its current category, not the
        // one it first showed.
        convertView.setOnClickListener(view -> {
            String messageEvent = titles.get(position);
            int catId = 0;
            // There is no break, so with duplicate names the last match wins; with no match catId
            // stays 0.
            for (int i = 0; i < ImageDetails.Companion.getCategoryIds().size(); i++) {
                if (ImageDetails.Companion.getCategoryIds().get(i).getCat_name().equals(messageEvent)) {
                    catId = ImageDetails.Companion.getCategoryIds().get(i).getCat_id();
                }
            }

            ColoringBook.getInstance().createFirebaseEvent(messageEvent);
            Intent intent = new Intent(finalConvertView.getContext(),MainActivity.class);
            intent.putExtra("Cat_Id", catId);
            finalConvertView.getContext().startActivity(intent);
        });

        return convertView;
    }


    public static class ViewHolder {
        TextView tv;
        ImageView iv;
    }
}
