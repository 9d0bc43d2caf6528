/*
 * Gives typed access to a view tree inflated from a single layout resource. The inflate overloads
 * build the tree and pass its root to bind, which looks up 42 required child views by id. The
 * binding is built only when all of them exist. The children mix platform widgets, Material and
 * constraint-layout views, the app's text view subclasses and its own camera views, so each
 * lookup's cast must match the type the layout gives that id. All fields are final and non-null,
 * so a binding never changes after it is built, and a layout missing any listed id cannot be bound
 * at all.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.weltetec.depthEditor.app.page.camera.view.CameraLiveLoadingCircleView2;
import com.weltetec.depthEditor.app.page.camera.view.camera.CameraResultThumbnailView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class FragmentPortraitCameraBottomMenuBinding implements ViewBinding {
  /**
   * The root is private and exposed only through getRoot. It is the same view that bind received,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnPure;

  @NonNull
  public final ConstraintLayout clAlbumPanel;

  @NonNull
  public final ConstraintLayout clBottomPanel;

  @NonNull
  public final ConstraintLayout clManualMode;

  @NonNull
  public final ConstraintLayout clPortraitMode;

  @NonNull
  public final ConstraintLayout clProject;

  @NonNull
  public final FrameLayout flRemindTime;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCameraMode;

  @NonNull
  public final ImageView ivDslrMode;

  @NonNull
  public final ImageView ivFace;

  /**
   * Typed as the app's own camera view class, so the view under this id must be that class or a
   * subclass of it.
   */
  @NonNull
  public final CameraResultThumbnailView ivPhoto;

  @NonNull
  public final ShapeableImageView ivPortrait;

  @NonNull
  public final ImageView ivPortraitCamera;

  @NonNull
  public final ImageView ivPortraitMode;

  @NonNull
  public final ImageView ivShootCamera;

  @NonNull
  public final ImageView ivShutterStyle;

  @NonNull
  public final ImageView ivVipIcon;

  /**
   * Declared as a plain View, so any view type under this id is accepted and callers get no
   * widget-specific methods.
   */
  @NonNull
  public final View ivVipRemain;

  @NonNull
  public final LinearLayout llCameraModeSwitch;

  /**
   * Typed as ConstraintLayout, unlike the LinearLayout fields next to it; the type must follow
   * what the layout declares for this id.
   */
  @NonNull
  public final ConstraintLayout llDslrMode;

  @NonNull
  public final LinearLayout llPhotoMode;

  @NonNull
  public final LinearLayout llVideoMode;

  @NonNull
  public final View shootLine;

  @NonNull
  public final AppUIRegularTextView tvAlbumName;

  @NonNull
  public final AppUIRegularTextView tvCameraModeSwitch;

  @NonNull
  public final AppUIRegularTextView tvFace;

  @NonNull
  public final AppUIRegularTextView tvNew;

  @NonNull
  public final AppUIMediumTextView tvPhotoMode;

  @NonNull
  public final AppUIRegularTextView tvPortrait;

  @NonNull
  public final AppUIRegularTextView tvPortraitNew;

  @NonNull
  public final AppUISemiBoldTextView tvRemainTime;

  @NonNull
  public final AppUIMediumTextView tvShootCount;

  @NonNull
  public final AppUIMediumTextView tvVideoMode;

  @NonNull
  public final View vBeautyShoot;

  @NonNull
  public final View vBorder;

  @NonNull
  public final View vCountTipsAuxiliary;

  @NonNull
  public final View vLine;

  @NonNull
  public final CameraLiveLoadingCircleView2 vLiveLoadingBtn;

  @NonNull
  public final View vPhotoPoint;

  /**
   * bind looks this up with the same id that the camera-area binding uses for its own vMask. Each
   * binding searches only its own root, so the two find separate views when they are inflated
   * separately.
   */
  @NonNull
  public final View vMask;

  /**
   * Takes one argument per field, in declaration order. Several neighbouring parameters share a
   * type, such as the run of ImageViews or of AppUIRegularTextViews. A swapped argument there
   * would still compile and bind the wrong views, so the call in bind must keep this exact order.
   */
  private FragmentPortraitCameraBottomMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnPure, @NonNull ConstraintLayout clAlbumPanel,
      @NonNull ConstraintLayout clBottomPanel, @NonNull ConstraintLayout clManualMode,
      @NonNull ConstraintLayout clPortraitMode, @NonNull ConstraintLayout clProject,
      @NonNull FrameLayout flRemindTime, @NonNull Guideline guideline, @NonNull ImageView ivBack,
      @NonNull ImageView ivCameraMode, @NonNull ImageView ivDslrMode, @NonNull ImageView ivFace,
      @NonNull CameraResultThumbnailView ivPhoto, @NonNull ShapeableImageView ivPortrait,
      @NonNull ImageView ivPortraitCamera, @NonNull ImageView ivPortraitMode,
      @NonNull ImageView ivShootCamera, @NonNull ImageView ivShutterStyle,
      @NonNull ImageView ivVipIcon, @NonNull View ivVipRemain,
      @NonNull LinearLayout llCameraModeSwitch, @NonNull ConstraintLayout llDslrMode,
      @NonNull LinearLayout llPhotoMode, @NonNull LinearLayout llVideoMode,
      @NonNull View shootLine, @NonNull AppUIRegularTextView tvAlbumName,
      @NonNull AppUIRegularTextView tvCameraModeSwitch, @NonNull AppUIRegularTextView tvFace,
      @NonNull AppUIRegularTextView tvNew, @NonNull AppUIMediumTextView tvPhotoMode,
      @NonNull AppUIRegularTextView tvPortrait, @NonNull AppUIRegularTextView tvPortraitNew,
      @NonNull AppUISemiBoldTextView tvRemainTime, @NonNull AppUIMediumTextView tvShootCount,
      @NonNull AppUIMediumTextView tvVideoMode, @NonNull View vBeautyShoot, @NonNull View vBorder,
      @NonNull View vCountTipsAuxiliary, @NonNull View vLine,
      @NonNull CameraLiveLoadingCircleView2 vLiveLoadingBtn, @NonNull View vPhotoPoint, @NonNull View vMask) {
    this.rootView = rootView;
    this.btnPure = btnPure;
    this.clAlbumPanel = clAlbumPanel;
    this.clBottomPanel = clBottomPanel;
    this.clManualMode = clManualMode;
    this.clPortraitMode = clPortraitMode;
    this.clProject = clProject;
    this.flRemindTime = flRemindTime;
    this.guideline = guideline;
    this.ivBack = ivBack;
    this.ivCameraMode = ivCameraMode;
    this.ivDslrMode = ivDslrMode;
    this.ivFace = ivFace;
    this.ivPhoto = ivPhoto;
    this.ivPortrait = ivPortrait;
    this.ivPortraitCamera = ivPortraitCamera;
    this.ivPortraitMode = ivPortraitMode;
    this.ivShootCamera = ivShootCamera;
    this.ivShutterStyle = ivShutterStyle;
    this.ivVipIcon = ivVipIcon;
    this.ivVipRemain = ivVipRemain;
    this.llCameraModeSwitch = llCameraModeSwitch;
    this.llDslrMode = llDslrMode;
    this.llPhotoMode = llPhotoMode;
    this.llVideoMode = llVideoMode;
    this.shootLine = shootLine;
    this.tvAlbumName = tvAlbumName;
    this.tvCameraModeSwitch = tvCameraModeSwitch;
    this.tvFace = tvFace;
    this.tvNew = tvNew;
    this.tvPhotoMode = tvPhotoMode;
    this.tvPortrait = tvPortrait;
    this.tvPortraitNew = tvPortraitNew;
    this.tvRemainTime = tvRemainTime;
    this.tvShootCount = tvShootCount;
    this.tvVideoMode = tvVideoMode;
    this.vBeautyShoot = vBeautyShoot;
    this.vBorder = vBorder;
    this.vCountTipsAuxiliary = vCountTipsAuxiliary;
    this.vLine = vLine;
    this.vLiveLoadingBtn = vLiveLoadingBtn;
    this.vPhotoPoint = vPhotoPoint;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root rather than inflating or looking anything up again, so repeated
    // calls give the same instance.
    return rootView;
  }

  @NonNull
  public static FragmentPortraitCameraBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from its layout_ attributes until a caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortraitCameraBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build suitable LayoutParams; attaching is always left
    // to the branch below.
    View root = inflater.inflate(2131558591, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent whenever attachToParent is true. The root is added
      // before bind runs, so if a child is missing, the exception is thrown with the root already
      // inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPortraitCameraBottomMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Every lookup that fails breaks out of this block, skipping the constructor call. id keeps
    // the value that failed, which the code after the block reports.
    missingId: {
      // The checks run in the same order as the constructor parameters. If btnPure and vMask were
      // both missing, this first check fails and the message names btnPure's id; vMask is never
      // reached.
      id = 2131361946;
      ImageView btnPure = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnPure == null) {
        break missingId;
      }

      id = 2131362134;
      ConstraintLayout clAlbumPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAlbumPanel == null) {
        break missingId;
      }

      id = 2131362111;
      ConstraintLayout clBottomPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottomPanel == null) {
        break missingId;
      }

      id = 2131362292;
      ConstraintLayout clManualMode = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clManualMode == null) {
        break missingId;
      }

      id = 2131362331;
      ConstraintLayout clPortraitMode = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPortraitMode == null) {
        break missingId;
      }

      id = 2131362342;
      ConstraintLayout clProject = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clProject == null) {
        break missingId;
      }

      id = 2131362687;
      FrameLayout flRemindTime = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flRemindTime == null) {
        break missingId;
      }

      id = 2131362747;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = 2131362824;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = 2131362828;
      ImageView ivCameraMode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCameraMode == null) {
        break missingId;
      }

      id = 2131363037;
      ImageView ivDslrMode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDslrMode == null) {
        break missingId;
      }

      id = 2131362839;
      ImageView ivFace = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = 2131362854;
      // The cast to the app's thumbnail view class fails with ClassCastException, not the
      // missing-view error, if the layout puts a different view under this id.
      CameraResultThumbnailView ivPhoto = (CameraResultThumbnailView) ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = 2131362855;
      // Cast to the Material ShapeableImageView; a plain ImageView under this id would fail the
      // cast.
      ShapeableImageView ivPortrait = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = 2131362856;
      ImageView ivPortraitCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPortraitCamera == null) {
        break missingId;
      }

      id = 2131363231;
      ImageView ivPortraitMode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPortraitMode == null) {
        break missingId;
      }

      id = 2131363318;
      ImageView ivShootCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShootCamera == null) {
        break missingId;
      }

      id = 2131363325;
      ImageView ivShutterStyle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShutterStyle == null) {
        break missingId;
      }

      id = 2131363438;
      ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = 2131362878;
      // No cast is applied, matching the plain View field, so only absence can fail this step.
      View ivVipRemain = ViewBindings.findChildViewById(rootView, id);
      if (ivVipRemain == null) {
        break missingId;
      }

      id = 2131363548;
      LinearLayout llCameraModeSwitch = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCameraModeSwitch == null) {
        break missingId;
      }

      id = 2131363600;
      // Cast to ConstraintLayout even though the surrounding ll lookups cast to LinearLayout;
      // changing this view's type in the layout means changing the cast, the field and the
      // constructor parameter together.
      ConstraintLayout llDslrMode = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDslrMode == null) {
        break missingId;
      }

      id = 2131363665;
      LinearLayout llPhotoMode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPhotoMode == null) {
        break missingId;
      }

      id = 2131363726;
      LinearLayout llVideoMode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llVideoMode == null) {
        break missingId;
      }

      id = 2131364500;
      View shootLine = ViewBindings.findChildViewById(rootView, id);
      if (shootLine == null) {
        break missingId;
      }

      id = 2131364777;
      // The app's text view subclasses are distinct types. A view declared as a plain TextView, or
      // as a different AppUI variant, under this id fails the cast.
      AppUIRegularTextView tvAlbumName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = 2131364691;
      AppUIRegularTextView tvCameraModeSwitch = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCameraModeSwitch == null) {
        break missingId;
      }

      id = 2131364708;
      AppUIRegularTextView tvFace = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFace == null) {
        break missingId;
      }

      id = 2131365190;
      AppUIRegularTextView tvNew = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = 2131365257;
      AppUIMediumTextView tvPhotoMode = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoMode == null) {
        break missingId;
      }

      id = 2131364725;
      AppUIRegularTextView tvPortrait = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPortrait == null) {
        break missingId;
      }

      id = 2131365265;
      AppUIRegularTextView tvPortraitNew = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPortraitNew == null) {
        break missingId;
      }

      id = 2131364729;
      // This lookup expects the semi-bold subclass, while the next one expects the medium
      // subclass. Swapping the two views' types in the layout would break both casts.
      AppUISemiBoldTextView tvRemainTime = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTime == null) {
        break missingId;
      }

      id = 2131365415;
      AppUIMediumTextView tvShootCount = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShootCount == null) {
        break missingId;
      }

      id = 2131365581;
      AppUIMediumTextView tvVideoMode = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoMode == null) {
        break missingId;
      }

      id = 2131365666;
      View vBeautyShoot = ViewBindings.findChildViewById(rootView, id);
      if (vBeautyShoot == null) {
        break missingId;
      }

      id = 2131365672;
      View vBorder = ViewBindings.findChildViewById(rootView, id);
      if (vBorder == null) {
        break missingId;
      }

      id = 2131365691;
      View vCountTipsAuxiliary = ViewBindings.findChildViewById(rootView, id);
      if (vCountTipsAuxiliary == null) {
        break missingId;
      }

      id = 2131365734;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = 2131365739;
      // Cast to the app's loading circle view class; as with the other custom views, the layout
      // must use exactly this class or a subclass of it.
      CameraLiveLoadingCircleView2 vLiveLoadingBtn = (CameraLiveLoadingCircleView2) ViewBindings.findChildViewById(rootView, id);
      if (vLiveLoadingBtn == null) {
        break missingId;
      }

      id = 2131365762;
      View vPhotoPoint = ViewBindings.findChildViewById(rootView, id);
      if (vPhotoPoint == null) {
        break missingId;
      }

      // This is the last check, so it is reached only when all 41 earlier views were found.
      id = 2131365746;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after every child has been found. A root
      // of another type therefore throws ClassCastException even when the layout has all its
      // children.
      return new FragmentPortraitCameraBottomMenuBinding((ConstraintLayout) rootView, btnPure,
          clAlbumPanel, clBottomPanel, clManualMode, clPortraitMode, clProject, flRemindTime,
          guideline, ivBack, ivCameraMode, ivDslrMode, ivFace, ivPhoto, ivPortrait,
          ivPortraitCamera, ivPortraitMode, ivShootCamera, ivShutterStyle, ivVipIcon, ivVipRemain,
          llCameraModeSwitch, llDslrMode, llPhotoMode, llVideoMode, shootLine, tvAlbumName,
          tvCameraModeSwitch, tvFace, tvNew, tvPhotoMode, tvPortrait, tvPortraitNew, tvRemainTime,
          tvShootCount, tvVideoMode, vBeautyShoot, vBorder, vCountTipsAuxiliary, vLine,
          vLiveLoadingBtn, vPhotoPoint, vMask);
    }
    // getResourceName turns the numeric id into its package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException, so callers that catch that type also catch
    // a layout that lacks one of the required ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
