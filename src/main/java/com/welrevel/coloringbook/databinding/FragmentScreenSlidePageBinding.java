/*
 * Binds the fragment_screen_slide_page layout, whose LinearLayout root holds one GridView, to
 * typed fields. Both inflate methods end in bind, which throws a NullPointerException naming
 * grid_cat when that grid is absent, so a built object always holds a non-null gridCat.
 */
package com.welrevel.coloringbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrevel.coloringbook.R;

/**
 * @noinspection ALL
 */
public final class FragmentScreenSlidePageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final GridView gridCat;

    private FragmentScreenSlidePageBinding(@NonNull LinearLayout rootView, @NonNull GridView gridCat) {
        this.rootView = rootView;
        this.gridCat = gridCat;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentScreenSlidePageBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated detached; because attachToParent is false, the null parent is never
        // touched.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentScreenSlidePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is refused in the inflater call and done by hand below, so the view given to
        // bind is always the layout root.
        View root = inflater.inflate(R.layout.fragment_screen_slide_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentScreenSlidePageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.grid_cat;
            GridView gridCat = ViewBindings.findChildViewById(rootView, id);
            if (gridCat == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails here with ClassCastException.
            return new FragmentScreenSlidePageBinding((LinearLayout) rootView, gridCat);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
