/*
 * Maps the edit page's debug parameter layout onto sixty typed view fields under a FrameLayout
 * root: twelve Buttons, ten EditTexts, nine SeekBars, one RelativeLayout and twenty-eight
 * TextViews. Inflation by either overload ends in bind, which looks up every view by id in
 * alphabetical order of id name and stops at the first one absent. As a result, a binding either
 * holds all sixty views or is never created. The private constructor copies each view into a final
 * field. The class sets no listeners, text or progress, and does not relate any seek bar to any
 * text view, so all of that falls to whoever uses the fields.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;

/**
 * Binding of R.layout.page_edit_debug_focus_param_view: the edit page's debug panel of render and
 * export parameters.
 */
public final class PageEditDebugFocusParamViewBinding implements ViewBinding {
  /**
   * The outer FrameLayout that bind receives; it is kept private and reached only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The twelve Buttons come first in field, constructor and lookup order; this class sets up no
   * click handling for them.
   */
  @NonNull
  public final Button btnAutoRenderTune;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnCn44;

  @NonNull
  public final Button btnCopyParams;

  @NonNull
  public final Button btnExportRecipe;

  @NonNull
  public final Button btnExportSliceCount;

  @NonNull
  public final Button btnImportTime;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final Button btnSwitchMainRender;

  @NonNull
  public final Button btnSwitchSubRender;

  @NonNull
  public final Button btnUseNewPerformance;

  @NonNull
  public final Button btnVip;

  /**
   * Ten EditTexts for typed values; the binding reads none of their text, so parsing and checking
   * input is left to callers.
   */
  @NonNull
  public final EditText etAreaSliceCount;

  @NonNull
  public final EditText etInputEditPageExportPerformance;

  @NonNull
  public final EditText etInputEditPageFocusAndLensRenderCanvasMaxEdge;

  @NonNull
  public final EditText etInputEditPageFocusAndLensRenderClearCanvasMaxEdge;

  @NonNull
  public final EditText etInputEditPageFocusAndLensRenderSlightBlurCanvasMaxEdge;

  @NonNull
  public final EditText etInputEditPagePerformance;

  @NonNull
  public final EditText etInputEditPageSliceCount;

  @NonNull
  public final EditText etInputExportResolutionValue;

  @NonNull
  public final EditText etInputServerDepthSize;

  @NonNull
  public final EditText etLowLevelEdgeSmoothBlur;

  @NonNull
  public final TextView exportPerformance;

  @NonNull
  public final TextView exportSlice;

  @NonNull
  public final RelativeLayout rlDebugParam;

  /**
   * Nine SeekBars; this class sets neither their range nor their progress and gives no mapping
   * from progress to a value.
   */
  @NonNull
  public final SeekBar sb3dModelDashGapSize;

  @NonNull
  public final SeekBar sbBlurBiasSlice;

  @NonNull
  public final SeekBar sbBlurRadiusSlice;

  @NonNull
  public final SeekBar sbBlurScaleSlice;

  @NonNull
  public final SeekBar sbBlurSlice;

  @NonNull
  public final SeekBar sbPerformanceRatio;

  @NonNull
  public final SeekBar sbPerformanceResolutionSlice;

  @NonNull
  public final SeekBar sbStress;

  @NonNull
  public final SeekBar sbStressTransition;

  /**
   * The twenty-eight TextViews start here with the four blur number labels and run to
   * tvStressTransitionNumber, apart from the two export ones above. The binding sets no text on
   * any of them.
   */
  @NonNull
  public final TextView tvBlurBiasNumber;

  @NonNull
  public final TextView tvBlurRadiusNumber;

  @NonNull
  public final TextView tvBlurScaleNumber;

  @NonNull
  public final TextView tvBlurSliceNumber;

  @NonNull
  public final TextView tvCurMem;

  @NonNull
  public final TextView tvDebug;

