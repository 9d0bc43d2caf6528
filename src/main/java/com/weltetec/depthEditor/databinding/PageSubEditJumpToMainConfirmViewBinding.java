/*
 * Binds the page_sub_edit_jump_to_main_confirm_view layout, a RelativeLayout root with two text
 * views, for cancel and confirm. The two inflate overloads inflate the layout and delegate to
 * bind. bind requires both children and throws a NullPointerException naming the first one it
 * cannot find.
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
import com.prilaren.aecommon.text.AppUIMediumTextView;

public final class PageSubEditJumpToMainConfirmViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppUIMediumTextView tvCancel;

  @NonNull
  public final AppUIMediumTextView tvConfirm;

  private PageSubEditJumpToMainConfirmViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppUIMediumTextView tvCancel, @NonNull AppUIMediumTextView tvConfirm) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSubEditJumpToMainConfirmViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflation; the caller attaches getRoot() where it wants it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSubEditJumpToMainConfirmViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent while still returning the
    // layout's own root.
    View root = inflater.inflate(R.layout.page_sub_edit_jump_to_main_confirm_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSubEditJumpToMainConfirmViewBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // tvCancel is checked first, so if both children are missing, the message names tvCancel.
      id = 2131364868;
      AppUIMediumTextView tvCancel = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = 2131364891;
      AppUIMediumTextView tvConfirm = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // A root of a class other than RelativeLayout makes this cast throw.
      return new PageSubEditJumpToMainConfirmViewBinding((RelativeLayout) rootView, tvCancel,
          tvConfirm);
    }
    // Reached only when a lookup failed; id still holds that child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
