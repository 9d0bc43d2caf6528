/*
 * Holds the page_edit_filter_name_tip_view layout's Guideline and tip text view under a
 * ConstraintLayout root. inflate builds the tree from the layout and bind resolves both children
 * in order, guideline1 first, before constructing the binding.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageEditFilterNameTipViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a ConstraintLayout helper that positions other children and does not draw, yet
   * bind still requires it to be present.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final AppUIRegularTextView tvTip;

  private PageEditFilterNameTipViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline1, @NonNull AppUIRegularTextView tvTip) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditFilterNameTipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditFilterNameTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is this layout's root, which bind relies on.
    View root = inflater.inflate(R.layout.page_edit_filter_name_tip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditFilterNameTipViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // If guideline1 is absent the block ends at once and tvTip is not looked up, so the message
    // reports guideline1 even when both are missing.
    missingId: {
      id = R.id.guideline1;
      Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.tvTip;
      AppUIRegularTextView tvTip = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Both lookups succeeded here; the root cast assumes bind was given the ConstraintLayout at
      // the top of this layout.
      return new PageEditFilterNameTipViewBinding((ConstraintLayout) rootView, guideline1, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
