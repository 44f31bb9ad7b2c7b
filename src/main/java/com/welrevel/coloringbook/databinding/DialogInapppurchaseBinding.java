/*
 * Binds the dialog_inapppurchase layout, whose root is a ConstraintLayout, to typed fields for its
 * button, nested layout, image and two text views. inflate inflates without attaching, optionally
 * adds the root to parent, then hands it to bind. bind finds the five children below the root in a
 * fixed order and leaves its labeled block at the first null, then throws with that id's resource
 * name. The private constructor runs only once all five are present.
 */
package com.welrevel.coloringbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrevel.coloringbook.R;

public final class DialogInapppurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPurchase;

  /**
   * A nested ConstraintLayout found by id below the root; it is a different object from rootView
   * even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout clUnlock;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvColorbookPro;

  @NonNull
  public final TextView tvRemoveAds;

  private DialogInapppurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPurchase, @NonNull ConstraintLayout clUnlock, @NonNull ImageView ivCheck,
      @NonNull TextView tvColorbookPro, @NonNull TextView tvRemoveAds) {
    this.rootView = rootView;
    this.btnPurchase = btnPurchase;
    this.clUnlock = clUnlock;
    this.ivCheck = ivCheck;
    this.tvColorbookPro = tvColorbookPro;
    this.tvRemoveAds = tvRemoveAds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInapppurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInapppurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attaching keeps root as the layout root rather than parent; if
    // attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.dialog_inapppurchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInapppurchaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_purchase;
      // A view with this id that is not a Button throws ClassCastException here rather than
      // breaking out of the block.
      Button btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = R.id.cl_unlock;
      ConstraintLayout clUnlock = ViewBindings.findChildViewById(rootView, id);
      if (clUnlock == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_colorbook_pro;
      TextView tvColorbookPro = ViewBindings.findChildViewById(rootView, id);
      if (tvColorbookPro == null) {
        break missingId;
      }

      id = R.id.tv_remove_ads;
      TextView tvRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveAds == null) {
        break missingId;
      }

      return new DialogInapppurchaseBinding((ConstraintLayout) rootView, btnPurchase, clUnlock,
          ivCheck, tvColorbookPro, tvRemoveAds);
    }
    // id still names the failed lookup, so the message points at it; for example, it names
    // tv_remove_ads when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
