/*
 * Binds the dialog_purchase_success layout, whose root is a ConstraintLayout, to eight typed child
 * fields. inflate creates the tree and hands its root to bind. bind resolves each child by ID in a
 * fixed order (btnOk, clPurchaseType, the three image views, rlPopVipCenter, then the two text
 * views) and builds the binding only when all are present. The first absent child stops bind with
 * a NullPointerException carrying its resource name, so a returned binding never holds a null
 * field.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class DialogPurchaseSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as the app's own CommonDialogBtnTextView, so the view with this ID in the layout must
   * be of that class or bind fails at its cast.
   */
  @NonNull
  public final CommonDialogBtnTextView btnOk;

  @NonNull
  public final ConstraintLayout clPurchaseType;

  @NonNull
  public final ImageView ivPopVipDiamond;

  @NonNull
  public final ImageView ivPurchaseType;

  @NonNull
  public final ImageView ivVipHalo;

  @NonNull
  public final RelativeLayout rlPopVipCenter;

  @NonNull
  public final AppUIRegularTextView tvContent;

  @NonNull
  public final AppUISemiBoldTextView tvPurchaseType;

  private DialogPurchaseSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonDialogBtnTextView btnOk, @NonNull ConstraintLayout clPurchaseType,
      @NonNull ImageView ivPopVipDiamond, @NonNull ImageView ivPurchaseType,
      @NonNull ImageView ivVipHalo, @NonNull RelativeLayout rlPopVipCenter,
      @NonNull AppUIRegularTextView tvContent, @NonNull AppUISemiBoldTextView tvPurchaseType) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.clPurchaseType = clPurchaseType;
    this.ivPopVipDiamond = ivPopVipDiamond;
    this.ivPurchaseType = ivPurchaseType;
    this.ivVipHalo = ivVipHalo;
    this.rlPopVipCenter = rlPopVipCenter;
    this.tvContent = tvContent;
    this.tvPurchaseType = tvPurchaseType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPurchaseSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPurchaseSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater give the root layout params from
    // parent while returning the root itself. The attach step follows only on request, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_purchase_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPurchaseSuccessBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves id set to the lookup that failed. If iv_purchase_type is missing, the
    // message names it and the later views are not searched.
    missingId: {
      // A literal numeric ID is used here instead of a named constant; if it is absent,
      // getResourceName still turns it into a readable name for the message.
      id = 2131362016;
      CommonDialogBtnTextView btnOk = (CommonDialogBtnTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cl_purchase_type;
      ConstraintLayout clPurchaseType = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPurchaseType == null) {
        break missingId;
      }

      id = R.id.iv_pop_vip_diamond;
      ImageView ivPopVipDiamond = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPopVipDiamond == null) {
        break missingId;
      }

      id = R.id.iv_purchase_type;
      ImageView ivPurchaseType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPurchaseType == null) {
        break missingId;
      }

      id = R.id.iv_vip_halo;
      ImageView ivVipHalo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipHalo == null) {
        break missingId;
      }

      id = R.id.rl_pop_vip_center;
      RelativeLayout rlPopVipCenter = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPopVipCenter == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppUIRegularTextView tvContent = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_purchase_type;
      AppUISemiBoldTextView tvPurchaseType = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseType == null) {
        break missingId;
      }

      return new DialogPurchaseSuccessBinding((ConstraintLayout) rootView, btnOk, clPurchaseType,
          ivPopVipDiamond, ivPurchaseType, ivVipHalo, rlPopVipCenter, tvContent, tvPurchaseType);
    }
    // getResourceName yields a name of the form package:type/entry, which concat appends to the
    // fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
