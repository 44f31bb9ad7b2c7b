/*
 * Binds the my_image_button layout, a CardView root holding one ImageView, to typed fields. Both
 * inflate methods pass the new tree to bind. bind throws a NullPointerException naming iv_colour
 * if that image is absent, and otherwise returns a binding whose getRoot is the given view cast to
 * CardView.
 */
package com.welrevel.coloringbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrevel.coloringbook.R;

public final class MyImageButtonBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView ivColour;

    /**
     * Reached only through bind, after ivColour was found, so both fields are non-null.
     */
    private MyImageButtonBinding(@NonNull CardView rootView, @NonNull ImageView ivColour) {
        this.rootView = rootView;
        this.ivColour = ivColour;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static MyImageButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyImageButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.my_image_button, parent, false);
        // Attachment happens by hand after inflation and needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyImageButtonBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.iv_colour;
            ImageView ivColour = ViewBindings.findChildViewById(rootView, id);
            if (ivColour == null) {
                break missingId;
            }

            return new MyImageButtonBinding((CardView) rootView, ivColour);
        }
        // Reached only through the break above, with id still set to R.id.iv_colour.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
