/*
 * Binds the activity_report_list layout: a RelativeLayout root with six required children, among
 * them a top bar, a RecyclerView, a loading image and a network-error group with a retry text.
 * Both inflate overloads end in bind, which fetches each child by ID and either returns a fully
 * populated binding or throws a NullPointerException for the first ID not found.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class ActivityReportListBinding implements ViewBinding {
  /**
   * getRoot returns this field typed as RelativeLayout; bind casts rootView to that type when
   * building the binding.
   */
  private final RelativeLayout rootView;

  public final ImageView ivBack;

  public final ImageView ivLoading;

  public final LinearLayout llNetError;

  public final RelativeLayout rlTopBar;

  public final RecyclerView rvReportList;

  public final AppUIRegularTextView tvNetRetry;

  private ActivityReportListBinding(RelativeLayout rootView, ImageView ivBack,
      ImageView ivLoading, LinearLayout llNetError,
      RelativeLayout rlTopBar, RecyclerView rvReportList,
      AppUIRegularTextView tvNetRetry) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLoading = ivLoading;
    this.llNetError = llNetError;
    this.rlTopBar = rlTopBar;
    this.rvReportList = rvReportList;
    this.tvNetRetry = tvNetRetry;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityReportListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies LayoutParams during inflation without receiving the view; addView follows only
   * when attachToParent is true, which then requires a non-null parent.
   */
  public static ActivityReportListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_report_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityReportListBinding bind(View rootView) {
    // Leaves the block at the first missing view; id then holds its ID.
    int id;
    missingId: {
      // Lookups run from iv_back to tvNetRetry; e.g. if llNetError is missing, iv_back and
      // ivLoading pass, id becomes R.id.llNetError, and the break skips every later lookup.
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageView ivLoading = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.llNetError;
      LinearLayout llNetError = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNetError == null) {
        break missingId;
      }

      id = R.id.rlTopBar;
      RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.rvReportList;
      RecyclerView rvReportList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvReportList == null) {
        break missingId;
      }

      id = R.id.tvNetRetry;
      AppUIRegularTextView tvNetRetry = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNetRetry == null) {
        break missingId;
      }

      // Only reached when no lookup hit a break, so all six children passed to the constructor are
      // non-null.
      return new ActivityReportListBinding((RelativeLayout) rootView, ivBack, ivLoading, llNetError,
          rlTopBar, rvReportList, tvNetRetry);
    }
    // id still holds the failing lookup's ID, which getResourceName converts to its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
