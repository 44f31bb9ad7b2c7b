/*
 * Binds the item_brush_size layout, a ConstraintLayout root holding one ImageView, to typed
 * fields. Both inflate methods funnel into bind, which throws a NullPointerException naming
 * ivBrushSize when that child is absent.
 */
package com.welrevel.coloringbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrevel.coloringbook.R;

public final class ItemBrushSizeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the same object as rootView, because bind takes it by casting the root instead of
     * by lookup.
     */
    @NonNull
    public final ConstraintLayout cvMain;

    @NonNull
    public final ImageView ivBrushSize;

    private ItemBrushSizeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cvMain,
                                 @NonNull ImageView ivBrushSize) {
        this.rootView = rootView;
        this.cvMain = cvMain;
        this.ivBrushSize = ivBrushSize;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBrushSizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBrushSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_brush_size, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBrushSizeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // findChildViewById searches only below the root and cannot return the root itself, so
            // the root is cast directly. A root of any other type throws ClassCastException here.
            ConstraintLayout cvMain = (ConstraintLayout) rootView;

            // This is the only lookup, so a break always reports ivBrushSize.
            id = R.id.ivBrushSize;
            ImageView ivBrushSize = ViewBindings.findChildViewById(rootView, id);
            if (ivBrushSize == null) {
                break missingId;
            }

            return new ItemBrushSizeBinding((ConstraintLayout) rootView, cvMain, ivBrushSize);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
