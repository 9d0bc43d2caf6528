/*
 * Binds the page_edit_overlay_frame_shop_view layout to sixteen typed fields under a
 * ConstraintLayout root. The children are of mixed types: image views, linear and relative
 * layouts, a RecyclerView, a ViewPager2, text views from a shared UI package, and two untyped
 * Views. The layout is reached through the two inflate overloads or by passing a root to bind.
 * Bind fills every field before it calls the constructor, so a binding never exists with a missing
 * view. Each view is looked up once per bind, so later changes to the hierarchy are not reflected
 * in the fields.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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
import com.weltetec.depthEditor.app.commonViews.ScaleImageView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageEditOverlayBranoNiaViewBinding implements ViewBinding {
  /**
   * Same object as the view given to bind; only getRoot exposes it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVip;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ScaleImageView ivPreview;

  @NonNull
  public final ImageView ivTopTitle;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llResourceSwitch;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final RelativeLayout rlPreview;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final RecyclerView rvFrameGroup;

  @NonNull
  public final AppUIRegularTextView tvResourceAll;

  @NonNull
  public final AppUIRegularTextView tvResourcePro;

  @NonNull
  public final AppUIMediumTextView tvVipText;

  @NonNull
  public final View vAllUnderline;

  @NonNull
  public final View vProUnderline;

  @NonNull
  public final ViewPager2 vpFrame;

  /**
   * Reachable only from bind. Parameters of the same type sit next to each other: ivTopTitle and
   * ivVip as ImageView, tvResourceAll and tvResourcePro, and vAllUnderline and vProUnderline.
   * Swapping any such pair in either place would still compile but bind the wrong views.
   */
  private PageEditOverlayBranoNiaViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVip, @NonNull ImageView ivBack,
      @NonNull ScaleImageView ivPreview, @NonNull ImageView ivTopTitle, @NonNull ImageView ivVip,
      @NonNull LinearLayout llResourceSwitch, @NonNull LinearLayout llVip,
      @NonNull RelativeLayout rlPreview, @NonNull RelativeLayout rlTopBar,
      @NonNull RecyclerView rvFrameGroup, @NonNull AppUIRegularTextView tvResourceAll,
      @NonNull AppUIRegularTextView tvResourcePro, @NonNull AppUIMediumTextView tvVipText,
      @NonNull View vAllUnderline, @NonNull View vProUnderline, @NonNull ViewPager2 vpFrame) {
    this.rootView = rootView;
    this.clVip = clVip;
    this.ivBack = ivBack;
    this.ivPreview = ivPreview;
    this.ivTopTitle = ivTopTitle;
    this.ivVip = ivVip;
    this.llResourceSwitch = llResourceSwitch;
    this.llVip = llVip;
    this.rlPreview = rlPreview;
    this.rlTopBar = rlTopBar;
    this.rvFrameGroup = rvFrameGroup;
    this.tvResourceAll = tvResourceAll;
    this.tvResourcePro = tvResourcePro;
    this.tvVipText = tvVipText;
    this.vAllUnderline = vAllUnderline;
    this.vProUnderline = vProUnderline;
    this.vpFrame = vpFrame;
  }

  /**
   * Gives callers the root typed as ConstraintLayout, which matches the cast done in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Has no parent, so the caller is responsible for adding the returned root to a hierarchy.
   */
  @NonNull
  public static PageEditOverlayBranoNiaViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditOverlayBranoNiaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params; attachment is done separately so
    // bind can run on the root on both paths. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.page_edit_overlay_frame_shop_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the sixteen children in field order and leaves the labeled block at the first null,
   * with id still holding that lookup's ID. The resulting exception names only the first missing
   * view, even if several are absent. Each cast also requires the found view to be of the field's
   * type, or ClassCastException is raised.
   */
  @NonNull
  public static PageEditOverlayBranoNiaViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_vip;
      ConstraintLayout clVip = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clVip == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ScaleImageView ivPreview = (ScaleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_top_title;
      ImageView ivTopTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTopTitle == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ll_resource_switch;
      LinearLayout llResourceSwitch = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llResourceSwitch == null) {
        break missingId;
      }

      id = R.id.ll_vip;
      LinearLayout llVip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.rl_preview;
      RelativeLayout rlPreview = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreview == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.rv_frame_group;
      RecyclerView rvFrameGroup = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFrameGroup == null) {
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
      // No cast here: any view class under v_all_underline satisfies this lookup; only its absence
      // fails.
      View vAllUnderline = ViewBindings.findChildViewById(rootView, id);
      if (vAllUnderline == null) {
        break missingId;
      }

      id = R.id.v_pro_underline;
      // Also uncast, so the check is only that the ID is present.
      View vProUnderline = ViewBindings.findChildViewById(rootView, id);
      if (vProUnderline == null) {
        break missingId;
      }

      id = R.id.vp_frame;
      ViewPager2 vpFrame = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpFrame == null) {
        break missingId;
      }

      // Reached only after every lookup has returned non-null. A root that is not a
      // ConstraintLayout throws at this cast.
      return new PageEditOverlayBranoNiaViewBinding((ConstraintLayout) rootView, clVip, ivBack,
          ivPreview, ivTopTitle, ivVip, llResourceSwitch, llVip, rlPreview, rlTopBar, rvFrameGroup,
          tvResourceAll, tvResourcePro, tvVipText, vAllUnderline, vProUnderline, vpFrame);
    }
    // Converts the failing ID into its package:type/name form for the message, for example
    // package:id/vp_frame when only the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
