/*
 * Binds the page_edit_overlay_all_filter_classification_view layout, exposing its RelativeLayout
 * root and fourteen children, among them a RecyclerView, a ViewPager2, several text views from the
 * shared text package and two plain Views. inflate builds the tree and hands it to bind. bind
 * resolves the ids in a fixed order and calls the private constructor only when every lookup
 * succeeds; otherwise it throws naming the first missing id.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.weltetec.depthEditor.R;

import androidx.viewbinding.ViewBindings;

import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageEditOverlayAllFilterClassificationViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clEnjoyAll;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTopTitle;

  @NonNull
  public final LinearLayout llResourceSwitch;

  @NonNull
  public final LinearLayout llUnlock;

  /**
   * A RelativeLayout nested inside the RelativeLayout root. It is found by id like any other child
   * and is not the view getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final RecyclerView rvFilterGroupTag;

  /**
   * Typed ImageView despite its tv prefix, so the tv_discount view must be an ImageView or the
   * cast in bind fails.
   */
  @NonNull
  public final ImageView tvDiscount;

  @NonNull
  public final AppUIRegularTextView tvResourceAll;

  @NonNull
  public final AppUIRegularTextView tvResourcePro;

  @NonNull
  public final AppUIMediumTextView tvVipText;

  /**
   * Plain View with no cast in bind, so any view type carrying v_all_underline is accepted.
   * vProUnderline is handled the same way.
   */
  @NonNull
  public final View vAllUnderline;

  @NonNull
  public final View vProUnderline;

  @NonNull
  public final ViewPager2 vpFilterClassification;

  /**
   * Private, so the only way to get an instance is through bind, after all fourteen lookups have
   * returned non-null views.
   */
  private PageEditOverlayAllFilterClassificationViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clEnjoyAll, @NonNull ImageView ivBack, @NonNull ImageView ivTopTitle,
      @NonNull LinearLayout llResourceSwitch, @NonNull LinearLayout llUnlock,
      @NonNull RelativeLayout rlTopBar, @NonNull RecyclerView rvFilterGroupTag,
      @NonNull ImageView tvDiscount, @NonNull AppUIRegularTextView tvResourceAll,
      @NonNull AppUIRegularTextView tvResourcePro, @NonNull AppUIMediumTextView tvVipText,
      @NonNull View vAllUnderline, @NonNull View vProUnderline,
      @NonNull ViewPager2 vpFilterClassification) {
    this.rootView = rootView;
    this.clEnjoyAll = clEnjoyAll;
    this.ivBack = ivBack;
    this.ivTopTitle = ivTopTitle;
    this.llResourceSwitch = llResourceSwitch;
    this.llUnlock = llUnlock;
    this.rlTopBar = rlTopBar;
    this.rvFilterGroupTag = rvFilterGroupTag;
    this.tvDiscount = tvDiscount;
    this.tvResourceAll = tvResourceAll;
    this.tvResourcePro = tvResourcePro;
    this.tvVipText = tvVipText;
    this.vAllUnderline = vAllUnderline;
    this.vProUnderline = vProUnderline;
    this.vpFilterClassification = vpFilterClassification;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditOverlayAllFilterClassificationViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditOverlayAllFilterClassificationViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params to the root without attaching it. Attaching is done manually
    // next, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.page_edit_overlay_all_filter_classification_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditOverlayAllFilterClassificationViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run top to bottom and stop at the first null. For example, if only tv_resource_pro
    // is missing, cl_enjoy_all through tv_resource_all are found, the break skips tv_vip_text
    // onward, and the exception names tv_resource_pro.
    missingId: {
      id = R.id.cl_enjoy_all;
      ConstraintLayout clEnjoyAll = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clEnjoyAll == null) {
        break missingId;
      }

      // The search is limited to views under this rootView, so an id name shared with other
      // layouts still resolves to this layout's own view.
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_top_title;
      ImageView ivTopTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTopTitle == null) {
        break missingId;
      }

      id = R.id.ll_resource_switch;
      LinearLayout llResourceSwitch = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llResourceSwitch == null) {
        break missingId;
      }

      id = R.id.ll_unlock;
      LinearLayout llUnlock = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llUnlock == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.rv_filter_group_tag;
      // Only the reference is captured. This class sets no adapter or layout manager on the
      // RecyclerView, nor on the ViewPager2 below.
      RecyclerView rvFilterGroupTag = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFilterGroupTag == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      ImageView tvDiscount = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_resource_all;
      AppUIRegularTextView tvResourceAll = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResourceAll == null) {
        break missingId;
      }

      id = R.id.tv_resource_pro;
      AppUIRegularTextView tvResourcePro = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResourcePro == null) {
        break missingId;
      }

      id = R.id.tv_vip_text;
      AppUIMediumTextView tvVipText = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVipText == null) {
        break missingId;
      }

      id = R.id.v_all_underline;
      View vAllUnderline = ViewBindings.findChildViewById(rootView, id);
      if (vAllUnderline == null) {
        break missingId;
      }

      id = R.id.v_pro_underline;
      View vProUnderline = ViewBindings.findChildViewById(rootView, id);
      if (vProUnderline == null) {
        break missingId;
      }

      id = R.id.vp_filter_classification;
      ViewPager2 vpFilterClassification = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpFilterClassification == null) {
        break missingId;
      }

      // The root cast requires the bound view to be a RelativeLayout, matching getRoot's return
      // type.
      return new PageEditOverlayAllFilterClassificationViewBinding((RelativeLayout) rootView,
          clEnjoyAll, ivBack, ivTopTitle, llResourceSwitch, llUnlock, rlTopBar, rvFilterGroupTag,
          tvDiscount, tvResourceAll, tvResourcePro, tvVipText, vAllUnderline, vProUnderline,
          vpFilterClassification);
    }
    // Converts the failing numeric id into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
