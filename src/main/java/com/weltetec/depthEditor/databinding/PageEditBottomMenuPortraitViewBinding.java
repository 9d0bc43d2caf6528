/*
 * Turns the portrait bottom-menu layout into one object that holds typed references to its views.
 * Control runs from either inflate overload into bind. bind looks up 26 descendants by resource
 * id, casts each to its declared type and hands them with the root to the private constructor. A
 * binding exists only if every lookup succeeds, so each public field is set once, is final and is
 * non-null for the life of the object. The fields point at the same view instances as the inflated
 * tree, so changes made through them show on screen.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.camera.view.CustomSeekbarView;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, since the constructor is private. Callers keep the binding to
 * reach the views without repeating id lookups.
 */
public final class PageEditBottomMenuPortraitViewBinding implements ViewBinding {
  /**
   * The layout's top view, stored as a ConstraintLayout because bind casts the root to that type;
   * getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBeauty;

  @NonNull
  public final ConstraintLayout clMode;

  @NonNull
  public final ConstraintLayout clShape;

  @NonNull
  public final ImageView ivBeauty;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final RelativeLayout rlBeautyLevel;

  @NonNull
  public final RelativeLayout rlMultiFaceChooseMask;

  @NonNull
  public final AccurateOKRuleView ruleBeautyParams;

  @NonNull
  public final AccurateOKRuleView ruleShapeParams;

  @NonNull
  public final RecyclerView rvBeautyParams;

  @NonNull
  public final RecyclerView rvModeParams;

  @NonNull
  public final RecyclerView rvShapeParams;

  @NonNull
  public final CustomSeekbarView sbBeauty;

  @NonNull
  public final ConstraintLayout tabBeauty;

  @NonNull
  public final ConstraintLayout tabMode;

  @NonNull
  public final ConstraintLayout tabShape;

  @NonNull
  public final AppUIRegularTextView tvBeauty;

  @NonNull
  public final AppUIRegularTextView tvBeautyLevel;

  @NonNull
  public final AppUIRegularTextView tvBeautyNumber;

  @NonNull
  public final AppUIRegularTextView tvFace;

  @NonNull
  public final AppUIRegularTextView tvMode;

  @NonNull
  public final AppUILightTextView tvReset;

  /**
   * Only assigns and does no checking. It relies on bind to pass non-null views of the right types
   * in exactly this parameter order, which matches the argument list in bind.
   */
  private PageEditBottomMenuPortraitViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBeauty, @NonNull ConstraintLayout clMode,
      @NonNull ConstraintLayout clShape, @NonNull ImageView ivBeauty, @NonNull ImageView ivCancel,
      @NonNull ImageView ivDone, @NonNull ImageView ivFace, @NonNull ImageView ivMode,
      @NonNull ImageView ivVipIcon, @NonNull RelativeLayout rlBeautyLevel,
      @NonNull RelativeLayout rlMultiFaceChooseMask, @NonNull AccurateOKRuleView ruleBeautyParams,
      @NonNull AccurateOKRuleView ruleShapeParams, @NonNull RecyclerView rvBeautyParams,
      @NonNull RecyclerView rvModeParams, @NonNull RecyclerView rvShapeParams,
      @NonNull CustomSeekbarView sbBeauty, @NonNull ConstraintLayout tabBeauty,
      @NonNull ConstraintLayout tabMode, @NonNull ConstraintLayout tabShape,
      @NonNull AppUIRegularTextView tvBeauty, @NonNull AppUIRegularTextView tvBeautyLevel,
      @NonNull AppUIRegularTextView tvBeautyNumber, @NonNull AppUIRegularTextView tvFace,
      @NonNull AppUIRegularTextView tvMode, @NonNull AppUILightTextView tvReset) {
    this.rootView = rootView;
    this.clBeauty = clBeauty;
    this.clMode = clMode;
    this.clShape = clShape;
    this.ivBeauty = ivBeauty;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivFace = ivFace;
    this.ivMode = ivMode;
    this.ivVipIcon = ivVipIcon;
    this.rlBeautyLevel = rlBeautyLevel;
    this.rlMultiFaceChooseMask = rlMultiFaceChooseMask;
    this.ruleBeautyParams = ruleBeautyParams;
    this.ruleShapeParams = ruleShapeParams;
    this.rvBeautyParams = rvBeautyParams;
    this.rvModeParams = rvModeParams;
    this.rvShapeParams = rvShapeParams;
    this.sbBeauty = sbBeauty;
    this.tabBeauty = tabBeauty;
    this.tabMode = tabMode;
    this.tabShape = tabShape;
    this.tvBeauty = tvBeauty;
    this.tvBeautyLevel = tvBeautyLevel;
    this.tvBeautyNumber = tvBeautyNumber;
    this.tvFace = tvFace;
    this.tvMode = tvMode;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind, so it is the same object that inflate may already
    // have added to a parent.
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes from the XML are not turned into layout
   * parameters, and the view is attached nowhere. The caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static PageEditBottomMenuPortraitViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditBottomMenuPortraitViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false still lets the inflater build layout parameters
    // suited to that parent's type. The root stays unattached, so the addView call below alone
    // decides attaching.
    View root = inflater.inflate(R.layout.page_edit_bottom_menu_portrait_view, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent the addView call
    // throws a NullPointerException before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so the root is already in parent when bind runs; if a
    // required child is missing, bind throws and the root remains in parent.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, not only one from inflate. rootView must
   * be a ConstraintLayout and contain every id below, or bind throws.
   */
  @NonNull
  public static PageEditBottomMenuPortraitViewBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its id.
    int id;
    // The labeled block lets each failed lookup jump past the return straight to the throw, with
    // id still holding the id that was not found. For example, if ivDone is absent, the block is
    // left at that check with id equal to R.id.ivDone, and the ids after it are never searched.
    missingId: {
      id = R.id.clBeauty;
      // findChildViewById searches below rootView and returns null when nothing matches. A view
      // that exists under this id but has another class fails the cast with ClassCastException
      // instead of producing the missing-view message.
      ConstraintLayout clBeauty = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBeauty == null) {
        break missingId;
      }

      id = R.id.clMode;
      ConstraintLayout clMode = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clMode == null) {
        break missingId;
      }

      id = R.id.clShape;
      ConstraintLayout clShape = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clShape == null) {
        break missingId;
      }

      id = R.id.ivBeauty;
      ImageView ivBeauty = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBeauty == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivDone;
      ImageView ivDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.ivFace;
      ImageView ivFace = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.ivMode;
      ImageView ivMode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.ivVipIcon;
      ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.rlBeautyLevel;
      RelativeLayout rlBeautyLevel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBeautyLevel == null) {
        break missingId;
      }

      id = R.id.rlMultiFaceChooseMask;
      RelativeLayout rlMultiFaceChooseMask = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlMultiFaceChooseMask == null) {
        break missingId;
      }

      // The id rule_beauty_params is written in snake case, while the field is named
      // ruleBeautyParams. Renaming the id in the layout therefore means changing this lookup by
      // hand, and the same holds for rule_shape_params below.
      id = R.id.rule_beauty_params;
      AccurateOKRuleView ruleBeautyParams = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (ruleBeautyParams == null) {
        break missingId;
      }

      id = R.id.rule_shape_params;
      AccurateOKRuleView ruleShapeParams = (AccurateOKRuleView) ViewBindings.findChildViewById(rootView, id);
      if (ruleShapeParams == null) {
        break missingId;
      }

      id = R.id.rvBeautyParams;
      RecyclerView rvBeautyParams = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvBeautyParams == null) {
        break missingId;
      }

      id = R.id.rvModeParams;
      RecyclerView rvModeParams = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvModeParams == null) {
        break missingId;
      }

      id = R.id.rvShapeParams;
      RecyclerView rvShapeParams = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvShapeParams == null) {
        break missingId;
      }

      id = R.id.sbBeauty;
      CustomSeekbarView sbBeauty = (CustomSeekbarView) ViewBindings.findChildViewById(rootView, id);
      if (sbBeauty == null) {
        break missingId;
      }

      id = R.id.tabBeauty;
      ConstraintLayout tabBeauty = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabBeauty == null) {
        break missingId;
      }

      id = R.id.tabMode;
      ConstraintLayout tabMode = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabMode == null) {
        break missingId;
      }

      id = R.id.tabShape;
      ConstraintLayout tabShape = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabShape == null) {
        break missingId;
      }

      id = R.id.tvBeauty;
      AppUIRegularTextView tvBeauty = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBeauty == null) {
        break missingId;
      }

      id = R.id.tvBeautyLevel;
      AppUIRegularTextView tvBeautyLevel = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBeautyLevel == null) {
        break missingId;
      }

      id = R.id.tvBeautyNumber;
      AppUIRegularTextView tvBeautyNumber = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBeautyNumber == null) {
        break missingId;
      }

      id = R.id.tvFace;
      AppUIRegularTextView tvFace = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFace == null) {
        break missingId;
      }

      id = R.id.tvMode;
      AppUIRegularTextView tvMode = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tvReset;
      AppUILightTextView tvReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // Reached only after all 26 lookups found a view. The root is cast here, after the children,
      // so a root of the wrong type whose children are all present fails with ClassCastException
      // rather than the missing-view message.
      return new PageEditBottomMenuPortraitViewBinding((ConstraintLayout) rootView, clBeauty,
          clMode, clShape, ivBeauty, ivCancel, ivDone, ivFace, ivMode, ivVipIcon, rlBeautyLevel,
          rlMultiFaceChooseMask, ruleBeautyParams, ruleShapeParams, rvBeautyParams, rvModeParams,
          rvShapeParams, sbBeauty, tabBeauty, tabMode, tabShape, tvBeauty, tvBeautyLevel,
          tvBeautyNumber, tvFace, tvMode, tvReset);
    }
    // getResourceName turns the numeric id into its full "package:type/entry" name. The message
    // thus names the missing view, for example ending in "id/ivDone", rather than showing a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child always surfaces as NullPointerException, so callers that want to handle an
    // incomplete layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
