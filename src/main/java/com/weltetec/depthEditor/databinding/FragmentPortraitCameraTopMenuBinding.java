/*
 * Inflates the top menu layout and binds its ConstraintLayout root together with nine required
 * child views, which are held in public final fields. The inflate overloads only create the view
 * tree and hand it to bind. bind searches the tree once for each id, in the order the fields are
 * declared, and stops at the first id that is absent. If that happens it throws instead of
 * returning a binding with a null field, so every field of a returned binding refers to a view
 * inside the same tree.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;

/**
 * Binding of R.layout.fragment_portrait_camera_top_menu: the portrait camera's top bar, the two
 * containers its drop-down panels open in, and the strip behind the top offset.
 */
public final class FragmentPortraitCameraTopMenuBinding implements ViewBinding {
  /**
   * The root that bind was given; getRoot returns it under the narrower ConstraintLayout type,
   * which the ViewBinding interface permits because its own getRoot returns View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopPanel;

  @NonNull
  public final FrameLayout flContainer1;

  @NonNull
  public final FrameLayout flContainer2;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivFrontRear;

  @NonNull
  public final ImageView ivLive;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvSize;

  /**
   * Declared as plain View, so whatever view class the layout uses under v_offset_bg is accepted
   * without a cast failure.
   */
  @NonNull
  public final View vOffsetBg;

  private FragmentPortraitCameraTopMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopPanel,
      @NonNull FrameLayout flContainer1,
      @NonNull FrameLayout flContainer2,
      @NonNull ImageView ivFlash,
      @NonNull ImageView ivFrontRear,
      @NonNull ImageView ivLive,
      @NonNull ImageView ivMore,
      @NonNull TextView tvSize,
      @NonNull View vOffsetBg) {
    this.rootView = rootView;
    this.clTopPanel = clTopPanel;
    this.flContainer1 = flContainer1;
    this.flContainer2 = flContainer2;
    this.ivFlash = ivFlash;
    this.ivFrontRear = ivFrontRear;
    this.ivLive = ivLive;
    this.ivMore = ivMore;
    this.tvSize = tvSize;
    this.vOffsetBg = vOffsetBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPortraitCameraTopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortraitCameraTopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the root's layout_ attributes be turned into
    // layout params for that parent type; the addView that follows uses those params.
    View root = inflater.inflate(R.layout.fragment_portrait_camera_top_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPortraitCameraTopMenuBinding bind(@NonNull View rootView) {
    int id;
    // The search stops at the first id not found, so when several views are missing only the
    // earliest one in this order is reported.
    missingId: {
      id = R.id.cl_top_panel;
      ConstraintLayout clTopPanel = ViewBindings.findChildViewById(rootView, id);
      if (clTopPanel == null) {
        break missingId;
      }

      id = R.id.fl_container1;
      FrameLayout flContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (flContainer1 == null) {
        break missingId;
      }

      id = R.id.fl_container2;
      FrameLayout flContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (flContainer2 == null) {
        break missingId;
      }

      id = R.id.iv_flash;
      ImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.iv_front_rear;
      ImageView ivFrontRear = ViewBindings.findChildViewById(rootView, id);
      if (ivFrontRear == null) {
        break missingId;
      }

      id = R.id.iv_live;
      ImageView ivLive = ViewBindings.findChildViewById(rootView, id);
      if (ivLive == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.v_offset_bg;
      View vOffsetBg = ViewBindings.findChildViewById(rootView, id);
      if (vOffsetBg == null) {
        break missingId;
      }

      return new FragmentPortraitCameraTopMenuBinding((ConstraintLayout) rootView, clTopPanel, flContainer1, flContainer2, ivFlash, ivFrontRear, ivLive, ivMore, tvSize, vOffsetBg);
    }
    // The labelled block is left only by a break, so reaching here means id holds the one id that
    // findChildViewById did not find under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