  @NonNull
  public final TextView tvDepthAnalysisTime;

  @NonNull
  public final TextView tvDepthGp10DetectorInputMaxEdgeSize;

  @NonNull
  public final TextView tvDepthGp13DetectorInnerProcessEdgeSize;

  @NonNull
  public final TextView tvDepthGp13DetectorOutputDepthImageAreaSize;

  @NonNull
  public final TextView tvDepthImageSize;

  @NonNull
  public final TextView tvEditPageCanvasSize;

  @NonNull
  public final TextView tvEditPageFocusAndLensRenderCanvasMaxEdge;

  @NonNull
  public final TextView tvEditPageFocusAndLensRenderClearCanvasMaxEdge;

  @NonNull
  public final TextView tvEditPagePerformance;

  @NonNull
  public final TextView tvEditPageSliceCount;

  @NonNull
  public final TextView tvExportParams;

  @NonNull
  public final TextView tvExportResolution;

  @NonNull
  public final TextView tvMaxUsedMem;

  @NonNull
  public final TextView tvNum3dModelDashGapSize;

  @NonNull
  public final TextView tvOriWidthAndHeight;

  @NonNull
  public final TextView tvPerformanceRatioNumber;

  @NonNull
  public final TextView tvPerformanceResolutionNumber;

  @NonNull
  public final TextView tvServerDepthSize;

  @NonNull
  public final TextView tvStressNumber;

  @NonNull
  public final TextView tvStressTransitionNumber;

