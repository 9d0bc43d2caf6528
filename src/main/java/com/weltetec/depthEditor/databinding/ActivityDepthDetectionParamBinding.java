/*
 * Binds a LinearLayout-rooted form of four EditText inputs and four TextView labels. The inputs
 * are etDepthGp10DetectorInputMaxEdgeSize, etDepthGp13DetectorOutputDepthImageAreaSize,
 * etExportResolution and etGp13DepthDetectorInnerProcessEdgeSize. Nothing here reads or parses the
 * entered text; the class only hands out the views. bind looks them up in alphabetical field
 * order, inputs first and then labels, and throws an exception naming the first absent id.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;

public final class ActivityDepthDetectionParamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDepthGp10DetectorInputMaxEdgeSize;

  @NonNull
  public final EditText etDepthGp13DetectorOutputDepthImageAreaSize;

  @NonNull
  public final EditText etExportResolution;

  @NonNull
  public final EditText etGp13DepthDetectorInnerProcessEdgeSize;

  @NonNull
  public final TextView tvExportResolution;

  /**
   * This label puts Gp13 before Label, unlike the other two Gp labels. bind uses the same spelling
   * for its id, R.id.tvGp13LabelDepthDetectorInnerProcessEdgeSize.
   */
  @NonNull
  public final TextView tvGp13LabelDepthDetectorInnerProcessEdgeSize;

  @NonNull
  public final TextView tvLabelGp10DepthDetectorInputMaxEdgeSize;

  @NonNull
  public final TextView tvLabelGp13DepthDetectorOutputDepthImageAreaSize;

  /**
   * Parameter order matches the lookup order in bind: the four inputs, then the four labels.
   */
  private ActivityDepthDetectionParamBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etDepthGp10DetectorInputMaxEdgeSize,
      @NonNull EditText etDepthGp13DetectorOutputDepthImageAreaSize,
      @NonNull EditText etExportResolution, @NonNull EditText etGp13DepthDetectorInnerProcessEdgeSize,
      @NonNull TextView tvExportResolution,
      @NonNull TextView tvGp13LabelDepthDetectorInnerProcessEdgeSize,
      @NonNull TextView tvLabelGp10DepthDetectorInputMaxEdgeSize,
      @NonNull TextView tvLabelGp13DepthDetectorOutputDepthImageAreaSize) {
    this.rootView = rootView;
    this.etDepthGp10DetectorInputMaxEdgeSize = etDepthGp10DetectorInputMaxEdgeSize;
    this.etDepthGp13DetectorOutputDepthImageAreaSize = etDepthGp13DetectorOutputDepthImageAreaSize;
    this.etExportResolution = etExportResolution;
    this.etGp13DepthDetectorInnerProcessEdgeSize = etGp13DepthDetectorInnerProcessEdgeSize;
    this.tvExportResolution = tvExportResolution;
    this.tvGp13LabelDepthDetectorInnerProcessEdgeSize = tvGp13LabelDepthDetectorInnerProcessEdgeSize;
    this.tvLabelGp10DepthDetectorInputMaxEdgeSize = tvLabelGp10DepthDetectorInputMaxEdgeSize;
    this.tvLabelGp13DepthDetectorOutputDepthImageAreaSize = tvLabelGp13DepthDetectorOutputDepthImageAreaSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDepthDetectionParamBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the form root is inflated without parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDepthDetectionParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached only by the explicit addView, so it is never
    // added twice.
    View root = inflater.inflate(R.layout.activity_depth_detection_param, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDepthDetectionParamBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still set
    // to that lookup.
    missingId: {
      id = R.id.etDepthGp10DetectorInputMaxEdgeSize;
      EditText etDepthGp10DetectorInputMaxEdgeSize = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etDepthGp10DetectorInputMaxEdgeSize == null) {
        break missingId;
      }

      id = R.id.etDepthGp13DetectorOutputDepthImageAreaSize;
      EditText etDepthGp13DetectorOutputDepthImageAreaSize = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etDepthGp13DetectorOutputDepthImageAreaSize == null) {
        break missingId;
      }

      id = R.id.etExportResolution;
      EditText etExportResolution = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etExportResolution == null) {
        break missingId;
      }

      id = R.id.etGp13DepthDetectorInnerProcessEdgeSize;
      EditText etGp13DepthDetectorInnerProcessEdgeSize = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etGp13DepthDetectorInnerProcessEdgeSize == null) {
        break missingId;
      }

      // Labels are checked after all inputs. A layout missing both etExportResolution and
      // tvExportResolution therefore reports only R.id.etExportResolution.
      id = R.id.tvExportResolution;
      TextView tvExportResolution = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExportResolution == null) {
        break missingId;
      }

      id = R.id.tvGp13LabelDepthDetectorInnerProcessEdgeSize;
      TextView tvGp13LabelDepthDetectorInnerProcessEdgeSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGp13LabelDepthDetectorInnerProcessEdgeSize == null) {
        break missingId;
      }

      id = R.id.tvLabelGp10DepthDetectorInputMaxEdgeSize;
      TextView tvLabelGp10DepthDetectorInputMaxEdgeSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelGp10DepthDetectorInputMaxEdgeSize == null) {
        break missingId;
      }

      id = R.id.tvLabelGp13DepthDetectorOutputDepthImageAreaSize;
      TextView tvLabelGp13DepthDetectorOutputDepthImageAreaSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelGp13DepthDetectorOutputDepthImageAreaSize == null) {
        break missingId;
      }

      // The LinearLayout cast is unchecked until here. A root of another type fails with a
      // ClassCastException only after all eight lookups succeed.
      return new ActivityDepthDetectionParamBinding((LinearLayout) rootView,
          etDepthGp10DetectorInputMaxEdgeSize, etDepthGp13DetectorOutputDepthImageAreaSize,
          etExportResolution, etGp13DepthDetectorInnerProcessEdgeSize, tvExportResolution,
          tvGp13LabelDepthDetectorInnerProcessEdgeSize, tvLabelGp10DepthDetectorInputMaxEdgeSize,
          tvLabelGp13DepthDetectorOutputDepthImageAreaSize);
    }
    // getResourceName yields the full resource name of the failing id, which is appended to the
    // fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
