/*
 * Holds typed references to the views of the focus demo layout, so callers read them as fields
 * instead of looking each one up by ID. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an existing root view straight to bind. bind
 * resolves every child by its R.id constant in a fixed order. It then either builds an instance
 * holding all of them or throws, naming the first ID it could not find. The instance holds no
 * other state, and its fields never change after construction.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;

import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only through bind, because the constructor is private. Each one pairs the
 * RelativeLayout root with the twenty-two seek bars, twelve text views, one scroll view and one
 * inner RelativeLayout found under that root.
 */
public final class ActivityFocusDemoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the exact View handed to bind, cast to
   * RelativeLayout there.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is set once in the constructor, and bind calls the constructor only after
   * each lookup returned non-null, so no field of a built instance is null.
   */
  @NonNull
  public final RelativeLayout rlSf;

  /**
   * Each seek bar field pairs with an underscore ID, for example R.id.sb_blur_radius for
   * sbBlurRadius and R.id.sb_x_transverse for sbXTransverse; renaming an ID in the layout changes
   * the R.id constant that bind reads.
   */
  @NonNull
  public final SeekBar sbBilinear;

  @NonNull
  public final SeekBar sbBlurRadius;

  @NonNull
  public final SeekBar sbDistortion;

  @NonNull
  public final SeekBar sbErosion;

  @NonNull
  public final SeekBar sbField;

  @NonNull
  public final SeekBar sbFocus;

  @NonNull
  public final SeekBar sbGamma1;

  @NonNull
  public final SeekBar sbGamma2;

  @NonNull
  public final SeekBar sbHighlight;

  @NonNull
  public final SeekBar sbIntensity;

  @NonNull
  public final SeekBar sbOffRadiate;

  @NonNull
  public final SeekBar sbOffRotate;

  @NonNull
  public final SeekBar sbPerformance;

  @NonNull
  public final SeekBar sbResolution;

  @NonNull
  public final SeekBar sbRotate;

  @NonNull
  public final SeekBar sbShapeEdge;

  @NonNull
  public final SeekBar sbShapeStar;

  @NonNull
  public final SeekBar sbSlice;

  @NonNull
  public final SeekBar sbSmoothing;

  @NonNull
  public final SeekBar sbSqueeze;

  @NonNull
  public final SeekBar sbXTransverse;

  @NonNull
  public final SeekBar sbYTransverse;

  /**
   * Its ID is R.id.scrollView, already in camel case, unlike the underscore IDs around it.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Text view IDs mix styles, such as R.id.tv_blurRadius and R.id.tv_Focus, yet map to
   * tvBlurRadius and tvFocus, so bind must use the exact constant for each.
   */
  @NonNull
  public final TextView tvBlurRadius;

  @NonNull
  public final TextView tvCpuLevel;

  @NonNull
  public final TextView tvCpuName;

  @NonNull
  public final TextView tvExport;

  @NonNull
  public final TextView tvExportTime;

  @NonNull
  public final TextView tvFocus;

  @NonNull
  public final TextView tvImport;

  @NonNull
  public final TextView tvPerformance;

  @NonNull
  public final TextView tvRenderTime;

  @NonNull
  public final TextView tvResolution;

  @NonNull
  public final TextView tvSlice;

  @NonNull
  public final TextView tvTest;

  /**
   * Parameters are positional and many share a type, so the argument order in bind must match this
   * list exactly; swapping two SeekBar arguments compiles yet binds the wrong controls.
   */
  private ActivityFocusDemoBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlSf,
      @NonNull SeekBar sbBilinear, @NonNull SeekBar sbBlurRadius, @NonNull SeekBar sbDistortion,
      @NonNull SeekBar sbErosion, @NonNull SeekBar sbField, @NonNull SeekBar sbFocus,
      @NonNull SeekBar sbGamma1, @NonNull SeekBar sbGamma2, @NonNull SeekBar sbHighlight,
      @NonNull SeekBar sbIntensity, @NonNull SeekBar sbOffRadiate, @NonNull SeekBar sbOffRotate,
      @NonNull SeekBar sbPerformance, @NonNull SeekBar sbResolution, @NonNull SeekBar sbRotate,
      @NonNull SeekBar sbShapeEdge, @NonNull SeekBar sbShapeStar, @NonNull SeekBar sbSlice,
      @NonNull SeekBar sbSmoothing, @NonNull SeekBar sbSqueeze, @NonNull SeekBar sbXTransverse,
      @NonNull SeekBar sbYTransverse, @NonNull ScrollView scrollView, @NonNull TextView tvBlurRadius,
      @NonNull TextView tvCpuLevel, @NonNull TextView tvCpuName, @NonNull TextView tvExport,
      @NonNull TextView tvExportTime, @NonNull TextView tvFocus, @NonNull TextView tvImport,
      @NonNull TextView tvPerformance, @NonNull TextView tvRenderTime,
      @NonNull TextView tvResolution, @NonNull TextView tvSlice, @NonNull TextView tvTest) {
    this.rootView = rootView;
    this.rlSf = rlSf;
    this.sbBilinear = sbBilinear;
    this.sbBlurRadius = sbBlurRadius;
    this.sbDistortion = sbDistortion;
    this.sbErosion = sbErosion;
    this.sbField = sbField;
    this.sbFocus = sbFocus;
    this.sbGamma1 = sbGamma1;
    this.sbGamma2 = sbGamma2;
    this.sbHighlight = sbHighlight;
    this.sbIntensity = sbIntensity;
    this.sbOffRadiate = sbOffRadiate;
    this.sbOffRotate = sbOffRotate;
    this.sbPerformance = sbPerformance;
    this.sbResolution = sbResolution;
    this.sbRotate = sbRotate;
    this.sbShapeEdge = sbShapeEdge;
    this.sbShapeStar = sbShapeStar;
    this.sbSlice = sbSlice;
    this.sbSmoothing = sbSmoothing;
    this.sbSqueeze = sbSqueeze;
    this.sbXTransverse = sbXTransverse;
    this.sbYTransverse = sbYTransverse;
    this.scrollView = scrollView;
    this.tvBlurRadius = tvBlurRadius;
    this.tvCpuLevel = tvCpuLevel;
    this.tvCpuName = tvCpuName;
    this.tvExport = tvExport;
    this.tvExportTime = tvExportTime;
    this.tvFocus = tvFocus;
    this.tvImport = tvImport;
    this.tvPerformance = tvPerformance;
    this.tvRenderTime = tvRenderTime;
    this.tvResolution = tvResolution;
    this.tvSlice = tvSlice;
    this.tvTest = tvTest;
  }

  /**
   * Returns the stored root itself, the same object bind received, typed as RelativeLayout rather
   * than View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to build layout params from, so layout_ attributes
   * on the layout's root element are not turned into params, and the returned root is attached
   * nowhere.
   */
  @NonNull
  public static ActivityFocusDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFocusDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater returns the
    // parent instead of the new view when attachToRoot is true, and bind needs the layout's own
    // root; parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_focus_demo, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly. The
    // view is added before bind runs, so it stays attached even if a lookup then fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Sets id before each lookup so that, on a null result, id still names the absent view when
   * control leaves the labeled block.
   */
  @NonNull
  public static ActivityFocusDemoBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // Breaking out skips the constructor call and lands on the error code below; the block never
    // ends normally because its last statement is a return.
    missingId: {
      // Lookups run in this order and stop at the first null, so if both R.id.sb_focus and
      // R.id.tv_test are absent, the message names only sb_focus.
      id = R.id.rl_sf;
      // The lookup searches under rootView only. A view found with this ID but of a different
      // class fails the cast with ClassCastException rather than the missing-view exception.
      RelativeLayout rlSf = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSf == null) {
        break missingId;
      }

      id = R.id.sb_bilinear;
      SeekBar sbBilinear = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbBilinear == null) {
        break missingId;
      }

      id = R.id.sb_blur_radius;
      SeekBar sbBlurRadius = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbBlurRadius == null) {
        break missingId;
      }

      id = R.id.sb_distortion;
      SeekBar sbDistortion = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbDistortion == null) {
        break missingId;
      }

      id = R.id.sb_erosion;
      SeekBar sbErosion = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbErosion == null) {
        break missingId;
      }

      id = R.id.sb_field;
      SeekBar sbField = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbField == null) {
        break missingId;
      }

      id = R.id.sb_focus;
      SeekBar sbFocus = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbFocus == null) {
        break missingId;
      }

      id = R.id.sb_gamma1;
      SeekBar sbGamma1 = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbGamma1 == null) {
        break missingId;
      }

      id = R.id.sb_gamma2;
      SeekBar sbGamma2 = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbGamma2 == null) {
        break missingId;
      }

      id = R.id.sb_highlight;
      SeekBar sbHighlight = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbHighlight == null) {
        break missingId;
      }

      id = R.id.sb_intensity;
      SeekBar sbIntensity = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbIntensity == null) {
        break missingId;
      }

      id = R.id.sb_off_radiate;
      SeekBar sbOffRadiate = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbOffRadiate == null) {
        break missingId;
      }

      id = R.id.sb_off_rotate;
      SeekBar sbOffRotate = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbOffRotate == null) {
        break missingId;
      }

      id = R.id.sb_performance;
      SeekBar sbPerformance = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbPerformance == null) {
        break missingId;
      }

      id = R.id.sb_resolution;
      SeekBar sbResolution = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbResolution == null) {
        break missingId;
      }

      id = R.id.sb_rotate;
      SeekBar sbRotate = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbRotate == null) {
        break missingId;
      }

      id = R.id.sb_shape_edge;
      SeekBar sbShapeEdge = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbShapeEdge == null) {
        break missingId;
      }

      id = R.id.sb_shape_star;
      SeekBar sbShapeStar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbShapeStar == null) {
        break missingId;
      }

      id = R.id.sb_slice;
      SeekBar sbSlice = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbSlice == null) {
        break missingId;
      }

      id = R.id.sb_smoothing;
      SeekBar sbSmoothing = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbSmoothing == null) {
        break missingId;
      }

      id = R.id.sb_squeeze;
      SeekBar sbSqueeze = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbSqueeze == null) {
        break missingId;
      }

      id = R.id.sb_x_transverse;
      SeekBar sbXTransverse = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbXTransverse == null) {
        break missingId;
      }

      id = R.id.sb_y_transverse;
      SeekBar sbYTransverse = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbYTransverse == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_blurRadius;
      TextView tvBlurRadius = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBlurRadius == null) {
        break missingId;
      }

      id = R.id.tv_cpuLevel;
      TextView tvCpuLevel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCpuLevel == null) {
        break missingId;
      }

      id = R.id.tv_cpuName;
      TextView tvCpuName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCpuName == null) {
        break missingId;
      }

      id = R.id.tv_export;
      TextView tvExport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExport == null) {
        break missingId;
      }

      id = R.id.tv_exportTime;
      TextView tvExportTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExportTime == null) {
        break missingId;
      }

      id = R.id.tv_Focus;
      TextView tvFocus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFocus == null) {
        break missingId;
      }

      id = R.id.tv_import;
      TextView tvImport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvImport == null) {
        break missingId;
      }

      id = R.id.tv_performance;
      TextView tvPerformance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPerformance == null) {
        break missingId;
      }

      id = R.id.tv_renderTime;
      TextView tvRenderTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRenderTime == null) {
        break missingId;
      }

      id = R.id.tv_resolution;
      TextView tvResolution = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResolution == null) {
        break missingId;
      }

      id = R.id.tv_slice;
      TextView tvSlice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSlice == null) {
        break missingId;
      }

      id = R.id.tv_test;
      TextView tvTest = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      // The root cast runs only after all children are found, so a root of the wrong type is
      // reported only when every child is present.
      return new ActivityFocusDemoBinding((RelativeLayout) rootView, rlSf, sbBilinear, sbBlurRadius,
          sbDistortion, sbErosion, sbField, sbFocus, sbGamma1, sbGamma2, sbHighlight, sbIntensity,
          sbOffRadiate, sbOffRotate, sbPerformance, sbResolution, sbRotate, sbShapeEdge, sbShapeStar,
          sbSlice, sbSmoothing, sbSqueeze, sbXTransverse, sbYTransverse, scrollView, tvBlurRadius,
          tvCpuLevel, tvCpuName, tvExport, tvExportTime, tvFocus, tvImport, tvPerformance,
          tvRenderTime, tvResolution, tvSlice, tvTest);
    }
    // getResourceName gives the full package:type/entry form, so for a missing sb_slice the
    // message ends with the app's package followed by :id/sb_slice.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying this message is how bind reports any absent view, so only
    // the message tells which ID failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
