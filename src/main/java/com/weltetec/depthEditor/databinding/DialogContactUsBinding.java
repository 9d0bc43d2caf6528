/*
 * Inflates the contact-us dialog layout and keeps typed references to its RelativeLayout root and
 * five child views. Both inflate methods end in bind, which looks up each required child by id in
 * a fixed order and builds the binding only when all five are found, so every public field is
 * non-null once a binding exists.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class DialogContactUsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivContactUsTitle;

  @NonNull
  public final LinearLayout llCopyEmailAddress;

  @NonNull
  public final LinearLayout llCopyEmailTitle;

  @NonNull
  public final AppUIRegularTextView tvCopyTips;

  private DialogContactUsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCancel,
      @NonNull ImageView ivContactUsTitle, @NonNull LinearLayout llCopyEmailAddress,
      @NonNull LinearLayout llCopyEmailTitle, @NonNull AppUIRegularTextView tvCopyTips) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivContactUsTitle = ivContactUsTitle;
    this.llCopyEmailAddress = llCopyEmailAddress;
    this.llCopyEmailTitle = llCopyEmailTitle;
    this.tvCopyTips = tvCopyTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params. Attaching is done by the addView below, so bind
    // receives the inflated root rather than the parent that LayoutInflater returns when it
    // attaches.
    View root = inflater.inflate(R.layout.dialog_contact_us, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactUsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so after a break id names the first child not found, and the
    // later lookups are skipped.
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_contact_us_title;
      ImageView ivContactUsTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivContactUsTitle == null) {
        break missingId;
      }

      id = R.id.ll_copy_email_address;
      LinearLayout llCopyEmailAddress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCopyEmailAddress == null) {
        break missingId;
      }

      id = R.id.ll_copy_email_title;
      LinearLayout llCopyEmailTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCopyEmailTitle == null) {
        break missingId;
      }

      id = R.id.tv_copy_tips;
      AppUIRegularTextView tvCopyTips = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCopyTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new DialogContactUsBinding((RelativeLayout) rootView, ivCancel, ivContactUsTitle,
          llCopyEmailAddress, llCopyEmailTitle, tvCopyTips);
    }
    // If iv_cancel is absent, for instance, the message reads "Missing required view with ID:
    // <package>:id/iv_cancel", in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
