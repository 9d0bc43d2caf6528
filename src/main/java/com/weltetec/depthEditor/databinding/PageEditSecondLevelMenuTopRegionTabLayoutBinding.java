/*
 * Binds the region tab layout, either inflated here from
 * page_edit_second_level_menu_top_region_tab_layout or passed in as an already inflated view. bind
 * checks the four containers first, then the four icons, then the four labels. Only when none is
 * missing does it build the object around a ConstraintLayout root. Field values never change after
 * construction, so a binding stays tied to the view tree it was built from, and binding the same
 * root twice yields two objects pointing at the same views.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

/**
 * Holds twelve views: a container, an icon and a label for each of four regions.
 * PageEditSecondLevelMenuTallaTorBinding.bind also binds this class on an included view, so any
 * view missing here makes that binding fail too.
 */
public final class PageEditSecondLevelMenuTopRegionTabLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four ConstraintLayout fields are the per-region containers named All, Back, Front and Sky.
   * Each is cast during bind, so changing its type in the layout means changing it here too.
   */
  @NonNull
  public final ConstraintLayout btnTabRegionAll;

  @NonNull
  public final ConstraintLayout btnTabRegionBack;

  @NonNull
  public final ConstraintLayout btnTabRegionFront;

  @NonNull
  public final ConstraintLayout btnTabRegionSky;

  /**
   * Icon views for the same four regions, looked up after all the containers.
   */
  @NonNull
  public final ImageView ivRegionIconAll;

  @NonNull
  public final ImageView ivRegionIconBack;

  @NonNull
  public final ImageView ivRegionIconFront;

  @NonNull
  public final ImageView ivRegionIconSky;

  /**
   * Label views, looked up last; a missing label is reported only after every container and icon
   * has been found.
   */
  @NonNull
  public final AppUIRegularTextView tvRegionAll;

  @NonNull
  public final AppUIRegularTextView tvRegionBack;

  @NonNull
  public final AppUIRegularTextView tvRegionFront;

  @NonNull
  public final AppUIRegularTextView tvRegionSky;

  private PageEditSecondLevelMenuTopRegionTabLayoutBinding(
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout btnTabRegionAll,
      @NonNull ConstraintLayout btnTabRegionBack, @NonNull ConstraintLayout btnTabRegionFront,
      @NonNull ConstraintLayout btnTabRegionSky, @NonNull ImageView ivRegionIconAll,
      @NonNull ImageView ivRegionIconBack, @NonNull ImageView ivRegionIconFront,
      @NonNull ImageView ivRegionIconSky, @NonNull AppUIRegularTextView tvRegionAll,
      @NonNull AppUIRegularTextView tvRegionBack, @NonNull AppUIRegularTextView tvRegionFront,
      @NonNull AppUIRegularTextView tvRegionSky) {
    this.rootView = rootView;
    this.btnTabRegionAll = btnTabRegionAll;
    this.btnTabRegionBack = btnTabRegionBack;
    this.btnTabRegionFront = btnTabRegionFront;
    this.btnTabRegionSky = btnTabRegionSky;
    this.ivRegionIconAll = ivRegionIconAll;
    this.ivRegionIconBack = ivRegionIconBack;
    this.ivRegionIconFront = ivRegionIconFront;
    this.ivRegionIconSky = ivRegionIconSky;
    this.tvRegionAll = tvRegionAll;
    this.tvRegionBack = tvRegionBack;
    this.tvRegionFront = tvRegionFront;
    this.tvRegionSky = tvRegionSky;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelMenuTopRegionTabLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): there is no parent, so no layout params come
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelMenuTopRegionTabLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The addView below does the attaching and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_top_region_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuTopRegionTabLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    // The search order decides which id the exception names. If both iv_region_icon_sky and
    // btn_tab_region_back are missing, the container check fails first and the message names
    // btn_tab_region_back.
    missingId: {
      id = R.id.btn_tab_region_all;
      ConstraintLayout btnTabRegionAll = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnTabRegionAll == null) {
        break missingId;
      }

      id = R.id.btn_tab_region_back;
      ConstraintLayout btnTabRegionBack = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnTabRegionBack == null) {
        break missingId;
      }

      id = R.id.btn_tab_region_front;
      ConstraintLayout btnTabRegionFront = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnTabRegionFront == null) {
        break missingId;
      }

      id = R.id.btn_tab_region_sky;
      ConstraintLayout btnTabRegionSky = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnTabRegionSky == null) {
        break missingId;
      }

      id = R.id.iv_region_icon_all;
      ImageView ivRegionIconAll = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRegionIconAll == null) {
        break missingId;
      }

      id = R.id.iv_region_icon_back;
      ImageView ivRegionIconBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRegionIconBack == null) {
        break missingId;
      }

      id = R.id.iv_region_icon_front;
      ImageView ivRegionIconFront = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRegionIconFront == null) {
        break missingId;
      }

      id = R.id.iv_region_icon_sky;
      ImageView ivRegionIconSky = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRegionIconSky == null) {
        break missingId;
      }

      id = R.id.tv_region_all;
      AppUIRegularTextView tvRegionAll = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRegionAll == null) {
        break missingId;
      }

      id = R.id.tv_region_back;
      AppUIRegularTextView tvRegionBack = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRegionBack == null) {
        break missingId;
      }

      id = R.id.tv_region_front;
      AppUIRegularTextView tvRegionFront = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRegionFront == null) {
        break missingId;
      }

      id = R.id.tv_region_sky;
      AppUIRegularTextView tvRegionSky = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRegionSky == null) {
        break missingId;
      }

      // Reached only after all twelve lookups found a view.
      return new PageEditSecondLevelMenuTopRegionTabLayoutBinding((ConstraintLayout) rootView,
          btnTabRegionAll, btnTabRegionBack, btnTabRegionFront, btnTabRegionSky, ivRegionIconAll,
          ivRegionIconBack, ivRegionIconFront, ivRegionIconSky, tvRegionAll, tvRegionBack,
          tvRegionFront, tvRegionSky);
    }
    // Converts the last id tried into its full resource name, so the message identifies the view
    // even when the exception is thrown through another binding's bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
