/*
 * Binds the page_edit_tune_hd_enhance layout, whose RelativeLayout root holds twelve required
 * child views: four AppUILightTextViews, five ImageViews, two LinearLayouts and one
 * RadiusRelativeLayout. inflate creates the tree, adds it to a parent if asked, and hands it to
 * bind. bind looks up the twelve IDs one after another and stops at the first one not found,
 * throwing with its resource name. The private constructor is called only when all twelve resolve,
 * so callers never receive a partly filled binding.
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

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.utils.view.RadiusRelativeLayout;
import com.prilaren.aecommon.text.AppUILightTextView;

/**
 * The root type here is RelativeLayout, so getRoot returns that type and bind casts the root to
 * it.
 */
public final class PageEditTuneRenvoVoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppUILightTextView hdResultOri;

  @NonNull
  public final AppUILightTextView hdResultPortraitHd;

  @NonNull
  public final AppUILightTextView hdResultUltraHd;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivPortraitVipIcon;

  @NonNull
  public final ImageView ivUltraVipIcon;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final LinearLayout llAiGenerateTips;

  @NonNull
  public final LinearLayout llFunctionMenu;

  @NonNull
  public final RadiusRelativeLayout rlEnhancePageBottom;

  @NonNull
  public final AppUILightTextView tvName;

  /**
   * The parameters follow the order in which bind finds the views. They are not checked here
   * because bind has already rejected any null.
   */
  private PageEditTuneRenvoVoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppUILightTextView hdResultOri, @NonNull AppUILightTextView hdResultPortraitHd,
      @NonNull AppUILightTextView hdResultUltraHd, @NonNull ImageView ivCancel,
      @NonNull ImageView ivDone, @NonNull ImageView ivPortraitVipIcon,
      @NonNull ImageView ivUltraVipIcon, @NonNull ImageView ivVipIcon,
      @NonNull LinearLayout llAiGenerateTips, @NonNull LinearLayout llFunctionMenu,
      @NonNull RadiusRelativeLayout rlEnhancePageBottom, @NonNull AppUILightTextView tvName) {
    this.rootView = rootView;
    this.hdResultOri = hdResultOri;
    this.hdResultPortraitHd = hdResultPortraitHd;
    this.hdResultUltraHd = hdResultUltraHd;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivPortraitVipIcon = ivPortraitVipIcon;
    this.ivUltraVipIcon = ivUltraVipIcon;
    this.ivVipIcon = ivVipIcon;
    this.llAiGenerateTips = llAiGenerateTips;
    this.llFunctionMenu = llFunctionMenu;
    this.rlEnhancePageBottom = rlEnhancePageBottom;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditTuneRenvoVoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root keeps only the layout params its own layout gives it and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditTuneRenvoVoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that attaching happens in the step below and bind always
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.page_edit_tune_hd_enhance, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditTuneRenvoVoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any of the twelve failed lookups jump straight to the error path
    // below without nested conditions.
    missingId: {
      id = R.id.hd_result_ori;
      // The generic lookup returns whatever type the variable asks for, so a view of another class
      // under this ID fails with ClassCastException at this assignment.
      AppUILightTextView hdResultOri = ViewBindings.findChildViewById(rootView, id);
      if (hdResultOri == null) {
        break missingId;
      }

      id = R.id.hd_result_portrait_hd;
      AppUILightTextView hdResultPortraitHd = ViewBindings.findChildViewById(rootView, id);
      if (hdResultPortraitHd == null) {
        break missingId;
      }

      id = R.id.hd_result_ultra_hd;
      AppUILightTextView hdResultUltraHd = ViewBindings.findChildViewById(rootView, id);
      if (hdResultUltraHd == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_done;
      ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.iv_portrait_vip_icon;
      ImageView ivPortraitVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPortraitVipIcon == null) {
        break missingId;
      }

      id = R.id.iv_ultra_vip_icon;
      ImageView ivUltraVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUltraVipIcon == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.ll_ai_generate_tips;
      LinearLayout llAiGenerateTips = ViewBindings.findChildViewById(rootView, id);
      if (llAiGenerateTips == null) {
        break missingId;
      }

      id = R.id.ll_function_menu;
      LinearLayout llFunctionMenu = ViewBindings.findChildViewById(rootView, id);
      if (llFunctionMenu == null) {
        break missingId;
      }

      id = R.id.rl_enhance_page_bottom;
      // This must be a RadiusRelativeLayout. A plain RelativeLayout with this ID would fail the
      // cast here rather than report a missing view.
      RadiusRelativeLayout rlEnhancePageBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlEnhancePageBottom == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppUILightTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // All twelve views passed the null check, so every @NonNull field really is non-null. The
      // root cast throws ClassCastException if the top element is not a RelativeLayout.
      return new PageEditTuneRenvoVoBinding((RelativeLayout) rootView, hdResultOri,
          hdResultPortraitHd, hdResultUltraHd, ivCancel, ivDone, ivPortraitVipIcon, ivUltraVipIcon,
          ivVipIcon, llAiGenerateTips, llFunctionMenu, rlEnhancePageBottom, tvName);
    }
    // For example, if the first eleven lookups succeed and tv_name is absent, id equals
    // R.id.tv_name and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
