/*
 * Gives callers typed fields for the views of the fragment_camera_bottom_menu layout, so they read
 * fields instead of searching by id. Either inflate overload inflates the layout and hands its
 * root to bind. bind looks up each required child by id in a fixed order and passes them all to
 * the private constructor, so an instance exists only when every lookup succeeded. The first
 * missing id stops the lookups and becomes a NullPointerException naming that resource. All fields
 * are final and set once, which ties a binding to the one view tree it was built from.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.continuousButtonFlickerView.ContinuousButtonFlickerView;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.continuousButtonView.ContinuousButtonView;
import com.weltetec.depthEditor.app.page.camera.view.CameraLiveLoadingCircleView;
import com.weltetec.depthEditor.app.page.camera.view.camera.CameraResultThumbnailView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot. Every other view is a
 * public final field named after its layout id in camel case: ll_dslrMode becomes llDslrMode and
 * v_continuous_shoot becomes vContinuousShoot.
 */
public final class FragmentCameraBottomMenuBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the exact view given to bind, cast to
   * ConstraintLayout at the end of bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAlbumPanel;

  @NonNull
  public final ConstraintLayout clBottomPanel;

  @NonNull
  public final ConstraintLayout clColor;

  @NonNull
  public final ConstraintLayout clManualMode;

  @NonNull
  public final ConstraintLayout clPortraitMode;

  @NonNull
  public final ConstraintLayout clProject;

  @NonNull
  public final FrameLayout flRemindTime;

  /**
   * A Guideline is still a child view in the tree, so bind requires it like any other child even
   * though it draws nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBeauty;

  @NonNull
  public final ImageView ivCameraMode;

  @NonNull
  public final ImageView ivDslrMode;

  @NonNull
  public final ImageView ivFilter;

  /**
   * Typed as CameraResultThumbnailView rather than ImageView, so the view with this id must be of
   * that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CameraResultThumbnailView ivPhoto;

  @NonNull
  public final ImageView ivPortraitMode;

  @NonNull
  public final ImageView ivPreset;

  @NonNull
  public final ImageView ivRecipeThumb;

  @NonNull
  public final ImageView ivShootCamera;

  @NonNull
  public final ImageView ivShootVideo;

  @NonNull
  public final ImageView ivShutterStyle;

  @NonNull
  public final ImageView ivVideoCapture;

  @NonNull
  public final ImageView ivVideoCaptureLoading;

  @NonNull
  public final ImageView ivVipIcon;

  /**
   * Declared as plain View despite its iv prefix, so bind accepts a view of any class with this
   * id.
   */
  @NonNull
  public final View ivVipRemain;

  @NonNull
  public final LinearLayout llCameraModeSwitch;

  /**
   * A ConstraintLayout, not a LinearLayout as the prefix suggests; its resource id is ll_dslrMode
   * while the field is llDslrMode.
   */
  @NonNull
  public final ConstraintLayout llDslrMode;

  @NonNull
  public final LinearLayout llPhotoMode;

  @NonNull
  public final LinearLayout llVideoMode;

  /**
   * Also a ConstraintLayout despite its rl prefix; the field type, not the name, decides what
   * class bind expects.
   */
  @NonNull
  public final ConstraintLayout rlPresetRecipe;

  @NonNull
  public final AppUIRegularTextView tvAlbumName;

  @NonNull
  public final AppUIRegularTextView tvBeautyName;

  @NonNull
  public final AppUIRegularTextView tvCameraModeName;

  @NonNull
  public final AppUIRegularTextView tvColor;

  @NonNull
  public final AppUIMediumTextView tvContinuousShootCount;

  @NonNull
  public final AppUIRegularTextView tvNew;

  @NonNull
  public final AppUIMediumTextView tvPhotoMode;

  @NonNull
  public final AppUIRegularTextView tvPortraitNew;

  @NonNull
  public final AppUISemiBoldTextView tvRemainTime;

  @NonNull
  public final AppUIMediumTextView tvShootCount;

  @NonNull
  public final AppUIMediumTextView tvVideoMode;

  @NonNull
  public final AppUIMediumTextView tvVipTip;

  @NonNull
  public final ContinuousButtonFlickerView vContinuousFlickerView;

  @NonNull
  public final ContinuousButtonView vContinuousShoot;

  @NonNull
  public final View vCountTipsAuxiliary;

  @NonNull
  public final View vLine;

  @NonNull
  public final CameraLiveLoadingCircleView vLiveLoadingBtn;

  @NonNull
  public final View vPhotoPoint;

  @NonNull
  public final View vVideoPoint;

  /**
   * Private, so bind is the only way to create a binding. It receives views that bind has already
   * checked for null and only stores them, with no lookup or validation of its own. The parameter
   * order must match the call in bind exactly: many neighbouring parameters share a type, so a
   * swap would still compile but would wire the wrong view to a field.
   */
  private FragmentCameraBottomMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAlbumPanel, @NonNull ConstraintLayout clBottomPanel,
      @NonNull ConstraintLayout clColor, @NonNull ConstraintLayout clManualMode,
      @NonNull ConstraintLayout clPortraitMode, @NonNull ConstraintLayout clProject,
      @NonNull FrameLayout flRemindTime, @NonNull Guideline guideline, @NonNull ImageView ivBack,
      @NonNull ImageView ivBeauty, @NonNull ImageView ivCameraMode, @NonNull ImageView ivDslrMode,
      @NonNull ImageView ivFilter, @NonNull CameraResultThumbnailView ivPhoto,
      @NonNull ImageView ivPortraitMode, @NonNull ImageView ivPreset,
      @NonNull ImageView ivRecipeThumb, @NonNull ImageView ivShootCamera,
      @NonNull ImageView ivShootVideo, @NonNull ImageView ivShutterStyle,
      @NonNull ImageView ivVideoCapture, @NonNull ImageView ivVideoCaptureLoading,
      @NonNull ImageView ivVipIcon, @NonNull View ivVipRemain,
      @NonNull LinearLayout llCameraModeSwitch, @NonNull ConstraintLayout llDslrMode,
      @NonNull LinearLayout llPhotoMode, @NonNull LinearLayout llVideoMode,
      @NonNull ConstraintLayout rlPresetRecipe, @NonNull AppUIRegularTextView tvAlbumName,
      @NonNull AppUIRegularTextView tvBeautyName, @NonNull AppUIRegularTextView tvCameraModeName,
      @NonNull AppUIRegularTextView tvColor,
      @NonNull AppUIMediumTextView tvContinuousShootCount, @NonNull AppUIRegularTextView tvNew,
      @NonNull AppUIMediumTextView tvPhotoMode, @NonNull AppUIRegularTextView tvPortraitNew,
      @NonNull AppUISemiBoldTextView tvRemainTime,
      @NonNull AppUIMediumTextView tvShootCount, @NonNull AppUIMediumTextView tvVideoMode,
      @NonNull AppUIMediumTextView tvVipTip,
      @NonNull ContinuousButtonFlickerView vContinuousFlickerView,
      @NonNull ContinuousButtonView vContinuousShoot, @NonNull View vCountTipsAuxiliary,
      @NonNull View vLine, @NonNull CameraLiveLoadingCircleView vLiveLoadingBtn,
      @NonNull View vPhotoPoint, @NonNull View vVideoPoint) {
    this.rootView = rootView;
    this.clAlbumPanel = clAlbumPanel;
    this.clBottomPanel = clBottomPanel;
    this.clColor = clColor;
    this.clManualMode = clManualMode;
    this.clPortraitMode = clPortraitMode;
    this.clProject = clProject;
    this.flRemindTime = flRemindTime;
    this.guideline = guideline;
    this.ivBack = ivBack;
    this.ivBeauty = ivBeauty;
    this.ivCameraMode = ivCameraMode;
    this.ivDslrMode = ivDslrMode;
    this.ivFilter = ivFilter;
    this.ivPhoto = ivPhoto;
    this.ivPortraitMode = ivPortraitMode;
    this.ivPreset = ivPreset;
    this.ivRecipeThumb = ivRecipeThumb;
    this.ivShootCamera = ivShootCamera;
    this.ivShootVideo = ivShootVideo;
    this.ivShutterStyle = ivShutterStyle;
    this.ivVideoCapture = ivVideoCapture;
    this.ivVideoCaptureLoading = ivVideoCaptureLoading;
    this.ivVipIcon = ivVipIcon;
    this.ivVipRemain = ivVipRemain;
    this.llCameraModeSwitch = llCameraModeSwitch;
    this.llDslrMode = llDslrMode;
    this.llPhotoMode = llPhotoMode;
    this.llVideoMode = llVideoMode;
    this.rlPresetRecipe = rlPresetRecipe;
    this.tvAlbumName = tvAlbumName;
    this.tvBeautyName = tvBeautyName;
    this.tvCameraModeName = tvCameraModeName;
    this.tvColor = tvColor;
    this.tvContinuousShootCount = tvContinuousShootCount;
    this.tvNew = tvNew;
    this.tvPhotoMode = tvPhotoMode;
    this.tvPortraitNew = tvPortraitNew;
    this.tvRemainTime = tvRemainTime;
    this.tvShootCount = tvShootCount;
    this.tvVideoMode = tvVideoMode;
    this.tvVipTip = tvVipTip;
    this.vContinuousFlickerView = vContinuousFlickerView;
    this.vContinuousShoot = vContinuousShoot;
    this.vCountTipsAuxiliary = vCountTipsAuxiliary;
    this.vLine = vLine;
    this.vLiveLoadingBtn = vLiveLoadingBtn;
    this.vPhotoPoint = vPhotoPoint;
    this.vVideoPoint = vVideoPoint;
  }

  /**
   * Returns the same root instance that was passed to bind, which is the view to place into a
   * fragment or window. After the one-argument inflate it has no parent yet.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller has to add it to a hierarchy.
   */
  @NonNull
  public static FragmentCameraBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false, then adds the root separately when attachToParent is
   * true. Whenever parent is given, the layout params come from parent either way.
   */
  @NonNull
  public static FragmentCameraBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater build layout params from parent while still
    // returning the layout's own root rather than parent. bind needs that, because it casts this
    // root to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_camera_bottom_menu, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it. With
    // false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the add, so if a required view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Also accepts a root inflated elsewhere from this layout. rootView must be a ConstraintLayout,
   * or the final cast throws ClassCastException after all lookups have passed.
   * ViewBindings.findChildViewById searches among rootView's descendants, not rootView itself.
   * Each lookup either stores a typed local or breaks out with id set to the id it just tried.
   */
  @NonNull
  public static FragmentCameraBottomMenuBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error below.
    int id;
    // A successful pass returns from inside the block, so the statements after it run only after a
    // break, that is, only on failure.
    missingId: {
      // id is set before each lookup, so it already names the view being searched when a break
      // follows. If both ivBack and tvVipTip are absent, the error names ivBack, because it is
      // tried first.
      id = R.id.clAlbumPanel;
      // The generic return type is inferred from the local variable. A view that has this id but a
      // different class therefore fails here with ClassCastException, not with the missing-view
      // error.
      ConstraintLayout clAlbumPanel = ViewBindings.findChildViewById(rootView, id);
      if (clAlbumPanel == null) {
        break missingId;
      }

      id = R.id.clBottomPanel;
      ConstraintLayout clBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (clBottomPanel == null) {
        break missingId;
      }

      id = R.id.clColor;
      ConstraintLayout clColor = ViewBindings.findChildViewById(rootView, id);
      if (clColor == null) {
        break missingId;
      }

      id = R.id.clManualMode;
      ConstraintLayout clManualMode = ViewBindings.findChildViewById(rootView, id);
      if (clManualMode == null) {
        break missingId;
      }

      id = R.id.clPortraitMode;
      ConstraintLayout clPortraitMode = ViewBindings.findChildViewById(rootView, id);
      if (clPortraitMode == null) {
        break missingId;
      }

      id = R.id.clProject;
      ConstraintLayout clProject = ViewBindings.findChildViewById(rootView, id);
      if (clProject == null) {
        break missingId;
      }

      id = R.id.flRemindTime;
      FrameLayout flRemindTime = ViewBindings.findChildViewById(rootView, id);
      if (flRemindTime == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBeauty;
      ImageView ivBeauty = ViewBindings.findChildViewById(rootView, id);
      if (ivBeauty == null) {
        break missingId;
      }

      id = R.id.ivCameraMode;
      ImageView ivCameraMode = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraMode == null) {
        break missingId;
      }

      id = R.id.ivDslrMode;
      ImageView ivDslrMode = ViewBindings.findChildViewById(rootView, id);
      if (ivDslrMode == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      // The lookup succeeds only if the view with id ivPhoto is a CameraResultThumbnailView; a
      // plain ImageView there would fail the cast instead of breaking.
      id = R.id.ivPhoto;
      CameraResultThumbnailView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivPortraitMode;
      ImageView ivPortraitMode = ViewBindings.findChildViewById(rootView, id);
      if (ivPortraitMode == null) {
        break missingId;
      }

      id = R.id.ivPreset;
      ImageView ivPreset = ViewBindings.findChildViewById(rootView, id);
      if (ivPreset == null) {
        break missingId;
      }

      id = R.id.ivRecipeThumb;
      ImageView ivRecipeThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivRecipeThumb == null) {
        break missingId;
      }

      id = R.id.ivShootCamera;
      ImageView ivShootCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivShootCamera == null) {
        break missingId;
      }

      id = R.id.ivShootVideo;
      ImageView ivShootVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivShootVideo == null) {
        break missingId;
      }

      id = R.id.ivShutterStyle;
      ImageView ivShutterStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivShutterStyle == null) {
        break missingId;
      }

      id = R.id.ivVideoCapture;
      ImageView ivVideoCapture = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCapture == null) {
        break missingId;
      }

      id = R.id.ivVideoCaptureLoading;
      ImageView ivVideoCaptureLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCaptureLoading == null) {
        break missingId;
      }

      id = R.id.ivVipIcon;
      ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      // Looked up as View, so this check only tests that the view is present, not what class it
      // is.
      id = R.id.ivVipRemain;
      View ivVipRemain = ViewBindings.findChildViewById(rootView, id);
      if (ivVipRemain == null) {
        break missingId;
      }

      id = R.id.llCameraModeSwitch;
      LinearLayout llCameraModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llCameraModeSwitch == null) {
        break missingId;
      }

      // The generated constant follows the layout id ll_dslrMode, so renaming that id in the
      // layout changes the R field referenced here.
      id = R.id.ll_dslrMode;
      ConstraintLayout llDslrMode = ViewBindings.findChildViewById(rootView, id);
      if (llDslrMode == null) {
        break missingId;
      }

      id = R.id.llPhotoMode;
      LinearLayout llPhotoMode = ViewBindings.findChildViewById(rootView, id);
      if (llPhotoMode == null) {
        break missingId;
      }

      id = R.id.llVideoMode;
      LinearLayout llVideoMode = ViewBindings.findChildViewById(rootView, id);
      if (llVideoMode == null) {
        break missingId;
      }

      id = R.id.rlPresetRecipe;
      ConstraintLayout rlPresetRecipe = ViewBindings.findChildViewById(rootView, id);
      if (rlPresetRecipe == null) {
        break missingId;
      }

      id = R.id.tvAlbumName;
      AppUIRegularTextView tvAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tvBeautyName;
      AppUIRegularTextView tvBeautyName = ViewBindings.findChildViewById(rootView, id);
      if (tvBeautyName == null) {
        break missingId;
      }

      id = R.id.tvCameraModeName;
      AppUIRegularTextView tvCameraModeName = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraModeName == null) {
        break missingId;
      }

      id = R.id.tvColor;
      AppUIRegularTextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tvContinuousShootCount;
      AppUIMediumTextView tvContinuousShootCount = ViewBindings.findChildViewById(rootView, id);
      if (tvContinuousShootCount == null) {
        break missingId;
      }

      id = R.id.tvNew;
      AppUIRegularTextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tvPhotoMode;
      AppUIMediumTextView tvPhotoMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoMode == null) {
        break missingId;
      }

      id = R.id.tvPortraitNew;
      AppUIRegularTextView tvPortraitNew = ViewBindings.findChildViewById(rootView, id);
      if (tvPortraitNew == null) {
        break missingId;
      }

      id = R.id.tvRemainTime;
      AppUISemiBoldTextView tvRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTime == null) {
        break missingId;
      }

      id = R.id.tvShootCount;
      AppUIMediumTextView tvShootCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShootCount == null) {
        break missingId;
      }

      id = R.id.tvVideoMode;
      AppUIMediumTextView tvVideoMode = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoMode == null) {
        break missingId;
      }

      id = R.id.tvVipTip;
      AppUIMediumTextView tvVipTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTip == null) {
        break missingId;
      }

      // Ids written with underscores map to camel-case names: v_continuous_flicker_view is stored
      // as vContinuousFlickerView.
      id = R.id.v_continuous_flicker_view;
      ContinuousButtonFlickerView vContinuousFlickerView = ViewBindings.findChildViewById(rootView, id);
      if (vContinuousFlickerView == null) {
        break missingId;
      }

      id = R.id.v_continuous_shoot;
      ContinuousButtonView vContinuousShoot = ViewBindings.findChildViewById(rootView, id);
      if (vContinuousShoot == null) {
        break missingId;
      }

      id = R.id.vCountTipsAuxiliary;
      View vCountTipsAuxiliary = ViewBindings.findChildViewById(rootView, id);
      if (vCountTipsAuxiliary == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vLiveLoadingBtn;
      CameraLiveLoadingCircleView vLiveLoadingBtn = ViewBindings.findChildViewById(rootView, id);
      if (vLiveLoadingBtn == null) {
        break missingId;
      }

      id = R.id.vPhotoPoint;
      View vPhotoPoint = ViewBindings.findChildViewById(rootView, id);
      if (vPhotoPoint == null) {
        break missingId;
      }

      // The last lookup; getting past it means no lookup broke out, so every local below is
      // non-null.
      id = R.id.vVideoPoint;
      View vVideoPoint = ViewBindings.findChildViewById(rootView, id);
      if (vVideoPoint == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a root of the wrong class
      // surfaces as ClassCastException rather than as a missing-id error. The arguments follow the
      // constructor's parameter order.
      return new FragmentCameraBottomMenuBinding((ConstraintLayout) rootView, clAlbumPanel,
          clBottomPanel, clColor, clManualMode, clPortraitMode, clProject, flRemindTime, guideline,
          ivBack, ivBeauty, ivCameraMode, ivDslrMode, ivFilter, ivPhoto, ivPortraitMode, ivPreset,
          ivRecipeThumb, ivShootCamera, ivShootVideo, ivShutterStyle, ivVideoCapture,
          ivVideoCaptureLoading, ivVipIcon, ivVipRemain, llCameraModeSwitch, llDslrMode,
          llPhotoMode, llVideoMode, rlPresetRecipe, tvAlbumName, tvBeautyName, tvCameraModeName,
          tvColor, tvContinuousShootCount, tvNew, tvPhotoMode, tvPortraitNew, tvRemainTime,
          tvShootCount, tvVideoMode, tvVipTip, vContinuousFlickerView, vContinuousShoot,
          vCountTipsAuxiliary, vLine, vLiveLoadingBtn, vPhotoPoint, vVideoPoint);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/entry, so
    // the message shows which layout id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so code catching that type also catches a layout that lacks
    // a required view. No partially bound instance is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
