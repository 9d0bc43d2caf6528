/*
 * Gives typed access to a layout holding a checkbox image and a text view under a ConstraintLayout
 * root. Both inflate overloads end in bind, which resolves each child once and builds the instance
 * through the private constructor, so a created object always has both fields set. A missing child
 * stops creation with an exception naming its id.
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

public final class JalneZoFlowDialogComponentConfirmAgreementBeforeLoginViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkboxAgree;

  @NonNull
  public final AppUIRegularTextView tvConfirmAgree;

  private JalneZoFlowDialogComponentConfirmAgreementBeforeLoginViewBinding(
      @NonNull ConstraintLayout rootView, @NonNull ImageView checkboxAgree,
      @NonNull AppUIRegularTextView tvConfirmAgree) {
    this.rootView = rootView;
    this.checkboxAgree = checkboxAgree;
    this.tvConfirmAgree = tvConfirmAgree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JalneZoFlowDialogComponentConfirmAgreementBeforeLoginViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JalneZoFlowDialogComponentConfirmAgreementBeforeLoginViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the new root itself rather than the
    // parent, which is what bind needs; a given parent only supplies layout params. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.purchase_restore_flow_dialog_component_confirm_agreement_before_login_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JalneZoFlowDialogComponentConfirmAgreementBeforeLoginViewBinding bind(
      @NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.checkboxAgree;
      ImageView checkboxAgree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkboxAgree == null) {
        break missingId;
      }

      id = R.id.tvConfirmAgree;
      AppUIRegularTextView tvConfirmAgree = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmAgree == null) {
        break missingId;
      }

      return new JalneZoFlowDialogComponentConfirmAgreementBeforeLoginViewBinding(
          (ConstraintLayout) rootView, checkboxAgree, tvConfirmAgree);
    }
    // Only reached through a break, so id holds the child that was not found: with checkboxAgree
    // present and tvConfirmAgree absent, the message names the tvConfirmAgree resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
