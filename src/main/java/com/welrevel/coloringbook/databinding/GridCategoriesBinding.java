/*
 * Binds the grid_categories layout, a LinearLayout holding an image and a label, to typed fields.
 * The inflate methods create the view tree and pass it to bind, which looks up iv_cat_select and
 * then tv_cat_select under the root. If either view is missing, bind throws a NullPointerException
 * carrying that view's resource name. Otherwise it returns a binding whose getRoot gives back the
 * same root it was passed.
 */
package com.welrevel.coloringbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrevel.coloringbook.R;

public final class GridCategoriesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCatSelect;

    @NonNull
    public final TextView tvCatSelect;

    private GridCategoriesBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCatSelect,
                                  @NonNull TextView tvCatSelect) {
        this.rootView = rootView;
        this.ivCatSelect = ivCatSelect;
        this.tvCatSelect = tvCatSelect;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GridCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GridCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.grid_categories, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GridCategoriesBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup, so after a break it holds the ID that failed. If both
        // views are missing, only iv_cat_select is reported, because it is checked first.
        missingId: {
            id = R.id.iv_cat_select;
            ImageView ivCatSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivCatSelect == null) {
                break missingId;
            }

            id = R.id.tv_cat_select;
            TextView tvCatSelect = ViewBindings.findChildViewById(rootView, id);
            if (tvCatSelect == null) {
                break missingId;
            }

            return new GridCategoriesBinding((LinearLayout) rootView, ivCatSelect, tvCatSelect);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
