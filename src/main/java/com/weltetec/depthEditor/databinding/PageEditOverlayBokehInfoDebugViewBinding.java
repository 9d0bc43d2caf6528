/*
 * Binds the page_edit_overlay_bokeh_info_debug_view layout to typed fields: one LinearLayout and
 * fifteen TextViews under a RelativeLayout root. Callers either use an inflate overload, and both
 * end in bind, or pass an already inflated root to bind directly. Bind looks up each required
 * child by ID and builds an instance only when all sixteen are found, so every public field is
 * non-null once a binding exists. The fields are final and set once; an instance holds no other
 * state.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;

public final class PageEditOverlayBokehInfoDebugViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that was passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llDetailPanel;

  @NonNull
  public final TextView tvAlgorithm;

  @NonNull
  public final TextView tvApertureSize;

  @NonNull
  public final TextView tvBokehTime;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvDetectMemory;

  @NonNull
  public final TextView tvDetectTime;

  @NonNull
  public final TextView tvEdge;

  @NonNull
  public final TextView tvFaceTime;

  @NonNull
  public final TextView tvHighlightTime;

  @NonNull
  public final TextView tvModelType;

  @NonNull
  public final TextView tvPostRenderTime;

  @NonNull
  public final TextView tvPreviewSize;

  @NonNull
  public final TextView tvRenderMemory;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. Fifteen parameters
   * share the TextView type, so reordering them here without matching the call in bind would swap
   * views with no compile error.
   */
  private PageEditOverlayBokehInfoDebugViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llDetailPanel, @NonNull TextView tvAlgorithm,
      @NonNull TextView tvApertureSize, @NonNull TextView tvBokehTime, @NonNull TextView tvClose,
      @NonNull TextView tvDetail, @NonNull TextView tvDetectMemory, @NonNull TextView tvDetectTime,
      @NonNull TextView tvEdge, @NonNull TextView tvFaceTime, @NonNull TextView tvHighlightTime,
      @NonNull TextView tvModelType, @NonNull TextView tvPostRenderTime,
      @NonNull TextView tvPreviewSize, @NonNull TextView tvRenderMemory,
      @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.llDetailPanel = llDetailPanel;
    this.tvAlgorithm = tvAlgorithm;
    this.tvApertureSize = tvApertureSize;
    this.tvBokehTime = tvBokehTime;
    this.tvClose = tvClose;
    this.tvDetail = tvDetail;
    this.tvDetectMemory = tvDetectMemory;
    this.tvDetectTime = tvDetectTime;
    this.tvEdge = tvEdge;
    this.tvFaceTime = tvFaceTime;
    this.tvHighlightTime = tvHighlightTime;
    this.tvModelType = tvModelType;
    this.tvPostRenderTime = tvPostRenderTime;
    this.tvPreviewSize = tvPreviewSize;
    this.tvRenderMemory = tvRenderMemory;
    this.tvTotalTime = tvTotalTime;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast to use the
   * root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no container from which to build layout params for the
   * root; the caller must add the returned root to a hierarchy itself.
   */
  @NonNull
  public static PageEditOverlayBokehInfoDebugViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditOverlayBokehInfoDebugViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and the view is added by hand below. When attachToParent is true, parent must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.page_edit_overlay_bokeh_info_debug_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout that lacks a required ID fails the same way as a
    // direct bind call.
    return bind(root);
  }

  /**
   * Each step stores its ID in id before the lookup and leaves the labeled block on the first
   * null. After the block, id therefore names the view that was missing, and only that first one
   * is reported. For example, if tv_close and tv_total_time were both absent, the error names
   * tv_close, because lookups run in field order. A view under a required ID whose class differs
   * from the field type raises ClassCastException at its cast.
   */
  @NonNull
  public static PageEditOverlayBokehInfoDebugViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_detail_panel;
      LinearLayout llDetailPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDetailPanel == null) {
        break missingId;
      }

      id = R.id.tv_algorithm;
      TextView tvAlgorithm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAlgorithm == null) {
        break missingId;
      }

      id = R.id.tv_aperture_size;
      TextView tvApertureSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvApertureSize == null) {
        break missingId;
      }

      id = R.id.tv_bokeh_time;
      TextView tvBokehTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBokehTime == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_detect_memory;
      TextView tvDetectMemory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDetectMemory == null) {
        break missingId;
      }

      id = R.id.tv_detect_time;
      TextView tvDetectTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDetectTime == null) {
        break missingId;
      }

      id = R.id.tv_edge;
      TextView tvEdge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEdge == null) {
        break missingId;
      }

      id = R.id.tv_face_time;
      TextView tvFaceTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFaceTime == null) {
        break missingId;
      }

      id = R.id.tv_highlight_time;
      TextView tvHighlightTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHighlightTime == null) {
        break missingId;
      }

      id = R.id.tv_model_type;
      TextView tvModelType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvModelType == null) {
        break missingId;
      }

      id = R.id.tv_post_render_time;
      TextView tvPostRenderTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPostRenderTime == null) {
        break missingId;
      }

      id = R.id.tv_preview_size;
      TextView tvPreviewSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewSize == null) {
        break missingId;
      }

      id = R.id.tv_render_memory;
      TextView tvRenderMemory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRenderMemory == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups were non-null. The root passed to bind must be a
      // RelativeLayout, or this cast throws.
      return new PageEditOverlayBokehInfoDebugViewBinding((RelativeLayout) rootView, llDetailPanel,
          tvAlgorithm, tvApertureSize, tvBokehTime, tvClose, tvDetail, tvDetectMemory,
          tvDetectTime, tvEdge, tvFaceTime, tvHighlightTime, tvModelType, tvPostRenderTime,
          tvPreviewSize, tvRenderMemory, tvTotalTime);
    }
    // getResourceName turns the integer ID into its full resource name, such as
    // package:id/tv_close, so the message identifies the layout entry instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
