/*
 * Gathers typed references to every view of the free drawing layout: a DrawingView and its
 * FrameLayout, a GridView, image views, RelativeLayout and LinearLayout containers, and two
 * RecyclerViews. inflate creates the layout and passes its root to bind. bind looks up twenty-six
 * children by id in a fixed order, takes the root itself as rlMain, and builds the binding only
 * when every child is found. The first id with no matching view ends the lookup with a
 * NullPointerException naming that id, so no partly filled binding can exist.
 */
package com.welrevel.coloringbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrevel.coloringbook.DrawingView;
import com.welrevel.coloringbook.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come only from bind, since the constructor is private, so every public field is
 * non-null once a binding exists.
 */
public final class ActivityFreeDrawBinding implements ViewBinding {
    /**
     * Root of the inflated layout; getRoot returns it, and it is also stored as rlMain.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final GridView colorGrid;

    @NonNull
    public final RelativeLayout cvBrush;

    @NonNull
    public final RelativeLayout cvColour;

    @NonNull
    public final RelativeLayout cvEraser;

    @NonNull
    public final RelativeLayout cvReload;

    @NonNull
    public final RelativeLayout cvSave;

    @NonNull
    public final RelativeLayout cvShare;

    @NonNull
    public final DrawingView drawingView;

    @NonNull
    public final FrameLayout flCanvas;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBrush;

    @NonNull
    public final ImageView ivColour;

    /**
     * A CircleImageView from the hdodenhof library rather than a plain ImageView, so the layout
     * must hold that class under iv_colour_bg.
     */
    @NonNull
    public final CircleImageView ivColourBg;

    @NonNull
    public final ImageView ivEraser;

    @NonNull
    public final ImageView ivFront;

    @NonNull
    public final ImageView ivRedo;

    @NonNull
    public final ImageView ivReload;

    @NonNull
    public final ImageView ivSave;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final ImageView ivUndo;

    @NonNull
    public final LinearLayout llRvBrush;

    @NonNull
    public final LinearLayout llRvShare;

    @NonNull
    public final LinearLayout llToolbar;

    @NonNull
    public final RelativeLayout rlColorGrid;

    /**
     * Refers to the same object as rootView, because bind takes the root itself rather than
     * searching for a child.
     */
    @NonNull
    public final RelativeLayout rlMain;

    @NonNull
    public final RecyclerView rvBrush;

    @NonNull
    public final RecyclerView rvShare;

    /**
     * Only bind calls this, after all lookups have succeeded; it stores each reference as given,
     * with rootView and rlMain receiving the same view.
     */
    private ActivityFreeDrawBinding(@NonNull RelativeLayout rootView, @NonNull GridView colorGrid,
            @NonNull RelativeLayout cvBrush, @NonNull RelativeLayout cvColour,
            @NonNull RelativeLayout cvEraser, @NonNull RelativeLayout cvReload,
            @NonNull RelativeLayout cvSave, @NonNull RelativeLayout cvShare,
            @NonNull DrawingView drawingView, @NonNull FrameLayout flCanvas,
            @NonNull ImageView ivBack, @NonNull ImageView ivBrush, @NonNull ImageView ivColour,
            @NonNull CircleImageView ivColourBg, @NonNull ImageView ivEraser,
            @NonNull ImageView ivFront, @NonNull ImageView ivRedo, @NonNull ImageView ivReload,
            @NonNull ImageView ivSave, @NonNull ImageView ivShare, @NonNull ImageView ivUndo,
            @NonNull LinearLayout llRvBrush, @NonNull LinearLayout llRvShare,
            @NonNull LinearLayout llToolbar, @NonNull RelativeLayout rlColorGrid,
            @NonNull RelativeLayout rlMain, @NonNull RecyclerView rvBrush,
            @NonNull RecyclerView rvShare) {
        this.rootView = rootView;
        this.colorGrid = colorGrid;
        this.cvBrush = cvBrush;
        this.cvColour = cvColour;
        this.cvEraser = cvEraser;
        this.cvReload = cvReload;
        this.cvSave = cvSave;
        this.cvShare = cvShare;
        this.drawingView = drawingView;
        this.flCanvas = flCanvas;
        this.ivBack = ivBack;
        this.ivBrush = ivBrush;
        this.ivColour = ivColour;
        this.ivColourBg = ivColourBg;
        this.ivEraser = ivEraser;
        this.ivFront = ivFront;
        this.ivRedo = ivRedo;
        this.ivReload = ivReload;
        this.ivSave = ivSave;
        this.ivShare = ivShare;
        this.ivUndo = ivUndo;
        this.llRvBrush = llRvBrush;
        this.llRvShare = llRvShare;
        this.llToolbar = llToolbar;
        this.rlColorGrid = rlColorGrid;
        this.rlMain = rlMain;
        this.rvBrush = rvBrush;
        this.rvShare = rvShare;
    }

