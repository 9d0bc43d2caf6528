/*
 * Wraps an inflated dialog layout in an object that exposes its four custom text views as typed
 * fields, so callers do not repeat ID lookups. Both inflate overloads end in bind, which finds and
 * casts each view and only then calls the private constructor. A view absent from the tree stops
 * binding with an exception instead of leaving a null field, and getRoot returns the
 * ConstraintLayout at the top of the tree.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

public final class PageCommonDialogView2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppUIRegularTextView tvCancel;

  @NonNull
  public final AppUIRegularTextView tvConfirm;

  @NonNull
  public final AppUIRegularTextView tvContent;

  @NonNull
  public final AppUIRegularTextView tvTitle;

  /**
   * Private, so every instance passes through bind, which has already rejected null views.
   */
  private PageCommonDialogView2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppUIRegularTextView tvCancel, @NonNull AppUIRegularTextView tvConfirm,
      @NonNull AppUIRegularTextView tvContent, @NonNull AppUIRegularTextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCommonDialogView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCommonDialogView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the root receives that parent's layout parameters, but attaches
    // by hand afterwards; with attachToParent true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.page_common_dialog_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCommonDialogView2Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported below.
    int id;
    // If tv_confirm is absent, id still holds R.id.tv_confirm when the block exits, so the
    // exception names tv_confirm, not an ID checked earlier.
    missingId: {
      id = R.id.tv_cancel;
      AppUIRegularTextView tvCancel = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppUIRegularTextView tvConfirm = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppUIRegularTextView tvContent = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppUIRegularTextView tvTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new PageCommonDialogView2Binding((ConstraintLayout) rootView, tvCancel, tvConfirm,
          tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
