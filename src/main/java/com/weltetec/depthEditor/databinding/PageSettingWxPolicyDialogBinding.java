/*
 * Gives typed access to the page_setting_wx_policy_dialog layout, whose root is a RelativeLayout
 * holding three text views. Both inflate overloads inflate the layout and pass its root to bind.
 * bind finds the three children by id in order and either returns a binding or throws a
 * NullPointerException that names the first missing one.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageSettingWxPolicyDialogBinding implements ViewBinding {
  /**
   * getRoot returns this field as a RelativeLayout, matching the cast made in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppUIRegularTextView tvAgree;

  @NonNull
  public final AppUIRegularTextView tvContent;

  @NonNull
  public final AppUIRegularTextView tvDisagree;

  private PageSettingWxPolicyDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppUIRegularTextView tvAgree, @NonNull AppUIRegularTextView tvContent,
      @NonNull AppUIRegularTextView tvDisagree) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvContent = tvContent;
    this.tvDisagree = tvDisagree;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSettingWxPolicyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller must add getRoot() to a view group before it can be
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSettingWxPolicyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, because attaching is done separately below, which
    // keeps root as the layout's own root for bind.
    View root = inflater.inflate(R.layout.page_setting_wx_policy_dialog, parent, false);
    if (attachToParent) {
      // Precondition: parent is non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSettingWxPolicyDialogBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // If tvAgree is missing, id still holds this value when the block is left, so the error
      // names tvAgree even if the other two are also missing.
      id = 2131364772;
      AppUIRegularTextView tvAgree = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = 2131364894;
      AppUIRegularTextView tvContent = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = 2131364972;
      AppUIRegularTextView tvDisagree = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws a ClassCastException if the layout's root is
      // another class.
      return new PageSettingWxPolicyDialogBinding((RelativeLayout) rootView, tvAgree, tvContent,
          tvDisagree);
    }
    // Converts the stored id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
