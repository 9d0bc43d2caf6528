/*
 * Binds the page_result_export_progress_view layout, ten views under a RelativeLayout root, to
 * public final fields: an ImageView, layout containers, plain and styled text views and a
 * CommonCircleProgressView. Callers inflate through either inflate method or call bind on an
 * existing tree. bind checks every id in declaration order and either builds the instance or
 * throws, naming the first id not found. The class sets no text, progress or visibility itself; it
 * only holds the references.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.commonViews.CommonCircleProgressView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageResultExportProgressViewBinding implements ViewBinding {
  /**
   * The layout's own root, separate from any view that bind finds by id beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llAttention;

  @NonNull
  public final LinearLayout llEstimatedTime;

  /**
   * A nested RelativeLayout that bind finds below the root, so it is a different view from
   * rootView even though the two share a class.
   */
  @NonNull
  public final RelativeLayout normalExportProgressView;

  /**
   * Both debug text views are required like every other field: a layout without them fails bind
   * instead of leaving these fields null.
   */
  @NonNull
  public final TextView tvDebugExportTime;

  @NonNull
  public final TextView tvDebugExporterProgress;

  @NonNull
  public final AppUIRegularTextView tvEstimateTime;

  @NonNull
  public final AppUIMediumTextView tvLoadingText;

  @NonNull
  public final AppUIMediumTextView tvProgress;

  @NonNull
  public final CommonCircleProgressView vProgress;

  /**
   * Private, with bind as the only caller, so all eleven references are non-null once an instance
   * exists.
   */
  private PageResultExportProgressViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llAttention,
      @NonNull LinearLayout llEstimatedTime, @NonNull RelativeLayout normalExportProgressView,
      @NonNull TextView tvDebugExportTime, @NonNull TextView tvDebugExporterProgress,
      @NonNull AppUIRegularTextView tvEstimateTime, @NonNull AppUIMediumTextView tvLoadingText,
      @NonNull AppUIMediumTextView tvProgress, @NonNull CommonCircleProgressView vProgress) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llAttention = llAttention;
    this.llEstimatedTime = llEstimatedTime;
    this.normalExportProgressView = normalExportProgressView;
    this.tvDebugExportTime = tvDebugExportTime;
    this.tvDebugExporterProgress = tvDebugExporterProgress;
    this.tvEstimateTime = tvEstimateTime;
    this.tvLoadingText = tvLoadingText;
    this.tvProgress = tvProgress;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageResultExportProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is created without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageResultExportProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the returned view is this layout's root; a given parent
    // only supplies its layout params.
    View root = inflater.inflate(R.layout.page_result_export_progress_view, parent, false);
    // Attaching requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageResultExportProgressViewBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw below. For example, if tv_estimate_time is absent, the
    // break comes after six successful lookups and the message names tv_estimate_time, even if
    // later ids are absent too.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_attention;
      LinearLayout llAttention = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAttention == null) {
        break missingId;
      }

      id = R.id.ll_estimated_time;
      LinearLayout llEstimatedTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEstimatedTime == null) {
        break missingId;
      }

      id = R.id.normal_export_progress_view;
      RelativeLayout normalExportProgressView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (normalExportProgressView == null) {
        break missingId;
      }

      id = R.id.tv_debug_export_time;
      TextView tvDebugExportTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDebugExportTime == null) {
        break missingId;
      }

      id = R.id.tv_debug_exporter_progress;
      TextView tvDebugExporterProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDebugExporterProgress == null) {
        break missingId;
      }

      id = R.id.tv_estimate_time;
      AppUIRegularTextView tvEstimateTime = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEstimateTime == null) {
        break missingId;
      }

      id = R.id.tv_loading_text;
      AppUIMediumTextView tvLoadingText = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppUIMediumTextView tvProgress = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.v_progress;
      // The cast assumes the view under v_progress is a CommonCircleProgressView; a view of
      // another class there throws ClassCastException and does not take the missing-id path.
      CommonCircleProgressView vProgress = (CommonCircleProgressView) ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      // The root cast needs a RelativeLayout root; it runs only after all ten lookups succeed.
      return new PageResultExportProgressViewBinding((RelativeLayout) rootView, ivIcon, llAttention,
          llEstimatedTime, normalExportProgressView, tvDebugExportTime, tvDebugExporterProgress,
          tvEstimateTime, tvLoadingText, tvProgress, vProgress);
    }
    // getResourceName gives the readable package:type/name form of the failed id, and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
