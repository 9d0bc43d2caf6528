/*
 * Binds the page_purchase_hesitate_dialog_view layout, a ConstraintLayout root with five required
 * children: a nested ConstraintLayout, an ImageView, a RelativeLayout and two text views of
 * different AppUI types. inflate always inflates without attaching, optionally adds the root to
 * the parent, and hands it to bind. bind resolves the children in the order they are declared and
 * builds the instance only when all five are present. The fields are public and final, so callers
 * read them directly but cannot swap a view after binding.
 */
package com.weltetec.depthEditor.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class PagePurchaseHesitateDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPayContinue;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final AppUIRegularTextView tvContent;

  @NonNull
  public final AppUISemiBoldTextView tvPayRealPrice;

  private PagePurchaseHesitateDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPayContinue, @NonNull ImageView ivCancel,
      @NonNull RelativeLayout rlContainer, @NonNull AppUIRegularTextView tvContent,
      @NonNull AppUISemiBoldTextView tvPayRealPrice) {
    this.rootView = rootView;
    this.clPayContinue = clPayContinue;
    this.ivCancel = ivCancel;
    this.rlContainer = rlContainer;
    this.tvContent = tvContent;
    this.tvPayRealPrice = tvPayRealPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagePurchaseHesitateDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePurchaseHesitateDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_purchase_hesitate_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePurchaseHesitateDialogViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labelled block lets each failed lookup jump straight to the throw below, with id still
    // holding the id that failed. For example, if cl_pay_continue and iv_cancel are present but
    // rl_container is not, id is R.id.rl_container when the block is left, and the later lookups
    // never run.
    missingId: {
      id = R.id.cl_pay_continue;
      ConstraintLayout clPayContinue = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPayContinue == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppUIRegularTextView tvContent = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_pay_real_price;
      AppUISemiBoldTextView tvPayRealPrice = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayRealPrice == null) {
        break missingId;
      }

      return new PagePurchaseHesitateDialogViewBinding((ConstraintLayout) rootView, clPayContinue,
          ivCancel, rlContainer, tvContent, tvPayRealPrice);
    }
    // getResourceName turns the numeric id into its package:type/entry string, so in that example
    // the message ends in id/rl_container rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
