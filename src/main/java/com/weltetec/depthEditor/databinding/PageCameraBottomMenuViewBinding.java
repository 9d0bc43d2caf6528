/*
 * Wraps one inflated camera bottom-menu layout and exposes a fixed set of its child views as
 * typed, final fields, so callers skip repeated id lookups. Control enters through one of the two
 * inflate methods or directly through bind. inflate builds the tree from
 * R.layout.page_camera_bottom_menu_view and hands its root to bind, which finds each child by id,
 * casts it to its declared type and passes them all to the private constructor. The caller gets
 * either a complete binding with every field non-null, or a NullPointerException naming the first
 * child not found.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.awbSemicircleView.AWBSemicircleView;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.continuousButtonFlickerView.ContinuousButtonFlickerView;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.continuousButtonView.ContinuousButtonView;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.exposureSemicircleView.ExposureSemicircleView;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.focusSemicircleView.FocusSemicircleView;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.isoSemicircleView.ISOSemicircleView;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.ssSemicircleView.SSSemicircleView;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.zoomSemicircleView.ZoomSemicircleView;
import com.weltetec.depthEditor.app.page.camera.view.camera.CameraPreviewView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Holds no mutable state: each field is assigned once in the constructor. A binding therefore
 * stays tied to the views of the tree it was built from, and a new tree needs a new call to
 * inflate or bind.
 */
public final class PageCameraBottomMenuViewBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and handed out only through getRoot; bind casts the view
   * it receives to ConstraintLayout before it is stored here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The semicircle widgets (this one and the exposure, focus, ISO, shutter-speed and zoom ones
   * further down) are held with their own custom types, so callers can use type-specific methods
   * without casting; bind performs each cast once.
   */
  @NonNull
  public final AWBSemicircleView awbSemicircleView;

  /**
   * The twelve ConstraintLayout fields from here through clWb are child containers, separate from
   * rootView, each found under the root by its own id.
   */
  @NonNull
  public final ConstraintLayout clAwbPanel;

  @NonNull
  public final ConstraintLayout clBottomPanel;

  @NonNull
  public final ConstraintLayout clCirclePanel;

  @NonNull
  public final ConstraintLayout clExposure;

  @NonNull
  public final ConstraintLayout clFocus;

  @NonNull
  public final ConstraintLayout clIso;

  @NonNull
  public final ConstraintLayout clLensZoom;

  @NonNull
  public final ConstraintLayout clManualMode;

  @NonNull
  public final ConstraintLayout clParamsPanel;

  @NonNull
  public final ConstraintLayout clProject;

  @NonNull
  public final ConstraintLayout clShutterSpeed;

  @NonNull
  public final ConstraintLayout clWb;

  @NonNull
  public final ExposureSemicircleView exposureSemicircleView;

  @NonNull
  public final FocusSemicircleView focusSemicircleView;

  /**
   * A Guideline is bound like any other child, so the layout must keep an element with this id for
   * bind to succeed.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ISOSemicircleView isoSemicircleView;

  /**
   * The image fields from here through ivWithoutWatermark are plain ImageView, except ivPhoto,
   * which bind casts to CameraPreviewView.
   */
  @NonNull
  public final ImageView ivAutoParams;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCameraMode;

  @NonNull
  public final ImageView ivEvAutoLogo;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivFocusAutoLogo;

  @NonNull
  public final ImageView ivIsoAutoLogo;

  /**
   * Although it shares the iv prefix with the image views, this field is typed CameraPreviewView.
   * If the layout element under this id is some other class, bind's cast throws ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public final CameraPreviewView ivPhoto;

  @NonNull
  public final ImageView ivShootCamera;

  @NonNull
  public final ImageView ivShootMode;

  @NonNull
  public final ImageView ivShootVideo;

  @NonNull
  public final ImageView ivSsAutoLogo;

  @NonNull
  public final ImageView ivWbAutoLogo;

  @NonNull
  public final ImageView ivWbMode;

  @NonNull
  public final ImageView ivWithoutWatermark;

  /**
   * Five LinearLayout children, llEvTitle through llWbTitle, looked up and cast like the
   * containers above.
   */
  @NonNull
  public final LinearLayout llEvTitle;

  @NonNull
  public final LinearLayout llFocusTitle;

  @NonNull
  public final LinearLayout llIsoTitle;

  @NonNull
  public final LinearLayout llSsTitle;

  @NonNull
  public final LinearLayout llWbTitle;

  /**
   * A CardView child; like every field here it is required, so bind returns only if the layout
   * keeps this id.
   */
  @NonNull
  public final CardView photoCardView;

  /**
   * The only RelativeLayout among the bound children.
   */
  @NonNull
  public final RelativeLayout rlWbTopTitle;

  /**
   * Bound only as a RecyclerView; the binding sets no adapter or layout manager, so whatever fills
   * this list must do so after bind returns.
   */
  @NonNull
  public final RecyclerView rvAwb;

  @NonNull
  public final SSSemicircleView ssSemicircleView;

  /**
   * Text fields come in two custom types, AppUIRegularTextView and AppUIMediumTextView. Each
   * field's declared type must match the element in the layout, because bind casts each lookup
   * result directly and a mismatch fails with ClassCastException.
   */
  @NonNull
  public final AppUIRegularTextView tvAlbumName;

  @NonNull
  public final AppUIMediumTextView tvAwbNumber;

  @NonNull
  public final AppUIRegularTextView tvCameraModeName;

  @NonNull
  public final AppUIMediumTextView tvCircleName;

  @NonNull
  public final AppUIMediumTextView tvCircleValue;

  @NonNull
  public final AppUIMediumTextView tvContinuousShootCount;

  @NonNull
  public final AppUIMediumTextView tvExposure;

  @NonNull
  public final AppUIMediumTextView tvExposureNumber;

  @NonNull
  public final AppUIRegularTextView tvFilterName;

  @NonNull
  public final AppUIMediumTextView tvFocus;

  @NonNull
  public final AppUIMediumTextView tvFocusMode;

  @NonNull
  public final AppUIMediumTextView tvIso;

  @NonNull
  public final AppUIMediumTextView tvIsoNumber;

  @NonNull
  public final AppUIMediumTextView tvLensZoom;

  @NonNull
  public final AppUIMediumTextView tvLensZoomNumber;

  @NonNull
  public final AppUIRegularTextView tvShootModeName;

  @NonNull
  public final AppUIMediumTextView tvShutterSpeed;

  @NonNull
  public final AppUIMediumTextView tvShutterSpeedNumber;

  @NonNull
  public final AppUIMediumTextView tvVipTip;

  @NonNull
  public final AppUIMediumTextView tvWhiteBalance;

  /**
   * Two custom button views follow, each with its own type, and bind casts each to that class.
   */
  @NonNull
  public final ContinuousButtonFlickerView vContinuousFlickerView;

  @NonNull
  public final ContinuousButtonView vContinuousShoot;

  /**
   * Declared as plain View, so bind needs no cast here and any view class under this id will do.
   */
  @NonNull
  public final View vLine;

  /**
   * Last field in declaration order and also the last child bind looks up, so it is reported
   * missing only when every other child was found.
   */
  @NonNull
  public final ZoomSemicircleView zoomSemicircleView;

  /**
   * Private, so the only way to get an instance is through bind, directly or via inflate, and bind
   * checks every argument for null before calling. The parameter order matches the field order and
   * the argument order in bind, so adding a view means updating all three in step.
   */
  private PageCameraBottomMenuViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AWBSemicircleView awbSemicircleView, @NonNull ConstraintLayout clAwbPanel,
      @NonNull ConstraintLayout clBottomPanel, @NonNull ConstraintLayout clCirclePanel,
      @NonNull ConstraintLayout clExposure, @NonNull ConstraintLayout clFocus,
      @NonNull ConstraintLayout clIso, @NonNull ConstraintLayout clLensZoom,
      @NonNull ConstraintLayout clManualMode, @NonNull ConstraintLayout clParamsPanel,
      @NonNull ConstraintLayout clProject, @NonNull ConstraintLayout clShutterSpeed,
      @NonNull ConstraintLayout clWb, @NonNull ExposureSemicircleView exposureSemicircleView,
      @NonNull FocusSemicircleView focusSemicircleView, @NonNull Guideline guideline1,
      @NonNull ISOSemicircleView isoSemicircleView, @NonNull ImageView ivAutoParams,
      @NonNull ImageView ivBack, @NonNull ImageView ivCameraMode, @NonNull ImageView ivEvAutoLogo,
      @NonNull ImageView ivFilter, @NonNull ImageView ivFocusAutoLogo,
      @NonNull ImageView ivIsoAutoLogo, @NonNull CameraPreviewView ivPhoto,
      @NonNull ImageView ivShootCamera, @NonNull ImageView ivShootMode,
      @NonNull ImageView ivShootVideo, @NonNull ImageView ivSsAutoLogo,
      @NonNull ImageView ivWbAutoLogo, @NonNull ImageView ivWbMode,
      @NonNull ImageView ivWithoutWatermark, @NonNull LinearLayout llEvTitle,
      @NonNull LinearLayout llFocusTitle, @NonNull LinearLayout llIsoTitle,
      @NonNull LinearLayout llSsTitle, @NonNull LinearLayout llWbTitle,
      @NonNull CardView photoCardView, @NonNull RelativeLayout rlWbTopTitle,
      @NonNull RecyclerView rvAwb, @NonNull SSSemicircleView ssSemicircleView,
      @NonNull AppUIRegularTextView tvAlbumName, @NonNull AppUIMediumTextView tvAwbNumber,
      @NonNull AppUIRegularTextView tvCameraModeName, @NonNull AppUIMediumTextView tvCircleName,
      @NonNull AppUIMediumTextView tvCircleValue,
      @NonNull AppUIMediumTextView tvContinuousShootCount, @NonNull AppUIMediumTextView tvExposure,
      @NonNull AppUIMediumTextView tvExposureNumber, @NonNull AppUIRegularTextView tvFilterName,
      @NonNull AppUIMediumTextView tvFocus, @NonNull AppUIMediumTextView tvFocusMode,
      @NonNull AppUIMediumTextView tvIso, @NonNull AppUIMediumTextView tvIsoNumber,
      @NonNull AppUIMediumTextView tvLensZoom, @NonNull AppUIMediumTextView tvLensZoomNumber,
      @NonNull AppUIRegularTextView tvShootModeName, @NonNull AppUIMediumTextView tvShutterSpeed,
      @NonNull AppUIMediumTextView tvShutterSpeedNumber, @NonNull AppUIMediumTextView tvVipTip,
      @NonNull AppUIMediumTextView tvWhiteBalance,
      @NonNull ContinuousButtonFlickerView vContinuousFlickerView,
      @NonNull ContinuousButtonView vContinuousShoot, @NonNull View vLine,
      @NonNull ZoomSemicircleView zoomSemicircleView) {
    // Plain assignments in field order; no view is touched or configured, so building a binding
    // has no effect on the layout.
    this.rootView = rootView;
    this.awbSemicircleView = awbSemicircleView;
    this.clAwbPanel = clAwbPanel;
    this.clBottomPanel = clBottomPanel;
    this.clCirclePanel = clCirclePanel;
    this.clExposure = clExposure;
    this.clFocus = clFocus;
    this.clIso = clIso;
    this.clLensZoom = clLensZoom;
    this.clManualMode = clManualMode;
    this.clParamsPanel = clParamsPanel;
    this.clProject = clProject;
    this.clShutterSpeed = clShutterSpeed;
    this.clWb = clWb;
    this.exposureSemicircleView = exposureSemicircleView;
    this.focusSemicircleView = focusSemicircleView;
    this.guideline1 = guideline1;
    this.isoSemicircleView = isoSemicircleView;
    this.ivAutoParams = ivAutoParams;
    this.ivBack = ivBack;
    this.ivCameraMode = ivCameraMode;
    this.ivEvAutoLogo = ivEvAutoLogo;
    this.ivFilter = ivFilter;
    this.ivFocusAutoLogo = ivFocusAutoLogo;
    this.ivIsoAutoLogo = ivIsoAutoLogo;
    this.ivPhoto = ivPhoto;
    this.ivShootCamera = ivShootCamera;
    this.ivShootMode = ivShootMode;
    this.ivShootVideo = ivShootVideo;
    this.ivSsAutoLogo = ivSsAutoLogo;
    this.ivWbAutoLogo = ivWbAutoLogo;
    this.ivWbMode = ivWbMode;
    this.ivWithoutWatermark = ivWithoutWatermark;
    this.llEvTitle = llEvTitle;
    this.llFocusTitle = llFocusTitle;
    this.llIsoTitle = llIsoTitle;
    this.llSsTitle = llSsTitle;
    this.llWbTitle = llWbTitle;
    this.photoCardView = photoCardView;
    this.rlWbTopTitle = rlWbTopTitle;
    this.rvAwb = rvAwb;
    this.ssSemicircleView = ssSemicircleView;
    this.tvAlbumName = tvAlbumName;
    this.tvAwbNumber = tvAwbNumber;
    this.tvCameraModeName = tvCameraModeName;
    this.tvCircleName = tvCircleName;
    this.tvCircleValue = tvCircleValue;
    this.tvContinuousShootCount = tvContinuousShootCount;
    this.tvExposure = tvExposure;
    this.tvExposureNumber = tvExposureNumber;
    this.tvFilterName = tvFilterName;
    this.tvFocus = tvFocus;
    this.tvFocusMode = tvFocusMode;
    this.tvIso = tvIso;
    this.tvIsoNumber = tvIsoNumber;
    this.tvLensZoom = tvLensZoom;
    this.tvLensZoomNumber = tvLensZoomNumber;
    this.tvShootModeName = tvShootModeName;
    this.tvShutterSpeed = tvShutterSpeed;
    this.tvShutterSpeedNumber = tvShutterSpeedNumber;
    this.tvVipTip = tvVipTip;
    this.tvWhiteBalance = tvWhiteBalance;
    this.vContinuousFlickerView = vContinuousFlickerView;
    this.vContinuousShoot = vContinuousShoot;
    this.vLine = vLine;
    this.zoomSemicircleView = zoomSemicircleView;
  }

  /**
   * Narrows ViewBinding.getRoot's View return type to ConstraintLayout, so callers can use
   * ConstraintLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same stored root on each call; no view is created here.
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no parent, the root's XML layout parameters
   * are not resolved against any container, and the returned tree is attached nowhere, so the
   * caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static PageCameraBottomMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraBottomMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root that suit the
    // parent's type. attachToRoot is always false, so this call returns the inflated root itself
    // rather than the parent, and bind receives the layout's own root.
    View root = inflater.inflate(R.layout.page_camera_bottom_menu_view, parent, false);
    // Attachment happens here by hand instead. When attachToParent is true the parent must be
    // non-null, or parent.addView throws NullPointerException. Example: inflate(inflater,
    // container, true) inflates, adds the root to container, then binds.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so the binding is built from the same root object that was or
    // was not attached.
    return bind(root);
  }

  /**
   * Accepts a view tree inflated elsewhere and requires its root to be a ConstraintLayout, because
   * the constructor call casts it. Each child is located with ViewBindings.findChildViewById and
   * cast to its field type, in the same order the fields are declared.
   */
  @NonNull
  public static PageCameraBottomMenuViewBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labelled block acts as a structured jump. Each null result breaks out past the return
    // and lands on the error path below, with id still holding the id that failed. Reaching the
    // end of the block means every lookup succeeded.
    missingId: {
      // id is set before every lookup, not only on failure, so whichever break fires, id already
      // names the view that was not found.
      id = R.id.awbSemicircleView;
      // A non-null result of the wrong class fails on this cast with ClassCastException, not with
      // the missing-view message; the null check below catches only absence.
      AWBSemicircleView awbSemicircleView = (AWBSemicircleView) ViewBindings.findChildViewById(rootView, id);
      if (awbSemicircleView == null) {
        break missingId;
      }

      id = R.id.clAwbPanel;
      ConstraintLayout clAwbPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAwbPanel == null) {
        break missingId;
      }

      id = R.id.clBottomPanel;
      ConstraintLayout clBottomPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottomPanel == null) {
        break missingId;
      }

      id = R.id.clCirclePanel;
      ConstraintLayout clCirclePanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCirclePanel == null) {
        break missingId;
      }

      id = R.id.clExposure;
      ConstraintLayout clExposure = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clExposure == null) {
        break missingId;
      }

      id = R.id.clFocus;
      ConstraintLayout clFocus = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFocus == null) {
        break missingId;
      }

      id = R.id.clIso;
      ConstraintLayout clIso = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clIso == null) {
        break missingId;
      }

      id = R.id.clLensZoom;
      ConstraintLayout clLensZoom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLensZoom == null) {
        break missingId;
      }

      id = R.id.clManualMode;
      ConstraintLayout clManualMode = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clManualMode == null) {
        break missingId;
      }

      id = R.id.clParamsPanel;
      ConstraintLayout clParamsPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clParamsPanel == null) {
        break missingId;
      }

      id = R.id.clProject;
      ConstraintLayout clProject = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clProject == null) {
        break missingId;
      }

      id = R.id.clShutterSpeed;
      ConstraintLayout clShutterSpeed = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clShutterSpeed == null) {
        break missingId;
      }

      id = R.id.clWb;
      ConstraintLayout clWb = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clWb == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of name, not grouped by widget kind, so the semicircle
      // views are interleaved with the containers and image views.
      id = R.id.exposureSemicircleView;
      ExposureSemicircleView exposureSemicircleView = (ExposureSemicircleView) ViewBindings.findChildViewById(rootView, id);
      if (exposureSemicircleView == null) {
        break missingId;
      }

      id = R.id.focusSemicircleView;
      FocusSemicircleView focusSemicircleView = (FocusSemicircleView) ViewBindings.findChildViewById(rootView, id);
      if (focusSemicircleView == null) {
        break missingId;
      }

      // A helper with no drawing of its own is still required; removing guideline1 from the layout
      // makes every bind fail at this point.
      id = R.id.guideline1;
      Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.isoSemicircleView;
      ISOSemicircleView isoSemicircleView = (ISOSemicircleView) ViewBindings.findChildViewById(rootView, id);
      if (isoSemicircleView == null) {
        break missingId;
      }

      id = R.id.ivAutoParams;
      ImageView ivAutoParams = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAutoParams == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCameraMode;
      ImageView ivCameraMode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCameraMode == null) {
        break missingId;
      }

      id = R.id.ivEvAutoLogo;
      ImageView ivEvAutoLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEvAutoLogo == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      ImageView ivFilter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.ivFocusAutoLogo;
      ImageView ivFocusAutoLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFocusAutoLogo == null) {
        break missingId;
      }

      id = R.id.ivIsoAutoLogo;
      ImageView ivIsoAutoLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIsoAutoLogo == null) {
        break missingId;
      }

      // Cast to CameraPreviewView, so the element under R.id.ivPhoto must be that class or a
      // subclass.
      id = R.id.ivPhoto;
      CameraPreviewView ivPhoto = (CameraPreviewView) ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivShootCamera;
      ImageView ivShootCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShootCamera == null) {
        break missingId;
      }

      id = R.id.ivShootMode;
      ImageView ivShootMode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShootMode == null) {
        break missingId;
      }

      id = R.id.ivShootVideo;
      ImageView ivShootVideo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShootVideo == null) {
        break missingId;
      }

      id = R.id.ivSsAutoLogo;
      ImageView ivSsAutoLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSsAutoLogo == null) {
        break missingId;
      }

      id = R.id.ivWbAutoLogo;
      ImageView ivWbAutoLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWbAutoLogo == null) {
        break missingId;
      }

      id = R.id.ivWbMode;
      ImageView ivWbMode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWbMode == null) {
        break missingId;
      }

      id = R.id.ivWithoutWatermark;
      ImageView ivWithoutWatermark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWithoutWatermark == null) {
        break missingId;
      }

      id = R.id.llEvTitle;
      LinearLayout llEvTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEvTitle == null) {
        break missingId;
      }

      id = R.id.llFocusTitle;
      LinearLayout llFocusTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFocusTitle == null) {
        break missingId;
      }

      id = R.id.llIsoTitle;
      LinearLayout llIsoTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llIsoTitle == null) {
        break missingId;
      }

      id = R.id.llSsTitle;
      LinearLayout llSsTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSsTitle == null) {
        break missingId;
      }

      id = R.id.llWbTitle;
      LinearLayout llWbTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWbTitle == null) {
        break missingId;
      }

      id = R.id.photoCardView;
      CardView photoCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (photoCardView == null) {
        break missingId;
      }

      id = R.id.rlWbTopTitle;
      RelativeLayout rlWbTopTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlWbTopTitle == null) {
        break missingId;
      }

      // The list is only looked up here; nothing in bind configures it.
      id = R.id.rvAwb;
      RecyclerView rvAwb = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvAwb == null) {
        break missingId;
      }

      id = R.id.ssSemicircleView;
      SSSemicircleView ssSemicircleView = (SSSemicircleView) ViewBindings.findChildViewById(rootView, id);
      if (ssSemicircleView == null) {
        break missingId;
      }

      id = R.id.tvAlbumName;
      AppUIRegularTextView tvAlbumName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tvAwbNumber;
      AppUIMediumTextView tvAwbNumber = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAwbNumber == null) {
        break missingId;
      }

      id = R.id.tvCameraModeName;
      AppUIRegularTextView tvCameraModeName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCameraModeName == null) {
        break missingId;
      }

      id = R.id.tvCircleName;
      AppUIMediumTextView tvCircleName = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCircleName == null) {
        break missingId;
      }

      id = R.id.tvCircleValue;
      AppUIMediumTextView tvCircleValue = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCircleValue == null) {
        break missingId;
      }

      id = R.id.tvContinuousShootCount;
      AppUIMediumTextView tvContinuousShootCount = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContinuousShootCount == null) {
        break missingId;
      }

      id = R.id.tvExposure;
      AppUIMediumTextView tvExposure = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExposure == null) {
        break missingId;
      }

      id = R.id.tvExposureNumber;
      AppUIMediumTextView tvExposureNumber = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExposureNumber == null) {
        break missingId;
      }

      id = R.id.tvFilterName;
      AppUIRegularTextView tvFilterName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFilterName == null) {
        break missingId;
      }

      id = R.id.tvFocus;
      AppUIMediumTextView tvFocus = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFocus == null) {
        break missingId;
      }

      id = R.id.tvFocusMode;
      AppUIMediumTextView tvFocusMode = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFocusMode == null) {
        break missingId;
      }

      id = R.id.tvIso;
      AppUIMediumTextView tvIso = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIso == null) {
        break missingId;
      }

      id = R.id.tvIsoNumber;
      AppUIMediumTextView tvIsoNumber = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIsoNumber == null) {
        break missingId;
      }

      id = R.id.tvLensZoom;
      AppUIMediumTextView tvLensZoom = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLensZoom == null) {
        break missingId;
      }

      id = R.id.tvLensZoomNumber;
      AppUIMediumTextView tvLensZoomNumber = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLensZoomNumber == null) {
        break missingId;
      }

      id = R.id.tvShootModeName;
      AppUIRegularTextView tvShootModeName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShootModeName == null) {
        break missingId;
      }

      id = R.id.tvShutterSpeed;
      AppUIMediumTextView tvShutterSpeed = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShutterSpeed == null) {
        break missingId;
      }

      id = R.id.tvShutterSpeedNumber;
      AppUIMediumTextView tvShutterSpeedNumber = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShutterSpeedNumber == null) {
        break missingId;
      }

      id = R.id.tvVipTip;
      AppUIMediumTextView tvVipTip = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVipTip == null) {
        break missingId;
      }

      id = R.id.tvWhiteBalance;
      AppUIMediumTextView tvWhiteBalance = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteBalance == null) {
        break missingId;
      }

      id = R.id.vContinuousFlickerView;
      ContinuousButtonFlickerView vContinuousFlickerView = (ContinuousButtonFlickerView) ViewBindings.findChildViewById(rootView, id);
      if (vContinuousFlickerView == null) {
        break missingId;
      }

      id = R.id.vContinuousShoot;
      ContinuousButtonView vContinuousShoot = (ContinuousButtonView) ViewBindings.findChildViewById(rootView, id);
      if (vContinuousShoot == null) {
        break missingId;
      }

      // No cast on this lookup, because the field is plain View.
      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.zoomSemicircleView;
      ZoomSemicircleView zoomSemicircleView = (ZoomSemicircleView) ViewBindings.findChildViewById(rootView, id);
      if (zoomSemicircleView == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast of rootView to ConstraintLayout
      // comes last, so a root of another type shows up only after all children were found, and
      // fails with ClassCastException. Arguments follow the constructor's parameter order exactly,
      // and since many share a type, swapping two of the same type would still compile but bind
      // the wrong views.
      return new PageCameraBottomMenuViewBinding((ConstraintLayout) rootView, awbSemicircleView,
          clAwbPanel, clBottomPanel, clCirclePanel, clExposure, clFocus, clIso, clLensZoom,
          clManualMode, clParamsPanel, clProject, clShutterSpeed, clWb, exposureSemicircleView,
          focusSemicircleView, guideline1, isoSemicircleView, ivAutoParams, ivBack, ivCameraMode,
          ivEvAutoLogo, ivFilter, ivFocusAutoLogo, ivIsoAutoLogo, ivPhoto, ivShootCamera,
          ivShootMode, ivShootVideo, ivSsAutoLogo, ivWbAutoLogo, ivWbMode, ivWithoutWatermark,
          llEvTitle, llFocusTitle, llIsoTitle, llSsTitle, llWbTitle, photoCardView, rlWbTopTitle,
          rvAwb, ssSemicircleView, tvAlbumName, tvAwbNumber, tvCameraModeName, tvCircleName,
          tvCircleValue, tvContinuousShootCount, tvExposure, tvExposureNumber, tvFilterName,
          tvFocus, tvFocusMode, tvIso, tvIsoNumber, tvLensZoom, tvLensZoomNumber, tvShootModeName,
          tvShutterSpeed, tvShutterSpeedNumber, tvVipTip, tvWhiteBalance, vContinuousFlickerView,
          vContinuousShoot, vLine, zoomSemicircleView);
    }
    // getResourceName turns the numeric id back into its full name in package:type/entry form, for
    // example com.weltetec.depthEditor:id/clIso when clIso was the first child not found. If both
    // clIso and tvIso are absent, only clIso appears, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown rather than a null binding returned, so callers never receive a
    // partly filled binding. The message carries only the first missing id, so restoring that view
    // and binding again may reveal the next one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
