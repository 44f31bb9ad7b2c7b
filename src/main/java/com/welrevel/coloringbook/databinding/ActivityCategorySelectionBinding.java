/*
 * Holds typed references to the views of the category selection layout, looked up once so callers
 * need not search for them again. Callers either inflate the layout, which then runs bind on the
 * new root, or bind a root that is already inflated. bind resolves each required child in turn and
 * fails with a NullPointerException naming the first id it cannot find. The root must be a
 * ConstraintLayout, since bind casts it.
 */
package com.welrevel.coloringbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.welrevel.coloringbook.R;

public final class ActivityCategorySelectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ViewPager2 categoryPager;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final Guideline guideline1;

    @NonNull
    public final TabLayout intoTabLayout;

    @NonNull
    public final ImageView ivFreeDraw;

    @NonNull
    public final ImageView ivSettings;

    private ActivityCategorySelectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ViewPager2 categoryPager, @NonNull Guideline guideline,
            @NonNull Guideline guideline1, @NonNull TabLayout intoTabLayout,
            @NonNull ImageView ivFreeDraw, @NonNull ImageView ivSettings) {
        this.rootView = rootView;
        this.categoryPager = categoryPager;
        this.guideline = guideline;
        this.guideline1 = guideline1;
        this.intoTabLayout = intoTabLayout;
        this.ivFreeDraw = ivFreeDraw;
        this.ivSettings = ivSettings;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCategorySelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the returned root is detached and parent
        // layout params are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCategorySelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when attaching, so root is the inflated layout
        // itself rather than the parent, and it is added by hand below.
        View root = inflater.inflate(R.layout.activity_category_selection, parent, false);
        if (attachToParent) {
            // When attachToParent is true, a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCategorySelectionBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so breaking out of this labeled block leaves
        // id at the first missing view, which the code after the block reports.
        missingId: {
            id = R.id.categoryPager;
            ViewPager2 categoryPager = ViewBindings.findChildViewById(rootView, id);
            if (categoryPager == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.guideline1;
            Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
            if (guideline1 == null) {
                break missingId;
            }

            id = R.id.into_tab_layout;
            TabLayout intoTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (intoTabLayout == null) {
                break missingId;
            }

            id = R.id.ivFreeDraw;
            ImageView ivFreeDraw = ViewBindings.findChildViewById(rootView, id);
            if (ivFreeDraw == null) {
                break missingId;
            }

            id = R.id.ivSettings;
            ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
            if (ivSettings == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed; the cast throws ClassCastException if the
            // root is not a ConstraintLayout.
            return new ActivityCategorySelectionBinding((ConstraintLayout) rootView, categoryPager,
                    guideline, guideline1, intoTabLayout, ivFreeDraw, ivSettings);
        }
        // getResourceName turns the numeric id into its full name of the form
        // package:id/guideline1 for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
