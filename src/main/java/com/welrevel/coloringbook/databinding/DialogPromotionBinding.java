/*
 * Binds the dialog_promotion layout, a LinearLayout root with an image and two text views, to
 * typed fields. Both inflate methods end in bind, which looks up the image, message and title
 * below the root in that order. It throws with the resource name of the first one that is missing;
 * otherwise it returns a binding whose three fields are all non-null.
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

public final class DialogPromotionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView alertPromoImage;

  @NonNull
  public final TextView alertPromoMessage;

  @NonNull
  public final TextView alertPromoTitle;

  private DialogPromotionBinding(@NonNull LinearLayout rootView, @NonNull ImageView alertPromoImage,
      @NonNull TextView alertPromoMessage, @NonNull TextView alertPromoTitle) {
    this.rootView = rootView;
    this.alertPromoImage = alertPromoImage;
    this.alertPromoMessage = alertPromoMessage;
    this.alertPromoTitle = alertPromoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so root stays the inflated layout; the parent only supplies
    // layout params, and addView runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPromotionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.alert_promo_image;
      ImageView alertPromoImage = ViewBindings.findChildViewById(rootView, id);
      if (alertPromoImage == null) {
        break missingId;
      }

      id = R.id.alert_promo_message;
      TextView alertPromoMessage = ViewBindings.findChildViewById(rootView, id);
      if (alertPromoMessage == null) {
        break missingId;
      }

      // Looked up last, so a missing title is reported only when the image and message are both
      // present.
      id = R.id.alert_promo_title;
      TextView alertPromoTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertPromoTitle == null) {
        break missingId;
      }

      // The LinearLayout cast is the only check on the root's type, and it throws
      // ClassCastException if the root is of another type.
      return new DialogPromotionBinding((LinearLayout) rootView, alertPromoImage, alertPromoMessage,
          alertPromoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
