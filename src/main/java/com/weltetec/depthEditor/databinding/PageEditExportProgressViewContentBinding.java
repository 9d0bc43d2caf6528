/*
 * Holds typed references to the three children of the page_edit_export_progress_view_content
 * layout: a ProgressBar and two text views of the AppUI text types. inflate creates the tree from
 * that layout and delegates to bind, which checks the children one after another in a fixed order
 * and stops at the first that is absent. A binding can only be obtained through inflate or bind,
 * since the constructor is private.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;

public final class PageEditExportProgressViewContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppUIMediumTextView tvDebugExportTime;

  @NonNull
  public final AppUILightTextView tvExportingTip;

  private PageEditExportProgressViewContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull AppUIMediumTextView tvDebugExportTime,
      @NonNull AppUILightTextView tvExportingTip) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvDebugExportTime = tvDebugExportTime;
    this.tvExportingTip = tvExportingTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditExportProgressViewContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditExportProgressViewContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_edit_export_progress_view_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditExportProgressViewContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // Lookups run progressBar, tvDebugExportTime, tvExportingTip; with the first present and the
    // second absent, the block is left after two lookups and the third is never attempted.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvDebugExportTime;
      AppUIMediumTextView tvDebugExportTime =
          (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDebugExportTime == null) {
        break missingId;
      }

      id = R.id.tvExportingTip;
      AppUILightTextView tvExportingTip =
          (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExportingTip == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the root is cast to
      // ConstraintLayout, so a different root type throws ClassCastException instead.
      return new PageEditExportProgressViewContentBinding((ConstraintLayout) rootView, progressBar,
          tvDebugExportTime, tvExportingTip);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
