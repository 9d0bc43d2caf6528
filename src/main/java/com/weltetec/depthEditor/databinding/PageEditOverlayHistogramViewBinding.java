/*
 * Wraps the inflated histogram overlay layout and exposes its RelativeLayout root plus four child
 * views as final fields. Both inflate overloads lead into bind. bind looks up each child by id in
 * a fixed order and builds the instance only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first id it could not find. The constructor is private, so
 * instances come only from these static factories.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.views.EditHistogramView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

public final class PageEditOverlayHistogramViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlHistogramPanel;

  @NonNull
  public final AppUIRegularTextView tvMp;

  @NonNull
  public final AppUIRegularTextView tvResolution;

  @NonNull
  public final EditHistogramView vHistogram;

  /**
   * Only bind calls this, and it has already checked each argument against null, so every field is
   * non-null.
   */
  private PageEditOverlayHistogramViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlHistogramPanel, @NonNull AppUIRegularTextView tvMp,
      @NonNull AppUIRegularTextView tvResolution, @NonNull EditHistogramView vHistogram) {
    this.rootView = rootView;
    this.rlHistogramPanel = rlHistogramPanel;
    this.tvMp = tvMp;
    this.tvResolution = tvResolution;
    this.vHistogram = vHistogram;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditOverlayHistogramViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because it receives addView.
   * Inflating with false and adding the view afterwards lets the parent supply layout params,
   * while the returned root stays the inflated view rather than the parent.
   */
  @NonNull
  public static PageEditOverlayHistogramViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_edit_overlay_histogram_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditOverlayHistogramViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first id not found.
    // For example, if tv_mp is absent, id equals R.id.tv_mp and the exception message names that
    // resource.
    missingId: {
      id = R.id.rl_histogram_panel;
      RelativeLayout rlHistogramPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlHistogramPanel == null) {
        break missingId;
      }

      id = R.id.tv_mp;
      AppUIRegularTextView tvMp = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMp == null) {
        break missingId;
      }

      id = R.id.tv_resolution;
      AppUIRegularTextView tvResolution = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResolution == null) {
        break missingId;
      }

      id = R.id.v_histogram;
      EditHistogramView vHistogram = (EditHistogramView) ViewBindings.findChildViewById(rootView, id);
      if (vHistogram == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a RelativeLayout.
      return new PageEditOverlayHistogramViewBinding((RelativeLayout) rootView, rlHistogramPanel,
          tvMp, tvResolution, vHistogram);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