  /**
   * Takes the root plus sixty views in the same order as the fields and the lookups in bind. bind
   * is the only caller, so any change to the parameter order must be matched in the argument list
   * of its return statement.
   */
  private PageEditDebugFocusParamViewBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnAutoRenderTune,
      @NonNull Button btnClose,
      @NonNull Button btnCn44,
      @NonNull Button btnCopyParams,
      @NonNull Button btnExportRecipe,
      @NonNull Button btnExportSliceCount,
      @NonNull Button btnImportTime,
      @NonNull Button btnRefresh,
      @NonNull Button btnSwitchMainRender,
      @NonNull Button btnSwitchSubRender,
      @NonNull Button btnUseNewPerformance,
      @NonNull Button btnVip,
      @NonNull EditText etAreaSliceCount,
      @NonNull EditText etInputEditPageExportPerformance,
      @NonNull EditText etInputEditPageFocusAndLensRenderCanvasMaxEdge,
      @NonNull EditText etInputEditPageFocusAndLensRenderClearCanvasMaxEdge,
      @NonNull EditText etInputEditPageFocusAndLensRenderSlightBlurCanvasMaxEdge,
      @NonNull EditText etInputEditPagePerformance,
      @NonNull EditText etInputEditPageSliceCount,
      @NonNull EditText etInputExportResolutionValue,
      @NonNull EditText etInputServerDepthSize,
      @NonNull EditText etLowLevelEdgeSmoothBlur,
      @NonNull TextView exportPerformance,
      @NonNull TextView exportSlice,
      @NonNull RelativeLayout rlDebugParam,
      @NonNull SeekBar sb3dModelDashGapSize,
      @NonNull SeekBar sbBlurBiasSlice,
      @NonNull SeekBar sbBlurRadiusSlice,
      @NonNull SeekBar sbBlurScaleSlice,
      @NonNull SeekBar sbBlurSlice,
      @NonNull SeekBar sbPerformanceRatio,
      @NonNull SeekBar sbPerformanceResolutionSlice,
      @NonNull SeekBar sbStress,
      @NonNull SeekBar sbStressTransition,
      @NonNull TextView tvBlurBiasNumber,
      @NonNull TextView tvBlurRadiusNumber,
      @NonNull TextView tvBlurScaleNumber,
      @NonNull TextView tvBlurSliceNumber,
      @NonNull TextView tvCurMem,
      @NonNull TextView tvDebug,
      @NonNull TextView tvDepthAnalysisTime,
      @NonNull TextView tvDepthGp10DetectorInputMaxEdgeSize,
      @NonNull TextView tvDepthGp13DetectorInnerProcessEdgeSize,
      @NonNull TextView tvDepthGp13DetectorOutputDepthImageAreaSize,
      @NonNull TextView tvDepthImageSize,
      @NonNull TextView tvEditPageCanvasSize,
      @NonNull TextView tvEditPageFocusAndLensRenderCanvasMaxEdge,
      @NonNull TextView tvEditPageFocusAndLensRenderClearCanvasMaxEdge,
      @NonNull TextView tvEditPagePerformance,
      @NonNull TextView tvEditPageSliceCount,
      @NonNull TextView tvExportParams,
      @NonNull TextView tvExportResolution,
      @NonNull TextView tvMaxUsedMem,
      @NonNull TextView tvNum3dModelDashGapSize,
      @NonNull TextView tvOriWidthAndHeight,
      @NonNull TextView tvPerformanceRatioNumber,
      @NonNull TextView tvPerformanceResolutionNumber,
      @NonNull TextView tvServerDepthSize,
      @NonNull TextView tvStressNumber,
      @NonNull TextView tvStressTransitionNumber) {
    // Plain assignments with no null checks; the non-null guarantee comes from bind having tested
    // each value.
    this.rootView = rootView;
    this.btnAutoRenderTune = btnAutoRenderTune;
    this.btnClose = btnClose;
    this.btnCn44 = btnCn44;
    this.btnCopyParams = btnCopyParams;
    this.btnExportRecipe = btnExportRecipe;
    this.btnExportSliceCount = btnExportSliceCount;
    this.btnImportTime = btnImportTime;
    this.btnRefresh = btnRefresh;
    this.btnSwitchMainRender = btnSwitchMainRender;
    this.btnSwitchSubRender = btnSwitchSubRender;
    this.btnUseNewPerformance = btnUseNewPerformance;
    this.btnVip = btnVip;
    this.etAreaSliceCount = etAreaSliceCount;
    this.etInputEditPageExportPerformance = etInputEditPageExportPerformance;
    this.etInputEditPageFocusAndLensRenderCanvasMaxEdge = etInputEditPageFocusAndLensRenderCanvasMaxEdge;
    this.etInputEditPageFocusAndLensRenderClearCanvasMaxEdge = etInputEditPageFocusAndLensRenderClearCanvasMaxEdge;
    this.etInputEditPageFocusAndLensRenderSlightBlurCanvasMaxEdge = etInputEditPageFocusAndLensRenderSlightBlurCanvasMaxEdge;
    this.etInputEditPagePerformance = etInputEditPagePerformance;
    this.etInputEditPageSliceCount = etInputEditPageSliceCount;
    this.etInputExportResolutionValue = etInputExportResolutionValue;
    this.etInputServerDepthSize = etInputServerDepthSize;
    this.etLowLevelEdgeSmoothBlur = etLowLevelEdgeSmoothBlur;
    this.exportPerformance = exportPerformance;
    this.exportSlice = exportSlice;
    this.rlDebugParam = rlDebugParam;
    this.sb3dModelDashGapSize = sb3dModelDashGapSize;
    this.sbBlurBiasSlice = sbBlurBiasSlice;
    this.sbBlurRadiusSlice = sbBlurRadiusSlice;
    this.sbBlurScaleSlice = sbBlurScaleSlice;
    this.sbBlurSlice = sbBlurSlice;
    this.sbPerformanceRatio = sbPerformanceRatio;
    this.sbPerformanceResolutionSlice = sbPerformanceResolutionSlice;
    this.sbStress = sbStress;
    this.sbStressTransition = sbStressTransition;
    this.tvBlurBiasNumber = tvBlurBiasNumber;
    this.tvBlurRadiusNumber = tvBlurRadiusNumber;
    this.tvBlurScaleNumber = tvBlurScaleNumber;
    this.tvBlurSliceNumber = tvBlurSliceNumber;
    this.tvCurMem = tvCurMem;
    this.tvDebug = tvDebug;
    this.tvDepthAnalysisTime = tvDepthAnalysisTime;
    this.tvDepthGp10DetectorInputMaxEdgeSize = tvDepthGp10DetectorInputMaxEdgeSize;
    this.tvDepthGp13DetectorInnerProcessEdgeSize = tvDepthGp13DetectorInnerProcessEdgeSize;
    this.tvDepthGp13DetectorOutputDepthImageAreaSize = tvDepthGp13DetectorOutputDepthImageAreaSize;
    this.tvDepthImageSize = tvDepthImageSize;
    this.tvEditPageCanvasSize = tvEditPageCanvasSize;
    this.tvEditPageFocusAndLensRenderCanvasMaxEdge = tvEditPageFocusAndLensRenderCanvasMaxEdge;
    this.tvEditPageFocusAndLensRenderClearCanvasMaxEdge = tvEditPageFocusAndLensRenderClearCanvasMaxEdge;
    this.tvEditPagePerformance = tvEditPagePerformance;
    this.tvEditPageSliceCount = tvEditPageSliceCount;
    this.tvExportParams = tvExportParams;
    this.tvExportResolution = tvExportResolution;
    this.tvMaxUsedMem = tvMaxUsedMem;
    this.tvNum3dModelDashGapSize = tvNum3dModelDashGapSize;
    this.tvOriWidthAndHeight = tvOriWidthAndHeight;
    this.tvPerformanceRatioNumber = tvPerformanceRatioNumber;
    this.tvPerformanceResolutionNumber = tvPerformanceResolutionNumber;
    this.tvServerDepthSize = tvServerDepthSize;
    this.tvStressNumber = tvStressNumber;
    this.tvStressTransitionNumber = tvStressTransitionNumber;
  }

  /**
   * Returns the root with its concrete FrameLayout type, narrowing the View declared by
   * ViewBinding.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditDebugFocusParamViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the tree is detached and its root has no
    // parent-built layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Returns a binding whether or not the root was attached, so callers reach the panel through
   * getRoot rather than through parent.
   */
  @NonNull
  public static PageEditDebugFocusParamViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that LayoutInflater returns the inflated FrameLayout
    // rather than parent; passing parent anyway lets it supply layout params for that root.
    View root = inflater.inflate(R.layout.page_edit_debug_focus_param_view, parent, false);
    // Manual attach step: with attachToParent true, the parent must be non-null, because addView
    // on a null reference throws NullPointerException. The attach runs before bind, so a failed
    // lookup leaves the view already added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, provided its root is a FrameLayout holding all sixty
   * ids; each call builds a new binding object.
   */
  @NonNull
  public static PageEditDebugFocusParamViewBinding bind(@NonNull View rootView) {
    // Overwritten before each of the sixty lookups; on a break it keeps the id that failed, which
    // the code after the block turns into a name.
    int id;
    // A break from this block bypasses the constructor call and jumps to the throw. The String
    // named missingId below does not clash with the label, since Java keeps label names apart from
    // variable names.
    missingId: {
      // Button lookups run from btn_auto_render_tune to btn_vip. Every step has the same shape:
      // set id, search the tree under rootView, and break on null. The typed local takes its type
      // from the generic return of findChildViewById.
      id = R.id.btn_auto_render_tune;
      Button btnAutoRenderTune = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoRenderTune == null) {
        break missingId;
      }

      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_cn44;
      Button btnCn44 = ViewBindings.findChildViewById(rootView, id);
      if (btnCn44 == null) {
        break missingId;
      }

      id = R.id.btn_copy_params;
      Button btnCopyParams = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyParams == null) {
        break missingId;
      }

      id = R.id.btn_export_recipe;
      Button btnExportRecipe = ViewBindings.findChildViewById(rootView, id);
      if (btnExportRecipe == null) {
        break missingId;
      }

      id = R.id.btn_export_slice_count;
      Button btnExportSliceCount = ViewBindings.findChildViewById(rootView, id);
      if (btnExportSliceCount == null) {
        break missingId;
      }

      id = R.id.btn_import_time;
      Button btnImportTime = ViewBindings.findChildViewById(rootView, id);
      if (btnImportTime == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btn_switch_main_render;
      Button btnSwitchMainRender = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchMainRender == null) {
        break missingId;
      }

      id = R.id.btn_switch_sub_render;
      Button btnSwitchSubRender = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchSubRender == null) {
        break missingId;
      }

      id = R.id.btn_use_new_performance;
      Button btnUseNewPerformance = ViewBindings.findChildViewById(rootView, id);
      if (btnUseNewPerformance == null) {
        break missingId;
      }

      id = R.id.btn_vip;
      Button btnVip = ViewBindings.findChildViewById(rootView, id);
      if (btnVip == null) {
        break missingId;
      }

      // Example: if et_area_slice_count is absent, all twelve button lookups have already
      // succeeded, id holds R.id.et_area_slice_count, and the message ends in
      // id/et_area_slice_count. Later ids are never checked, so a second missing view further on
      // is not reported in the same run.
      id = R.id.et_area_slice_count;
      EditText etAreaSliceCount = ViewBindings.findChildViewById(rootView, id);
      if (etAreaSliceCount == null) {
        break missingId;
      }

      // The EditText run is lookups thirteen to twenty-two. Each local's declared type supplies
      // the generic type argument, and the view's class is checked only by the cast this inserts.
      id = R.id.et_input_edit_page_export_performance;
      EditText etInputEditPageExportPerformance = ViewBindings.findChildViewById(rootView, id);
      if (etInputEditPageExportPerformance == null) {
        break missingId;
      }

      id = R.id.et_input_edit_page_focus_and_lens_render_canvas_max_edge;
      EditText etInputEditPageFocusAndLensRenderCanvasMaxEdge = ViewBindings.findChildViewById(rootView, id);
      if (etInputEditPageFocusAndLensRenderCanvasMaxEdge == null) {
        break missingId;
      }

      id = R.id.et_input_edit_page_focus_and_lens_render_clear_canvas_max_edge;
      EditText etInputEditPageFocusAndLensRenderClearCanvasMaxEdge = ViewBindings.findChildViewById(rootView, id);
      if (etInputEditPageFocusAndLensRenderClearCanvasMaxEdge == null) {
        break missingId;
      }

      id = R.id.et_input_edit_page_focus_and_lens_render_slight_blur_canvas_max_edge;
      EditText etInputEditPageFocusAndLensRenderSlightBlurCanvasMaxEdge = ViewBindings.findChildViewById(rootView, id);
      if (etInputEditPageFocusAndLensRenderSlightBlurCanvasMaxEdge == null) {
        break missingId;
      }

      id = R.id.et_input_edit_page_performance;
      EditText etInputEditPagePerformance = ViewBindings.findChildViewById(rootView, id);
      if (etInputEditPagePerformance == null) {
        break missingId;
      }

      id = R.id.et_input_edit_page_slice_count;
      EditText etInputEditPageSliceCount = ViewBindings.findChildViewById(rootView, id);
      if (etInputEditPageSliceCount == null) {
        break missingId;
      }

      id = R.id.et_input_export_resolution_value;
      EditText etInputExportResolutionValue = ViewBindings.findChildViewById(rootView, id);
      if (etInputExportResolutionValue == null) {
        break missingId;
      }

      id = R.id.et_input_server_depth_size;
      EditText etInputServerDepthSize = ViewBindings.findChildViewById(rootView, id);
      if (etInputServerDepthSize == null) {
        break missingId;
      }

      id = R.id.et_low_level_edge_smooth_blur;
      EditText etLowLevelEdgeSmoothBlur = ViewBindings.findChildViewById(rootView, id);
      if (etLowLevelEdgeSmoothBlur == null) {
        break missingId;
      }

      // These two ids lack the tv_ prefix but are TextViews. A view of another class under either
      // id makes the inferred cast fail with ClassCastException rather than raising the
      // missing-view error.
      id = R.id.export_performance;
      TextView exportPerformance = ViewBindings.findChildViewById(rootView, id);
      if (exportPerformance == null) {
        break missingId;
      }

      id = R.id.export_slice;
      TextView exportSlice = ViewBindings.findChildViewById(rootView, id);
      if (exportSlice == null) {
        break missingId;
      }

      // rl_debug_param is lookup twenty-five, after the et_ and export_ ids and before the seek
      // bars, since alphabetical order puts r between e and s.
      id = R.id.rl_debug_param;
      RelativeLayout rlDebugParam = ViewBindings.findChildViewById(rootView, id);
      if (rlDebugParam == null) {
        break missingId;
      }

      // sb3d_model_dash_gap_size leads the nine SeekBar lookups, numbers twenty-six to
      // thirty-four, because the character 3 sorts before the underscore in sb_blur_bias_slice.
      id = R.id.sb3d_model_dash_gap_size;
      SeekBar sb3dModelDashGapSize = ViewBindings.findChildViewById(rootView, id);
      if (sb3dModelDashGapSize == null) {
        break missingId;
      }

      // Each SeekBar lookup is checked the same way as the buttons; finding a view with the id is
      // the only requirement, and its max or progress is not inspected.
      id = R.id.sb_blur_bias_slice;
      SeekBar sbBlurBiasSlice = ViewBindings.findChildViewById(rootView, id);
      if (sbBlurBiasSlice == null) {
        break missingId;
      }

      id = R.id.sb_blur_radius_slice;
      SeekBar sbBlurRadiusSlice = ViewBindings.findChildViewById(rootView, id);
      if (sbBlurRadiusSlice == null) {
        break missingId;
      }

      id = R.id.sb_blur_scale_slice;
      SeekBar sbBlurScaleSlice = ViewBindings.findChildViewById(rootView, id);
      if (sbBlurScaleSlice == null) {
        break missingId;
      }

      id = R.id.sb_blur_slice;
      SeekBar sbBlurSlice = ViewBindings.findChildViewById(rootView, id);
      if (sbBlurSlice == null) {
        break missingId;
      }

      id = R.id.sb_performance_ratio;
      SeekBar sbPerformanceRatio = ViewBindings.findChildViewById(rootView, id);
      if (sbPerformanceRatio == null) {
        break missingId;
      }

      id = R.id.sb_performance_resolution_slice;
      SeekBar sbPerformanceResolutionSlice = ViewBindings.findChildViewById(rootView, id);
      if (sbPerformanceResolutionSlice == null) {
        break missingId;
      }

      // sb_stress is checked before sb_stress_transition because an id that is a prefix of a
      // longer one sorts first.
      id = R.id.sb_stress;
      SeekBar sbStress = ViewBindings.findChildViewById(rootView, id);
      if (sbStress == null) {
        break missingId;
      }

      id = R.id.sb_stress_transition;
      SeekBar sbStressTransition = ViewBindings.findChildViewById(rootView, id);
      if (sbStressTransition == null) {
        break missingId;
      }

      // The remaining twenty-six lookups are all TextViews, from tv_blur_bias_number to
      // tv_stress_transition_number.
      id = R.id.tv_blur_bias_number;
      TextView tvBlurBiasNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBlurBiasNumber == null) {
        break missingId;
      }

      id = R.id.tv_blur_radius_number;
      TextView tvBlurRadiusNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBlurRadiusNumber == null) {
        break missingId;
      }

      id = R.id.tv_blur_scale_number;
      TextView tvBlurScaleNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBlurScaleNumber == null) {
        break missingId;
      }

      id = R.id.tv_blur_slice_number;
      TextView tvBlurSliceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBlurSliceNumber == null) {
        break missingId;
      }

      // A failure at tv_cur_mem, the thirty-ninth lookup, reports only that id, even if later ids
      // such as tv_max_used_mem are also missing.
      id = R.id.tv_cur_mem;
      TextView tvCurMem = ViewBindings.findChildViewById(rootView, id);
      if (tvCurMem == null) {
        break missingId;
      }

      id = R.id.tv_debug;
      TextView tvDebug = ViewBindings.findChildViewById(rootView, id);
      if (tvDebug == null) {
        break missingId;
      }

      id = R.id.tv_depth_analysis_time;
      TextView tvDepthAnalysisTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDepthAnalysisTime == null) {
        break missingId;
      }

      // This is the forty-second of the sixty lookups. If it fails, the forty-one views before it
      // were found but are dropped with the block, since no partial binding is built.
      id = R.id.tv_depth_gp10_detector_input_max_edge_size;
      TextView tvDepthGp10DetectorInputMaxEdgeSize = ViewBindings.findChildViewById(rootView, id);
      if (tvDepthGp10DetectorInputMaxEdgeSize == null) {
        break missingId;
      }

      id = R.id.tv_depth_gp13_detector_inner_process_edge_size;
      TextView tvDepthGp13DetectorInnerProcessEdgeSize = ViewBindings.findChildViewById(rootView, id);
      if (tvDepthGp13DetectorInnerProcessEdgeSize == null) {
        break missingId;
      }

      id = R.id.tv_depth_gp13_detector_output_depth_image_area_size;
      TextView tvDepthGp13DetectorOutputDepthImageAreaSize = ViewBindings.findChildViewById(rootView, id);
      if (tvDepthGp13DetectorOutputDepthImageAreaSize == null) {
        break missingId;
      }

      id = R.id.tv_depth_image_size;
      TextView tvDepthImageSize = ViewBindings.findChildViewById(rootView, id);
      if (tvDepthImageSize == null) {
        break missingId;
      }

      id = R.id.tv_edit_page_canvas_size;
      TextView tvEditPageCanvasSize = ViewBindings.findChildViewById(rootView, id);
      if (tvEditPageCanvasSize == null) {
        break missingId;
      }

      id = R.id.tv_edit_page_focus_and_lens_render_canvas_max_edge;
      TextView tvEditPageFocusAndLensRenderCanvasMaxEdge = ViewBindings.findChildViewById(rootView, id);
      if (tvEditPageFocusAndLensRenderCanvasMaxEdge == null) {
        break missingId;
      }

      id = R.id.tv_edit_page_focus_and_lens_render_clear_canvas_max_edge;
      TextView tvEditPageFocusAndLensRenderClearCanvasMaxEdge = ViewBindings.findChildViewById(rootView, id);
      if (tvEditPageFocusAndLensRenderClearCanvasMaxEdge == null) {
        break missingId;
      }

      id = R.id.tv_edit_page_performance;
      TextView tvEditPagePerformance = ViewBindings.findChildViewById(rootView, id);
      if (tvEditPagePerformance == null) {
        break missingId;
      }

      id = R.id.tv_edit_page_slice_count;
      TextView tvEditPageSliceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvEditPageSliceCount == null) {
        break missingId;
      }

      id = R.id.tv_export_params;
      TextView tvExportParams = ViewBindings.findChildViewById(rootView, id);
      if (tvExportParams == null) {
        break missingId;
      }

      id = R.id.tv_export_resolution;
      TextView tvExportResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvExportResolution == null) {
        break missingId;
      }

      id = R.id.tv_max_used_mem;
      TextView tvMaxUsedMem = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxUsedMem == null) {
        break missingId;
      }

      // tv_num3d_model_dash_gap_size sorts after tv_max_used_mem because n follows m. This keeps
      // the strict alphabetical run that makes the first reported id predictable.
      id = R.id.tv_num3d_model_dash_gap_size;
      TextView tvNum3dModelDashGapSize = ViewBindings.findChildViewById(rootView, id);
      if (tvNum3dModelDashGapSize == null) {
        break missingId;
      }

      id = R.id.tv_ori_width_and_height;
      TextView tvOriWidthAndHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvOriWidthAndHeight == null) {
        break missingId;
      }

      id = R.id.tv_performance_ratio_number;
      TextView tvPerformanceRatioNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPerformanceRatioNumber == null) {
        break missingId;
      }

      id = R.id.tv_performance_resolution_number;
      TextView tvPerformanceResolutionNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPerformanceResolutionNumber == null) {
        break missingId;
      }

      id = R.id.tv_server_depth_size;
      TextView tvServerDepthSize = ViewBindings.findChildViewById(rootView, id);
      if (tvServerDepthSize == null) {
        break missingId;
      }

      id = R.id.tv_stress_number;
      TextView tvStressNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvStressNumber == null) {
        break missingId;
      }

      // The sixtieth and final lookup; once it passes, every view exists and only the cast of the
      // root can still fail.
      id = R.id.tv_stress_transition_number;
      TextView tvStressTransitionNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvStressTransitionNumber == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, which throws ClassCastException for any other root
      // type. The arguments follow constructor parameter order, and swapping two views of the same
      // class would still compile but put each into the wrong field.
      return new PageEditDebugFocusParamViewBinding((FrameLayout) rootView, btnAutoRenderTune, btnClose, btnCn44, btnCopyParams, btnExportRecipe, btnExportSliceCount, btnImportTime, btnRefresh, btnSwitchMainRender, btnSwitchSubRender, btnUseNewPerformance, btnVip, etAreaSliceCount, etInputEditPageExportPerformance, etInputEditPageFocusAndLensRenderCanvasMaxEdge, etInputEditPageFocusAndLensRenderClearCanvasMaxEdge, etInputEditPageFocusAndLensRenderSlightBlurCanvasMaxEdge, etInputEditPagePerformance, etInputEditPageSliceCount, etInputExportResolutionValue, etInputServerDepthSize, etLowLevelEdgeSmoothBlur, exportPerformance, exportSlice, rlDebugParam, sb3dModelDashGapSize, sbBlurBiasSlice, sbBlurRadiusSlice, sbBlurScaleSlice, sbBlurSlice, sbPerformanceRatio, sbPerformanceResolutionSlice, sbStress, sbStressTransition, tvBlurBiasNumber, tvBlurRadiusNumber, tvBlurScaleNumber, tvBlurSliceNumber, tvCurMem, tvDebug, tvDepthAnalysisTime, tvDepthGp10DetectorInputMaxEdgeSize, tvDepthGp13DetectorInnerProcessEdgeSize, tvDepthGp13DetectorOutputDepthImageAreaSize, tvDepthImageSize, tvEditPageCanvasSize, tvEditPageFocusAndLensRenderCanvasMaxEdge, tvEditPageFocusAndLensRenderClearCanvasMaxEdge, tvEditPagePerformance, tvEditPageSliceCount, tvExportParams, tvExportResolution, tvMaxUsedMem, tvNum3dModelDashGapSize, tvOriWidthAndHeight, tvPerformanceRatioNumber, tvPerformanceResolutionNumber, tvServerDepthSize, tvStressNumber, tvStressTransitionNumber);
    }
    // Example: a missing tv_server_depth_size gives a resource name ending in
    // id/tv_server_depth_size, which is appended to the fixed prefix of the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported at binding time as a NullPointerException carrying the view's
    // name, never as a null field left for later code to hit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
