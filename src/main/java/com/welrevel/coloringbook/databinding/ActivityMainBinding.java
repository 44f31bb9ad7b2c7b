/*
 * Connects the views of the activity_main layout to typed fields so callers can reach each control
 * without doing their own lookups. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or hand an already inflated tree to bind directly. bind
 * looks up each required child by its resource id in a fixed order. It stops at the first one that
 * is absent and throws with that id's resource name. Only when every lookup succeeds does it call
 * the private constructor, so a returned binding never holds a null field. The root of the tree
 * must be a RelativeLayout, because bind casts it to one.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrevel.coloringbook.DrawingView;
import com.welrevel.coloringbook.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; bind fills it by casting, so a root of any
   * other type makes bind fail with ClassCastException.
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
  public final RelativeLayout cvFill;

  @NonNull
  public final RelativeLayout cvSave;

  @NonNull
  public final RelativeLayout cvShare;

  /**
   * The project's own drawing view; bind asks for this exact type, so the layout entry with id
   * drawing_view must be a DrawingView or a subclass of it.
   */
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
   * Typed as the library CircleImageView rather than ImageView, so the layout element with id
   * iv_colour_bg must be of that class.
   */
  @NonNull
  public final CircleImageView ivColourBg;

  @NonNull
  public final ImageView ivEraser;

  @NonNull
  public final ImageView ivFill;

  @NonNull
  public final ImageView ivFront;

  @NonNull
  public final ImageView ivPinchInfo;

  @NonNull
  public final ImageView ivPinchInfoPopupClose;

  @NonNull
  public final ImageView ivRedo;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivUndo;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llPinchInfoPopup;

  @NonNull
  public final LinearLayout llRvBrush;

  @NonNull
  public final LinearLayout llRvShare;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final RelativeLayout rlColorGrid;

  /**
   * Refers to the same object as rootView, because bind fills it from the root itself instead of
   * from a child lookup.
   */
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RelativeLayout rlProgressbar;

  @NonNull
  public final RecyclerView rvBrush;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final RecyclerView rvShare;

  @NonNull
  public final TextView tvPinchInfoText;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null
   * when it is stored.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull GridView colorGrid,
      @NonNull RelativeLayout cvBrush, @NonNull RelativeLayout cvColour,
      @NonNull RelativeLayout cvEraser, @NonNull RelativeLayout cvFill,
      @NonNull RelativeLayout cvSave, @NonNull RelativeLayout cvShare,
      @NonNull DrawingView drawingView, @NonNull FrameLayout flCanvas, @NonNull ImageView ivBack,
      @NonNull ImageView ivBrush, @NonNull ImageView ivColour, @NonNull CircleImageView ivColourBg,
      @NonNull ImageView ivEraser, @NonNull ImageView ivFill, @NonNull ImageView ivFront,
      @NonNull ImageView ivPinchInfo, @NonNull ImageView ivPinchInfoPopupClose,
      @NonNull ImageView ivRedo, @NonNull ImageView ivSave, @NonNull ImageView ivShare,
      @NonNull ImageView ivUndo, @NonNull LinearLayout llMain,
      @NonNull LinearLayout llPinchInfoPopup, @NonNull LinearLayout llRvBrush,
      @NonNull LinearLayout llRvShare, @NonNull LinearLayout llToolbar,
      @NonNull RelativeLayout rlColorGrid, @NonNull RelativeLayout rlMain,
      @NonNull RelativeLayout rlProgressbar, @NonNull RecyclerView rvBrush,
      @NonNull RecyclerView rvImages, @NonNull RecyclerView rvShare,
      @NonNull TextView tvPinchInfoText) {
    this.rootView = rootView;
    this.colorGrid = colorGrid;
    this.cvBrush = cvBrush;
    this.cvColour = cvColour;
    this.cvEraser = cvEraser;
    this.cvFill = cvFill;
    this.cvSave = cvSave;
    this.cvShare = cvShare;
    this.drawingView = drawingView;
    this.flCanvas = flCanvas;
    this.ivBack = ivBack;
    this.ivBrush = ivBrush;
    this.ivColour = ivColour;
    this.ivColourBg = ivColourBg;
    this.ivEraser = ivEraser;
    this.ivFill = ivFill;
    this.ivFront = ivFront;
    this.ivPinchInfo = ivPinchInfo;
    this.ivPinchInfoPopupClose = ivPinchInfoPopupClose;
    this.ivRedo = ivRedo;
    this.ivSave = ivSave;
    this.ivShare = ivShare;
    this.ivUndo = ivUndo;
    this.llMain = llMain;
    this.llPinchInfoPopup = llPinchInfoPopup;
    this.llRvBrush = llRvBrush;
    this.llRvShare = llRvShare;
    this.llToolbar = llToolbar;
    this.rlColorGrid = rlColorGrid;
    this.rlMain = rlMain;
    this.rlProgressbar = rlProgressbar;
    this.rvBrush = rvBrush;
    this.rvImages = rvImages;
    this.rvShare = rvShare;
    this.tvPinchInfoText = tvPinchInfoText;
  }

  /**
   * Meets the ViewBinding contract while returning the narrower RelativeLayout type, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent and
   * the caller decides where to place it.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when it is true, parent.addView runs and
   * a null parent throws NullPointerException.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build matching layout params, but always passes false for
    // attaching. With true the inflater would return the parent instead of the layout root, and
    // bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view still throws after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is the activity_main RelativeLayout, not only on one
   * produced by inflate.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it still names the view that was not
    // found, and the code after the block turns it into the error message.
    int id;
    // Each lookup leaves this labeled block early on a null result, which skips the return;
    // falling out of the block is the only way to reach the throw below.
    missingId: {
      // Ids are checked in this order, so when several views are missing only the first one is
      // reported. For example, if both color_grid and cv_brush are absent, the message names
      // color_grid.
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

      id = R.id.cv_fill;
      RelativeLayout cvFill = ViewBindings.findChildViewById(rootView, id);
      if (cvFill == null) {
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

      // findChildViewById returns the view cast to the declared type, so a view with this id but
      // of another class throws ClassCastException instead of breaking out.
      id = R.id.drawing_view;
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
      CircleImageView ivColourBg = ViewBindings.findChildViewById(rootView, id);
      if (ivColourBg == null) {
        break missingId;
      }

      id = R.id.iv_eraser;
      ImageView ivEraser = ViewBindings.findChildViewById(rootView, id);
      if (ivEraser == null) {
        break missingId;
      }

      id = R.id.iv_fill;
      ImageView ivFill = ViewBindings.findChildViewById(rootView, id);
      if (ivFill == null) {
        break missingId;
      }

      id = R.id.iv_front;
      ImageView ivFront = ViewBindings.findChildViewById(rootView, id);
      if (ivFront == null) {
        break missingId;
      }

      id = R.id.iv_pinch_info;
      ImageView ivPinchInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivPinchInfo == null) {
        break missingId;
      }

      id = R.id.iv_pinch_info_popup_close;
      ImageView ivPinchInfoPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPinchInfoPopupClose == null) {
        break missingId;
      }

      id = R.id.iv_redo;
      ImageView ivRedo = ViewBindings.findChildViewById(rootView, id);
      if (ivRedo == null) {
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

      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.ll_pinch_info_popup;
      LinearLayout llPinchInfoPopup = ViewBindings.findChildViewById(rootView, id);
      if (llPinchInfoPopup == null) {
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

      // rl_main is the root itself, and findChildViewById searches only below the root, so the
      // root is taken by cast and needs no null check.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.rl_progressbar;
      RelativeLayout rlProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (rlProgressbar == null) {
        break missingId;
      }

      id = R.id.rv_brush;
      RecyclerView rvBrush = ViewBindings.findChildViewById(rootView, id);
      if (rvBrush == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.rv_share;
      RecyclerView rvShare = ViewBindings.findChildViewById(rootView, id);
      if (rvShare == null) {
        break missingId;
      }

      id = R.id.tv_pinch_info_text;
      TextView tvPinchInfoText = ViewBindings.findChildViewById(rootView, id);
      if (tvPinchInfoText == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the root is passed twice, once as rootView
      // and once as rlMain.
      return new ActivityMainBinding((RelativeLayout) rootView, colorGrid, cvBrush, cvColour,
          cvEraser, cvFill, cvSave, cvShare, drawingView, flCanvas, ivBack, ivBrush, ivColour,
          ivColourBg, ivEraser, ivFill, ivFront, ivPinchInfo, ivPinchInfoPopupClose, ivRedo, ivSave,
          ivShare, ivUndo, llMain, llPinchInfoPopup, llRvBrush, llRvShare, llToolbar, rlColorGrid,
          rlMain, rlProgressbar, rvBrush, rvImages, rvShare, tvPinchInfoText);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the layout entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers need no try block; it signals that
    // the layout and this class disagree about a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