    /**
     * Returns the root typed as RelativeLayout, narrowing the View return type of
     * ViewBinding.getRoot.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFreeDrawBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attaching; the view comes back detached and
        // without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFreeDrawBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false here, so root stays the inflated layout rather than the
        // parent; any attaching is done by hand afterwards.
        View root = inflater.inflate(R.layout.activity_free_draw, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when parent is null but attaching was requested.
            parent.addView(root);
        }
        // bind runs after the addView, so a layout missing a view still throws even though its
        // root has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityFreeDrawBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up; after a break, it names the view that was
        // missing.
        int id;
        // Every lookup below follows the same pattern: set id, search under the root, and on null
        // break to the error path after the block, skipping the constructor call.
        missingId: {
            // Lookups run top to bottom, so if both color_grid and iv_undo were absent, the error
            // would name color_grid, the first one checked.
            id = R.id.color_grid;
            GridView colorGrid = ViewBindings.findChildViewById(rootView, id);
            if (colorGrid == null) {
                break missingId;
            }

            id = R.id.cv_brush;
            RelativeLayout cvBrush = ViewBindings.findChildViewById(rootView, id);
            if (cvBrush == null) {
                break missingId;
            }

            id = R.id.cv_colour;
            RelativeLayout cvColour = ViewBindings.findChildViewById(rootView, id);
            if (cvColour == null) {
                break missingId;
            }

            id = R.id.cv_eraser;
            RelativeLayout cvEraser = ViewBindings.findChildViewById(rootView, id);
            if (cvEraser == null) {
                break missingId;
            }

            id = R.id.cv_reload;
            RelativeLayout cvReload = ViewBindings.findChildViewById(rootView, id);
            if (cvReload == null) {
                break missingId;
            }

            id = R.id.cv_save;
            RelativeLayout cvSave = ViewBindings.findChildViewById(rootView, id);
            if (cvSave == null) {
                break missingId;
            }

            id = R.id.cv_share;
            RelativeLayout cvShare = ViewBindings.findChildViewById(rootView, id);
            if (cvShare == null) {
                break missingId;
            }

            id = R.id.drawing_view;
            // The assignment to DrawingView fails with ClassCastException, not the missing-view
            // error, if the layout holds a view of another class under drawing_view.
            DrawingView drawingView = ViewBindings.findChildViewById(rootView, id);
            if (drawingView == null) {
                break missingId;
            }

            id = R.id.fl_canvas;
            FrameLayout flCanvas = ViewBindings.findChildViewById(rootView, id);
            if (flCanvas == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_brush;
            ImageView ivBrush = ViewBindings.findChildViewById(rootView, id);
            if (ivBrush == null) {
                break missingId;
            }

            id = R.id.iv_colour;
            ImageView ivColour = ViewBindings.findChildViewById(rootView, id);
            if (ivColour == null) {
                break missingId;
            }

            id = R.id.iv_colour_bg;
            // As with drawing_view, a view of another class under this id raises
            // ClassCastException instead of the missing-view exception.
            CircleImageView ivColourBg = ViewBindings.findChildViewById(rootView, id);
            if (ivColourBg == null) {
                break missingId;
            }

            id = R.id.iv_eraser;
            ImageView ivEraser = ViewBindings.findChildViewById(rootView, id);
            if (ivEraser == null) {
                break missingId;
            }

            id = R.id.iv_front;
            ImageView ivFront = ViewBindings.findChildViewById(rootView, id);
            if (ivFront == null) {
                break missingId;
            }

            id = R.id.iv_redo;
            ImageView ivRedo = ViewBindings.findChildViewById(rootView, id);
            if (ivRedo == null) {
                break missingId;
            }

            id = R.id.iv_reload;
            ImageView ivReload = ViewBindings.findChildViewById(rootView, id);
            if (ivReload == null) {
                break missingId;
            }

            id = R.id.iv_save;
            ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
            if (ivSave == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.iv_undo;
            ImageView ivUndo = ViewBindings.findChildViewById(rootView, id);
            if (ivUndo == null) {
                break missingId;
            }

            id = R.id.ll_rv_brush;
            LinearLayout llRvBrush = ViewBindings.findChildViewById(rootView, id);
            if (llRvBrush == null) {
                break missingId;
            }

            id = R.id.ll_rv_share;
            LinearLayout llRvShare = ViewBindings.findChildViewById(rootView, id);
            if (llRvShare == null) {
                break missingId;
            }

            id = R.id.ll_toolbar;
            LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
            if (llToolbar == null) {
                break missingId;
            }

            id = R.id.rl_color_grid;
            RelativeLayout rlColorGrid = ViewBindings.findChildViewById(rootView, id);
            if (rlColorGrid == null) {
                break missingId;
            }

            // The root serves as rlMain with no lookup and no null check; the cast alone fails if
            // the root is not a RelativeLayout.
            RelativeLayout rlMain = (RelativeLayout) rootView;

            id = R.id.rv_brush;
            RecyclerView rvBrush = ViewBindings.findChildViewById(rootView, id);
            if (rvBrush == null) {
                break missingId;
            }

            id = R.id.rv_share;
            RecyclerView rvShare = ViewBindings.findChildViewById(rootView, id);
            if (rvShare == null) {
                break missingId;
            }

            // Reached only after all twenty-six lookups succeed; the root is passed twice, as
            // rootView and as rlMain.
            return new ActivityFreeDrawBinding((RelativeLayout) rootView, colorGrid, cvBrush,
                    cvColour, cvEraser, cvReload, cvSave, cvShare, drawingView, flCanvas, ivBack,
                    ivBrush, ivColour, ivColourBg, ivEraser, ivFront, ivRedo, ivReload, ivSave,
                    ivShare, ivUndo, llRvBrush, llRvShare, llToolbar, rlColorGrid, rlMain, rvBrush,
                    rvShare);
        }
        // Converts the failed numeric id into its resource name, of the form package:id/rv_share,
        // so the exception shows which view is absent from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked NullPointerException, so inflate and bind declare nothing and callers are
        // not forced to handle it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
