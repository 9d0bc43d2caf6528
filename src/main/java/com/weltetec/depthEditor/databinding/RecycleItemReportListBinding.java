/*
 * Binds the recycle_item_report_list layout, a RelativeLayout root holding fifteen required child
 * views: one ImageView, three LinearLayouts, a nested RelativeLayout and ten regular text views.
 * inflate builds the tree from the layout resource and passes the root to bind. bind resolves the
 * fifteen IDs in a fixed sequence and breaks out at the first null, so the thrown
 * NullPointerException names exactly that ID. Only when every lookup succeeds does it call the
 * private constructor, which stores each view in a public final field. The IDs here are camelCase
 * and match the field names one to one.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RecycleItemReportListBinding implements ViewBinding {
  /**
   * Root field; it is private, and getRoot returns it as a RelativeLayout to match the cast in
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only ImageView in the set of required views.
   */
  @NonNull
  public final ImageView ivAuditIcon;

  /**
   * One of three LinearLayout fields; bind casts the views found under llAuditType, llReportDetail
   * and llReportLink to LinearLayout.
   */
  @NonNull
  public final LinearLayout llAuditType;

  @NonNull
  public final LinearLayout llReportDetail;

  @NonNull
  public final LinearLayout llReportLink;

  /**
   * A second RelativeLayout below the root; findChildViewById skips the root itself, so this must
   * be a descendant, not the root.
   */
  @NonNull
  public final RelativeLayout rlDetailsPanel;

  /**
   * The first of ten text view fields, all of the regular text view class.
   */
  @NonNull
  public final AppUIRegularTextView tvAuditType;

  @NonNull
  public final AppUIRegularTextView tvReportAuditStatus;

  @NonNull
  public final AppUIRegularTextView tvReportDescribe;

  @NonNull
  public final AppUIRegularTextView tvReportDetailSwitch;

  @NonNull
  public final AppUIRegularTextView tvReportDetailTips;

  @NonNull
  public final AppUIRegularTextView tvReportId;

  @NonNull
  public final AppUIRegularTextView tvReportLink;

  /**
   * The field and its ID share the exact spelling tvReportReuslt, so renaming one means renaming
   * the other in the layout too.
   */
  @NonNull
  public final AppUIRegularTextView tvReportReuslt;

  @NonNull
  public final AppUIRegularTextView tvReportTime;

  @NonNull
  public final AppUIRegularTextView tvReportType;

  /**
   * Private; it receives the sixteen views in the same order bind finds them, with the root first.
   */
  private RecycleItemReportListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAuditIcon, @NonNull LinearLayout llAuditType,
      @NonNull LinearLayout llReportDetail, @NonNull LinearLayout llReportLink,
      @NonNull RelativeLayout rlDetailsPanel, @NonNull AppUIRegularTextView tvAuditType,
      @NonNull AppUIRegularTextView tvReportAuditStatus,
      @NonNull AppUIRegularTextView tvReportDescribe,
      @NonNull AppUIRegularTextView tvReportDetailSwitch,
      @NonNull AppUIRegularTextView tvReportDetailTips, @NonNull AppUIRegularTextView tvReportId,
      @NonNull AppUIRegularTextView tvReportLink, @NonNull AppUIRegularTextView tvReportReuslt,
      @NonNull AppUIRegularTextView tvReportTime, @NonNull AppUIRegularTextView tvReportType) {
    this.rootView = rootView;
    this.ivAuditIcon = ivAuditIcon;
    this.llAuditType = llAuditType;
    this.llReportDetail = llReportDetail;
    this.llReportLink = llReportLink;
    this.rlDetailsPanel = rlDetailsPanel;
    this.tvAuditType = tvAuditType;
    this.tvReportAuditStatus = tvReportAuditStatus;
    this.tvReportDescribe = tvReportDescribe;
    this.tvReportDetailSwitch = tvReportDetailSwitch;
    this.tvReportDetailTips = tvReportDetailTips;
    this.tvReportId = tvReportId;
    this.tvReportLink = tvReportLink;
    this.tvReportReuslt = tvReportReuslt;
    this.tvReportTime = tvReportTime;
    this.tvReportType = tvReportType;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so callers get the RelativeLayout without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form without a parent; the root's layout params are not created from a container.
   */
  @NonNull
  public static RecycleItemReportListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Callers passing attachToParent as true must pass a non-null parent, because addView is called
   * on it with no check.
   */
  @NonNull
  public static RecycleItemReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, using the parent only for layout params; this keeps one path into
    // bind whether or not the root is attached.
    View root = inflater.inflate(R.layout.recycle_item_report_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemReportListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the first missing view.
    int id;
    // Every step sets id before its lookup, so at a break id names the view just searched for;
    // e.g. if ivAuditIcon through rlDetailsPanel are found and tvAuditType is not, the exception
    // names tvAuditType.
    missingId: {
      id = R.id.ivAuditIcon;
      // If a view exists under this ID but is not an ImageView, this throws ClassCastException
      // rather than the NullPointerException below.
      ImageView ivAuditIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAuditIcon == null) {
        break missingId;
      }

      id = R.id.llAuditType;
      LinearLayout llAuditType = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAuditType == null) {
        break missingId;
      }

      id = R.id.llReportDetail;
      LinearLayout llReportDetail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llReportDetail == null) {
        break missingId;
      }

      id = R.id.llReportLink;
      LinearLayout llReportLink = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llReportLink == null) {
        break missingId;
      }

      id = R.id.rlDetailsPanel;
      // findChildViewById searches below rootView, so this lookup cannot match the root
      // RelativeLayout even if the root had the same ID.
      RelativeLayout rlDetailsPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlDetailsPanel == null) {
        break missingId;
      }

      id = R.id.tvAuditType;
      AppUIRegularTextView tvAuditType = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAuditType == null) {
        break missingId;
      }

      id = R.id.tvReportAuditStatus;
      AppUIRegularTextView tvReportAuditStatus = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReportAuditStatus == null) {
        break missingId;
      }

      id = R.id.tvReportDescribe;
      AppUIRegularTextView tvReportDescribe = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReportDescribe == null) {
        break missingId;
      }

      id = R.id.tvReportDetailSwitch;
      AppUIRegularTextView tvReportDetailSwitch = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReportDetailSwitch == null) {
        break missingId;
      }

      id = R.id.tvReportDetailTips;
      AppUIRegularTextView tvReportDetailTips = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReportDetailTips == null) {
        break missingId;
      }

      id = R.id.tvReportId;
      AppUIRegularTextView tvReportId = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReportId == null) {
        break missingId;
      }

      id = R.id.tvReportLink;
      AppUIRegularTextView tvReportLink = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReportLink == null) {
        break missingId;
      }

      id = R.id.tvReportReuslt;
      AppUIRegularTextView tvReportReuslt = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReportReuslt == null) {
        break missingId;
      }

      id = R.id.tvReportTime;
      AppUIRegularTextView tvReportTime = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReportTime == null) {
        break missingId;
      }

      id = R.id.tvReportType;
      AppUIRegularTextView tvReportType = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReportType == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new RecycleItemReportListBinding((RelativeLayout) rootView, ivAuditIcon, llAuditType,
          llReportDetail, llReportLink, rlDetailsPanel, tvAuditType, tvReportAuditStatus,
          tvReportDescribe, tvReportDetailSwitch, tvReportDetailTips, tvReportId, tvReportLink,
          tvReportReuslt, tvReportTime, tvReportType);
    }
    // getResourceName converts the int ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
