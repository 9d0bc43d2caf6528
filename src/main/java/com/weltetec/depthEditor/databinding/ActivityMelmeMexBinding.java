/*
 * Holds typed references to the back icon, top and bottom bars and two text views of the
 * activity_aigc_terms layout, whose root is a RelativeLayout. Both inflate methods end in bind,
 * which resolves the five children in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first view it could not find.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class ActivityMelmeMexBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlBottomBar;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final AppUIRegularTextView tvReport;

  @NonNull
  public final AppUIRegularTextView tvReportList;

  private ActivityMelmeMexBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull RelativeLayout rlBottomBar, @NonNull RelativeLayout rlTopBar,
      @NonNull AppUIRegularTextView tvReport, @NonNull AppUIRegularTextView tvReportList) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rlBottomBar = rlBottomBar;
    this.rlTopBar = rlTopBar;
    this.tvReport = tvReport;
    this.tvReportList = tvReportList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMelmeMexBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMelmeMexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent by hand, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_aigc_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMelmeMexBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookup order is iv_back, rl_bottom_bar, rl_top_bar, tv_report, tv_report_list, and id is
    // updated before each; if rl_top_bar is absent the block exits there, id holds R.id.rl_top_bar
    // and both text views are skipped.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_bottom_bar;
      RelativeLayout rlBottomBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottomBar == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.tv_report;
      AppUIRegularTextView tvReport = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_report_list;
      AppUIRegularTextView tvReportList = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReportList == null) {
        break missingId;
      }

      // Reached only when all five views exist; the root must itself be a RelativeLayout for the
      // cast to hold.
      return new ActivityMelmeMexBinding((RelativeLayout) rootView, ivBack, rlBottomBar, rlTopBar,
          tvReport, tvReportList);
    }
    // getResourceName turns the remembered id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
