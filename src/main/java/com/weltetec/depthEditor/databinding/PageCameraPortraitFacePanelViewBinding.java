/*
 * Holds typed references to the children of the page_camera_portrait_face_panel_view layout, whose
 * root is a RelativeLayout. Either inflate overload inflates the layout and hands the root to
 * bind, and bind can also be called on a root that was inflated elsewhere. bind looks up 35
 * required children in a fixed order and stops at the first one it cannot find. Only when all of
 * them are present does it call the private constructor, so a returned instance never holds a null
 * field. The fields mix platform views, container layouts, a RecyclerView and several app-specific
 * view classes, and each lookup is cast to its field's declared type.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.camera.view.CameraLiveLoadingCircleView2;
import com.weltetec.depthEditor.app.page.camera.view.SeekbarView2;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Every child field is final and public, so callers read views directly from the binding. The root
 * stays private and is reached only through getRoot.
 */
public final class PageCameraPortraitFacePanelViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnContrast;

  /**
   * Unlike btnBack, btnFace and the other btn fields typed RelativeLayout are containers, so
   * ImageView methods are not available on them without a cast.
   */
  @NonNull
  public final RelativeLayout btnFace;

  @NonNull
  public final RelativeLayout btnFacial;

  @NonNull
  public final RelativeLayout btnMakeup;

  @NonNull
  public final ImageView btnNone;

  @NonNull
  public final RelativeLayout btnPreset;

  @NonNull
  public final ImageView btnReset;

  @NonNull
  public final RelativeLayout btnShape;

  /**
   * dot0 to dot4 are five separate fields rather than an array; bind looks each one up by its own
   * ID and checks them in numeric order.
   */
  @NonNull
  public final ImageView dot0;

  @NonNull
  public final ImageView dot1;

  @NonNull
  public final ImageView dot2;

  @NonNull
  public final ImageView dot3;

  @NonNull
  public final ImageView dot4;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivParamIcon;

  /**
   * Typed as the Material ShapeableImageView, which extends ImageView, so it can be passed
   * anywhere an ImageView is expected.
   */
  @NonNull
  public final ShapeableImageView ivResultThumbnail;

  @NonNull
  public final ImageView ivShootCamera;

  @NonNull
  public final ImageView ivShutterStyle;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlLine;

  @NonNull
  public final RelativeLayout rlPalette;

  /**
   * rlPaletteArea and rlTop are ConstraintLayouts even though they share the rl prefix with the
   * RelativeLayout fields. The declared type, not the name, decides what the cast in bind expects.
   */
  @NonNull
  public final ConstraintLayout rlPaletteArea;

  @NonNull
  public final RelativeLayout rlParamContent;

  @NonNull
  public final RelativeLayout rlResultThumbnail;

  @NonNull
  public final ConstraintLayout rlTop;

  @NonNull
  public final RecyclerView rvBeauty;

  @NonNull
  public final SeekbarView2 sbBeauty;

  @NonNull
  public final AppUIRegularTextView tvBeautyNumber;

  @NonNull
  public final AppUILightTextView tvName;

  @NonNull
  public final AppUIRegularTextView tvShape;

  @NonNull
  public final CameraLiveLoadingCircleView2 vLiveLoadingBtn;

  /**
   * Held as a plain View, so bind needs no cast for it and accepts a view of any type that has
   * this ID.
   */
  @NonNull
  public final View vMask;

  /**
   * Private: bind is the only caller. It passes the root and the 35 children in declaration order,
   * after checking each one for null.
   */
  private PageCameraPortraitFacePanelViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnContrast, @NonNull RelativeLayout btnFace,
      @NonNull RelativeLayout btnFacial, @NonNull RelativeLayout btnMakeup,
      @NonNull ImageView btnNone, @NonNull RelativeLayout btnPreset, @NonNull ImageView btnReset,
      @NonNull RelativeLayout btnShape, @NonNull ImageView dot0, @NonNull ImageView dot1,
      @NonNull ImageView dot2, @NonNull ImageView dot3, @NonNull ImageView dot4,
      @NonNull FrameLayout flTop, @NonNull ImageView ivLoading, @NonNull ImageView ivParamIcon,
      @NonNull ShapeableImageView ivResultThumbnail, @NonNull ImageView ivShootCamera,
      @NonNull ImageView ivShutterStyle, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlLine,
      @NonNull RelativeLayout rlPalette, @NonNull ConstraintLayout rlPaletteArea,
      @NonNull RelativeLayout rlParamContent, @NonNull RelativeLayout rlResultThumbnail,
      @NonNull ConstraintLayout rlTop, @NonNull RecyclerView rvBeauty,
      @NonNull SeekbarView2 sbBeauty, @NonNull AppUIRegularTextView tvBeautyNumber,
      @NonNull AppUILightTextView tvName, @NonNull AppUIRegularTextView tvShape,
      @NonNull CameraLiveLoadingCircleView2 vLiveLoadingBtn, @NonNull View vMask) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnContrast = btnContrast;
    this.btnFace = btnFace;
    this.btnFacial = btnFacial;
    this.btnMakeup = btnMakeup;
    this.btnNone = btnNone;
    this.btnPreset = btnPreset;
    this.btnReset = btnReset;
    this.btnShape = btnShape;
    this.dot0 = dot0;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.dot4 = dot4;
    this.flTop = flTop;
    this.ivLoading = ivLoading;
    this.ivParamIcon = ivParamIcon;
    this.ivResultThumbnail = ivResultThumbnail;
    this.ivShootCamera = ivShootCamera;
    this.ivShutterStyle = ivShutterStyle;
    this.rlBottom = rlBottom;
    this.rlContainer = rlContainer;
    this.rlLine = rlLine;
    this.rlPalette = rlPalette;
    this.rlPaletteArea = rlPaletteArea;
    this.rlParamContent = rlParamContent;
    this.rlResultThumbnail = rlResultThumbnail;
    this.rlTop = rlTop;
    this.rvBeauty = rvBeauty;
    this.sbBeauty = sbBeauty;
    this.tvBeautyNumber = tvBeautyNumber;
    this.tvName = tvName;
    this.tvShape = tvShape;
    this.vLiveLoadingBtn = vLiveLoadingBtn;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object that bind received, typed as RelativeLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static PageCameraPortraitFacePanelViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams until the
    // root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraPortraitFacePanelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params and attaching happens below.
    // Calling with attachToParent true and a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.page_camera_portrait_face_panel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraPortraitFacePanelViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in field order. A failed one breaks out of this block, skipping the return, and
    // leaves id holding the ID that was not found.
    missingId: {
      id = R.id.btn_back;
      // findChildViewById searches the views inside rootView. The cast throws ClassCastException
      // if the view it finds is not an ImageView.
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_contrast;
      ImageView btnContrast = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnContrast == null) {
        break missingId;
      }

      id = R.id.btn_face;
      RelativeLayout btnFace = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnFace == null) {
        break missingId;
      }

      id = R.id.btn_facial;
      RelativeLayout btnFacial = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnFacial == null) {
        break missingId;
      }

      id = R.id.btn_makeup;
      RelativeLayout btnMakeup = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnMakeup == null) {
        break missingId;
      }

      id = R.id.btn_none;
      ImageView btnNone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnNone == null) {
        break missingId;
      }

      id = R.id.btn_preset;
      RelativeLayout btnPreset = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnPreset == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      ImageView btnReset = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_shape;
      RelativeLayout btnShape = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnShape == null) {
        break missingId;
      }

      // Because dot0 is checked before dot1 and so on, when several dots are absent the error
      // names the lowest-numbered one.
      id = R.id.dot0;
      ImageView dot0 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dot0 == null) {
        break missingId;
      }

      id = R.id.dot1;
      ImageView dot1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      ImageView dot2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot3;
      ImageView dot3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      id = R.id.dot4;
      ImageView dot4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dot4 == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_param_icon;
      ImageView ivParamIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivParamIcon == null) {
        break missingId;
      }

      id = R.id.iv_result_thumbnail;
      ShapeableImageView ivResultThumbnail = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivResultThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_shoot_camera;
      ImageView ivShootCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShootCamera == null) {
        break missingId;
      }

      id = R.id.iv_shutter_style;
      ImageView ivShutterStyle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShutterStyle == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      // R.id values are app-wide, so rl_container is the same ID the color panel binding uses.
      // This lookup only searches this root's tree, so the two do not clash.
      id = R.id.rl_container;
      RelativeLayout rlContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rl_line;
      RelativeLayout rlLine = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlLine == null) {
        break missingId;
      }

      id = R.id.rl_palette;
      RelativeLayout rlPalette = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPalette == null) {
        break missingId;
      }

      id = R.id.rl_palette_area;
      ConstraintLayout rlPaletteArea = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPaletteArea == null) {
        break missingId;
      }

      id = R.id.rl_param_content;
      RelativeLayout rlParamContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlParamContent == null) {
        break missingId;
      }

      id = R.id.rl_result_thumbnail;
      RelativeLayout rlResultThumbnail = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlResultThumbnail == null) {
        break missingId;
      }

      id = R.id.rl_top;
      ConstraintLayout rlTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rv_beauty;
      RecyclerView rvBeauty = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvBeauty == null) {
        break missingId;
      }

      id = R.id.sb_beauty;
      SeekbarView2 sbBeauty = (SeekbarView2) ViewBindings.findChildViewById(rootView, id);
      if (sbBeauty == null) {
        break missingId;
      }

      id = R.id.tv_beauty_number;
      AppUIRegularTextView tvBeautyNumber = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBeautyNumber == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppUILightTextView tvName = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_shape;
      AppUIRegularTextView tvShape = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShape == null) {
        break missingId;
      }

      id = R.id.v_live_loading_btn;
      CameraLiveLoadingCircleView2 vLiveLoadingBtn = (CameraLiveLoadingCircleView2) ViewBindings.findChildViewById(rootView, id);
      if (vLiveLoadingBtn == null) {
        break missingId;
      }

      id = R.id.v_mask;
      // No cast here, matching the plain View type of the field.
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      // Reached only when all 35 lookups succeed. The cast assumes the layout's root is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new PageCameraPortraitFacePanelViewBinding((RelativeLayout) rootView, btnBack,
          btnContrast, btnFace, btnFacial, btnMakeup, btnNone, btnPreset, btnReset, btnShape, dot0,
          dot1, dot2, dot3, dot4, flTop, ivLoading, ivParamIcon, ivResultThumbnail, ivShootCamera,
          ivShutterStyle, rlBottom, rlContainer, rlLine, rlPalette, rlPaletteArea, rlParamContent,
          rlResultThumbnail, rlTop, rvBeauty, sbBeauty, tvBeautyNumber, tvName, tvShape,
          vLiveLoadingBtn, vMask);
    }
    // Example: if the first 34 views are found and v_mask is not, id equals R.id.v_mask and the
    // exception message ends with that ID's full resource name in package:id/v_mask form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
