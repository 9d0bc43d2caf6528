/*
 * Binds the layout page_aigc_terms_report_success_dialog: a RelativeLayout root with two
 * AppUIRegularTextViews, tvBtnOk and tvContent. inflate builds the tree and passes its root to
 * bind, which finds both text views by id or throws naming the first one it could not find.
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

public final class PageMelmeMexReportSuccessDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppUIRegularTextView tvBtnOk;

  @NonNull
  public final AppUIRegularTextView tvContent;

  /**
   * Reached only from bind after both lookups succeed, so tvBtnOk and tvContent are never null.
   */
  private PageMelmeMexReportSuccessDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppUIRegularTextView tvBtnOk, @NonNull AppUIRegularTextView tvContent) {
    this.rootView = rootView;
    this.tvBtnOk = tvBtnOk;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageMelmeMexReportSuccessDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageMelmeMexReportSuccessDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, not the parent; optional
    // attachment follows.
    View root = inflater.inflate(R.layout.page_aigc_terms_report_success_dialog, parent, false);
    // A null parent with attachToParent true fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageMelmeMexReportSuccessDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tv_btn_ok is looked up before tv_content; if both are absent, id still holds
      // R.id.tv_btn_ok at the break, so only that one is reported.
      id = R.id.tv_btn_ok;
      AppUIRegularTextView tvBtnOk = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBtnOk == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppUIRegularTextView tvContent = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException if the inflated root has another type.
      return new PageMelmeMexReportSuccessDialogBinding((RelativeLayout) rootView, tvBtnOk,
          tvContent);
    }
    // getResourceName resolves the remembered id so the exception shows a name instead of an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
