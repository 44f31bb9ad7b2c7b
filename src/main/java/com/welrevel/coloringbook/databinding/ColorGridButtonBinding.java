/*
 * Binds the color_grid_button layout, a RelativeLayout root holding two image views, to typed
 * fields. The inflate methods end in bind, which finds btn_color and then iv_color_selected below
 * the root. It throws with the resource name of the first one that is not found, and builds the
 * binding only when both exist.
 */
package com.welrevel.coloringbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrevel.coloringbook.R;

public final class ColorGridButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnColor;

  @NonNull
  public final ImageView ivColorSelected;

  private ColorGridButtonBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnColor,
      @NonNull ImageView ivColorSelected) {
    this.rootView = rootView;
    this.btnColor = btnColor;
    this.ivColorSelected = ivColorSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorGridButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorGridButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root; when attachToParent is
    // true the view is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.color_grid_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorGridButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_color;
      ImageView btnColor = ViewBindings.findChildViewById(rootView, id);
      if (btnColor == null) {
        break missingId;
      }

      id = R.id.iv_color_selected;
      ImageView ivColorSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivColorSelected == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the tree does not start with a RelativeLayout.
      return new ColorGridButtonBinding((RelativeLayout) rootView, btnColor, ivColorSelected);
    }
    // id still holds the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
