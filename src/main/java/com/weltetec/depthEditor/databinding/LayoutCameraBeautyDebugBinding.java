/*
 * Wraps the `layout_camera_beauty_debug` layout so callers get typed references to its views
 * instead of repeated `findViewById` calls. `inflate` parses the layout and passes the root to
 * `bind`. `bind` looks up 34 child views by id in a fixed order, casts each to its declared type,
 * and passes them with the root to the private constructor. The constructor stores them in public
 * final fields. `getRoot` returns the `ConstraintLayout` that `bind` received.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

/**
 * The constructor is private, so instances come only from `bind` or from `inflate`, which calls
 * `bind`. Every field therefore refers to a view that was found under the root when `bind` ran.
 */
public final class LayoutCameraBeautyDebugBinding implements ViewBinding {
  /**
   * This is the same `View` passed to `bind`, cast to `ConstraintLayout`, so the layout's top
   * element must be a `ConstraintLayout` or a subclass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivExportCancel;

  /**
   * Typed `LinearLayout` even though its siblings with the same prefix are `RelativeLayout`;
   * `bind` casts to exactly this type, so the layout element must be a `LinearLayout` or subclass.
   */
  @NonNull
  public final LinearLayout rlEditPanel;

  @NonNull
  public final RelativeLayout rlExportParamsPanel;

  @NonNull
  public final RelativeLayout rlRecipePanel;

  @NonNull
  public final RelativeLayout rlRenderDemo;

  /**
   * Holds the list view only; nothing here sets an adapter or layout manager, so the caller must
   * attach those before any items appear.
   */
  @NonNull
  public final RecyclerView rvParams;

  @NonNull
  public final RecyclerView rvRecipe;

  @NonNull
  public final AppUIRegularTextView tvAdjust;

  @NonNull
  public final AppUIRegularTextView tvBeauty;

  @NonNull
  public final AppUIRegularTextView tvCancel;

  @NonNull
  public final AppUIRegularTextView tvCopyParams;

  @NonNull
  public final AppUIRegularTextView tvCreate;

  /**
   * This and a few other text views use the semi-bold class rather than the regular one; `bind`
   * casts to the declared class, so the layout must use a compatible class for each id.
   */
  @NonNull
  public final AppUISemiBoldTextView tvDebugSwitch;

  @NonNull
  public final AppUISemiBoldTextView tvEdit;

  @NonNull
  public final AppUIRegularTextView tvExport;

  @NonNull
  public final AppUISemiBoldTextView tvModeSwitch;

  @NonNull
  public final AppUIRegularTextView tvOtherRecipe;

  @NonNull
  public final AppUIRegularTextView tvPostAdjustParams;

  @NonNull
  public final AppUIRegularTextView tvPostBeautyParams;

  @NonNull
  public final AppUIRegularTextView tvPostProcess;

  @NonNull
  public final AppUIRegularTextView tvPostShapeParams;

  @NonNull
  public final AppUIRegularTextView tvPreAdjustParams;

  @NonNull
  public final AppUIRegularTextView tvPreBeautyParams;

  @NonNull
  public final AppUIRegularTextView tvPreProcess;

  @NonNull
  public final AppUIRegularTextView tvPreShapeParams;

  @NonNull
  public final AppUIRegularTextView tvRecipeCancel;

  @NonNull
  public final AppUIRegularTextView tvRecipeName;

  @NonNull
  public final AppUISemiBoldTextView tvRenderDemo;

  @NonNull
  public final AppUISemiBoldTextView tvRenderTime;

  @NonNull
  public final AppUIRegularTextView tvSave;

  @NonNull
  public final AppUIRegularTextView tvShape;

  private LayoutCameraBeautyDebugBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClose, @NonNull Button btnRefresh, @NonNull Guideline guideline,
      @NonNull ImageView ivExportCancel, @NonNull LinearLayout rlEditPanel,
      @NonNull RelativeLayout rlExportParamsPanel, @NonNull RelativeLayout rlRecipePanel,
      @NonNull RelativeLayout rlRenderDemo, @NonNull RecyclerView rvParams,
      @NonNull RecyclerView rvRecipe, @NonNull AppUIRegularTextView tvAdjust,
      @NonNull AppUIRegularTextView tvBeauty, @NonNull AppUIRegularTextView tvCancel,
      @NonNull AppUIRegularTextView tvCopyParams, @NonNull AppUIRegularTextView tvCreate,
      @NonNull AppUISemiBoldTextView tvDebugSwitch, @NonNull AppUISemiBoldTextView tvEdit,
      @NonNull AppUIRegularTextView tvExport, @NonNull AppUISemiBoldTextView tvModeSwitch,
      @NonNull AppUIRegularTextView tvOtherRecipe, @NonNull AppUIRegularTextView tvPostAdjustParams,
      @NonNull AppUIRegularTextView tvPostBeautyParams, @NonNull AppUIRegularTextView tvPostProcess,
      @NonNull AppUIRegularTextView tvPostShapeParams, @NonNull AppUIRegularTextView tvPreAdjustParams,
      @NonNull AppUIRegularTextView tvPreBeautyParams, @NonNull AppUIRegularTextView tvPreProcess,
      @NonNull AppUIRegularTextView tvPreShapeParams, @NonNull AppUIRegularTextView tvRecipeCancel,
      @NonNull AppUIRegularTextView tvRecipeName, @NonNull AppUISemiBoldTextView tvRenderDemo,
      @NonNull AppUISemiBoldTextView tvRenderTime, @NonNull AppUIRegularTextView tvSave,
      @NonNull AppUIRegularTextView tvShape) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRefresh = btnRefresh;
    this.guideline = guideline;
    this.ivExportCancel = ivExportCancel;
    this.rlEditPanel = rlEditPanel;
    this.rlExportParamsPanel = rlExportParamsPanel;
    this.rlRecipePanel = rlRecipePanel;
    this.rlRenderDemo = rlRenderDemo;
    this.rvParams = rvParams;
    this.rvRecipe = rvRecipe;
    this.tvAdjust = tvAdjust;
    this.tvBeauty = tvBeauty;
    this.tvCancel = tvCancel;
    this.tvCopyParams = tvCopyParams;
    this.tvCreate = tvCreate;
    this.tvDebugSwitch = tvDebugSwitch;
    this.tvEdit = tvEdit;
    this.tvExport = tvExport;
    this.tvModeSwitch = tvModeSwitch;
    this.tvOtherRecipe = tvOtherRecipe;
    this.tvPostAdjustParams = tvPostAdjustParams;
    this.tvPostBeautyParams = tvPostBeautyParams;
    this.tvPostProcess = tvPostProcess;
    this.tvPostShapeParams = tvPostShapeParams;
    this.tvPreAdjustParams = tvPreAdjustParams;
    this.tvPreBeautyParams = tvPreBeautyParams;
    this.tvPreProcess = tvPreProcess;
    this.tvPreShapeParams = tvPreShapeParams;
    this.tvRecipeCancel = tvRecipeCancel;
    this.tvRecipeName = tvRecipeName;
    this.tvRenderDemo = tvRenderDemo;
    this.tvRenderTime = tvRenderTime;
    this.tvSave = tvSave;
    this.tvShape = tvShape;
  }

  /**
   * Returns the same root instance on every call; this is the view to hand to `setContentView` or
   * to return from a fragment's view creation.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, `LayoutInflater` builds no `LayoutParams` from the root's `layout_*`
   * attributes, so the caller adding this root to a container decides its sizing.
   */
  @NonNull
  public static LayoutCameraBeautyDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When `attachToParent` is true, `parent` must be non-null, since `parent.addView` is then
   * called directly and would throw `NullPointerException`.
   */
  @NonNull
  public static LayoutCameraBeautyDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` is always false here so that `inflate` returns the layout's own root rather
    // than `parent`. Passing `parent` still lets the inflater create `LayoutParams` of the
    // parent's type from the root's `layout_*` attributes.
    View root = inflater.inflate(R.layout.layout_camera_beauty_debug, parent, false);
    // Attaching is done by hand after inflation, which keeps `root` as the view handed to `bind`.
    if (attachToParent) {
      parent.addView(root);
    }
    // If `bind` throws because a view is missing, the root has already been added to `parent` when
    // `attachToParent` was true, and it stays there.
    return bind(root);
  }

  /**
   * `ViewBindings.findChildViewById` searches the descendants of `rootView`, not `rootView`
   * itself, so every id must belong to a view nested inside the root.
   */
  @NonNull
  public static LayoutCameraBeautyDebugBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported below.
    int id;
    // `break missingId` jumps past the `return` to the code after this block. That code runs only
    // when a lookup returned null, and `id` still holds the id of that lookup. For example, if
    // `tvEdit` is absent, the first 16 lookups succeed, `id` equals `R.id.tvEdit`, and the
    // remaining ids are never looked up.
    missingId: {
      id = R.id.btnClose;
      // If a view with this id exists but has a different class, the cast throws
      // `ClassCastException` instead of the `NullPointerException` reported below.
      Button btnClose = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      Button btnRefresh = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivExportCancel;
      ImageView ivExportCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivExportCancel == null) {
        break missingId;
      }

      id = R.id.rlEditPanel;
      // The cast requires a `LinearLayout` here, matching the field's type.
      LinearLayout rlEditPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlEditPanel == null) {
        break missingId;
      }

      id = R.id.rlExportParamsPanel;
      RelativeLayout rlExportParamsPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlExportParamsPanel == null) {
        break missingId;
      }

      id = R.id.rlRecipePanel;
      RelativeLayout rlRecipePanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlRecipePanel == null) {
        break missingId;
      }

      id = R.id.rlRenderDemo;
      RelativeLayout rlRenderDemo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlRenderDemo == null) {
        break missingId;
      }

      id = R.id.rvParams;
      RecyclerView rvParams = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvParams == null) {
        break missingId;
      }

      id = R.id.rvRecipe;
      RecyclerView rvRecipe = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRecipe == null) {
        break missingId;
      }

      id = R.id.tvAdjust;
      AppUIRegularTextView tvAdjust = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdjust == null) {
        break missingId;
      }

      id = R.id.tvBeauty;
      AppUIRegularTextView tvBeauty = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBeauty == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppUIRegularTextView tvCancel = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCopyParams;
      AppUIRegularTextView tvCopyParams = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCopyParams == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      AppUIRegularTextView tvCreate = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      // Semi-bold text views are cast to `AppUISemiBoldTextView`; a regular text view under this
      // id would fail the cast.
      id = R.id.tvDebugSwitch;
      AppUISemiBoldTextView tvDebugSwitch = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDebugSwitch == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      AppUISemiBoldTextView tvEdit = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvExport;
      AppUIRegularTextView tvExport = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExport == null) {
        break missingId;
      }

      id = R.id.tvModeSwitch;
      AppUISemiBoldTextView tvModeSwitch = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvModeSwitch == null) {
        break missingId;
      }

      id = R.id.tvOtherRecipe;
      AppUIRegularTextView tvOtherRecipe = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOtherRecipe == null) {
        break missingId;
      }

      id = R.id.tvPostAdjustParams;
      AppUIRegularTextView tvPostAdjustParams = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPostAdjustParams == null) {
        break missingId;
      }

      id = R.id.tvPostBeautyParams;
      AppUIRegularTextView tvPostBeautyParams = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPostBeautyParams == null) {
        break missingId;
      }

      id = R.id.tvPostProcess;
      AppUIRegularTextView tvPostProcess = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPostProcess == null) {
        break missingId;
      }

      id = R.id.tvPostShapeParams;
      AppUIRegularTextView tvPostShapeParams = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPostShapeParams == null) {
        break missingId;
      }

      id = R.id.tvPreAdjustParams;
      AppUIRegularTextView tvPreAdjustParams = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPreAdjustParams == null) {
        break missingId;
      }

      id = R.id.tvPreBeautyParams;
      AppUIRegularTextView tvPreBeautyParams = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPreBeautyParams == null) {
        break missingId;
      }

      id = R.id.tvPreProcess;
      AppUIRegularTextView tvPreProcess = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPreProcess == null) {
        break missingId;
      }

      id = R.id.tvPreShapeParams;
      AppUIRegularTextView tvPreShapeParams = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPreShapeParams == null) {
        break missingId;
      }

      id = R.id.tvRecipeCancel;
      AppUIRegularTextView tvRecipeCancel = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeCancel == null) {
        break missingId;
      }

      id = R.id.tvRecipeName;
      AppUIRegularTextView tvRecipeName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeName == null) {
        break missingId;
      }

      id = R.id.tvRenderDemo;
      AppUISemiBoldTextView tvRenderDemo = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRenderDemo == null) {
        break missingId;
      }

      // Lookups continue in field order to the end; each must succeed before the next one runs.
      id = R.id.tvRenderTime;
      AppUISemiBoldTextView tvRenderTime = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRenderTime == null) {
        break missingId;
      }

      id = R.id.tvSave;
      AppUIRegularTextView tvSave = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvShape;
      AppUIRegularTextView tvShape = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShape == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a missing child is reported as
      // `NullPointerException` before a wrong root type would raise `ClassCastException`.
      return new LayoutCameraBeautyDebugBinding((ConstraintLayout) rootView, btnClose, btnRefresh,
          guideline, ivExportCancel, rlEditPanel, rlExportParamsPanel, rlRecipePanel, rlRenderDemo,
          rvParams, rvRecipe, tvAdjust, tvBeauty, tvCancel, tvCopyParams, tvCreate, tvDebugSwitch,
          tvEdit, tvExport, tvModeSwitch, tvOtherRecipe, tvPostAdjustParams, tvPostBeautyParams,
          tvPostProcess, tvPostShapeParams, tvPreAdjustParams, tvPreBeautyParams, tvPreProcess,
          tvPreShapeParams, tvRecipeCancel, tvRecipeName, tvRenderDemo, tvRenderTime, tvSave,
          tvShape);
    }
    // The local variable shares its name with the block label; Java keeps labels and variables in
    // separate namespaces, so the two do not clash. `getResourceName` turns the numeric id into
    // its full `package:id/entry` name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the resource, for example "Missing required view with ID:
    // <package>:id/tvEdit", so the missing element can be found in the layout file.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
