/*
 * Inflates the depth-mode agreement layout and exposes its agree and disagree buttons and its info
 * text as typed fields. Both inflate overloads end in bind. bind looks up tv_agree, tv_disagree
 * and tv_info in that order and stops at the first one that is absent. A binding is built only
 * when all three views are found, and the root must be a ConstraintLayout or the cast in the
 * constructor call fails.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

public final class PageEditDepthModeAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonDialogBtnTextView tvAgree;

  @NonNull
  public final CommonDialogBtnTextView tvDisagree;

  @NonNull
  public final AppUIRegularTextView tvInfo;

  private PageEditDepthModeAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonDialogBtnTextView tvAgree, @NonNull CommonDialogBtnTextView tvDisagree,
      @NonNull AppUIRegularTextView tvInfo) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvDisagree = tvDisagree;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditDepthModeAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditDepthModeAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because it is dereferenced on the next
    // branch.
    View root = inflater.inflate(R.layout.page_edit_depth_mode_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditDepthModeAgreementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any break jumps past the return to the shared error path below, so each lookup needs only
    // one null check. For example, if tv_agree is found but tv_disagree is not, id is left at
    // tv_disagree, the exception names it, and tv_info is never searched.
    missingId: {
      id = R.id.tv_agree;
      CommonDialogBtnTextView tvAgree = (CommonDialogBtnTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      CommonDialogBtnTextView tvDisagree = (CommonDialogBtnTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = R.id.tv_info;
      AppUIRegularTextView tvInfo = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The cast assumes the inflated layout's root is a ConstraintLayout, which matches the
      // getRoot return type.
      return new PageEditDepthModeAgreementBinding((ConstraintLayout) rootView, tvAgree, tvDisagree,
          tvInfo);
    }
    // The int id is turned into its full resource name so the message points at the layout entry
    // that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
