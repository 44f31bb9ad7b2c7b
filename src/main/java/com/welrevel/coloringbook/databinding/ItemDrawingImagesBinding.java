/*
 * Binds the item_drawing_images layout to typed fields: a RelativeLayout root, plus a
 * ConstraintLayout named clLock and an ImageView named ivImage beneath it. The inflate methods
 * build the tree and hand it to bind. bind finds clLock and then ivImage, and throws a
 * NullPointerException with the resource name of the first one missing. rlMain and the private
 * root end up as the same object.
 */
package com.welrevel.coloringbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrevel.coloringbook.R;

public final class ItemDrawingImagesBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout clLock;

    @NonNull
    public final ImageView ivImage;

    /**
     * rlMain is the same object that getRoot returns, since bind casts the root itself rather than
     * searching for it.
     */
    @NonNull
    public final RelativeLayout rlMain;

    private ItemDrawingImagesBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout clLock,
                                     @NonNull ImageView ivImage, @NonNull RelativeLayout rlMain) {
        this.rootView = rootView;
        this.clLock = clLock;
        this.ivImage = ivImage;
        this.rlMain = rlMain;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDrawingImagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDrawingImagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_drawing_images, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDrawingImagesBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The lookups run clLock first, so when both child views are absent the message names
        // clLock.
        missingId: {
            id = R.id.clLock;
            ConstraintLayout clLock = ViewBindings.findChildViewById(rootView, id);
            if (clLock == null) {
                break missingId;
            }

            id = R.id.ivImage;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            // The root is cast only after both children are found, so a missing child is reported
            // before a wrong root type can raise ClassCastException.
            RelativeLayout rlMain = (RelativeLayout) rootView;

            return new ItemDrawingImagesBinding((RelativeLayout) rootView, clLock, ivImage, rlMain);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
