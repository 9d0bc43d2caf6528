/*
 * Binds the fragment_dslr_bottom_area layout to typed fields. inflate loads the layout with
 * attachToRoot false, optionally adds the root to a parent, and hands the root to bind. bind looks
 * up thirty-nine required children in a fixed order, casting each one to its field's class, and
 * passes them all with the root to the private constructor. A missing child stops the lookups and
 * produces a NullPointerException naming that id. A present child of the wrong class produces a
 * ClassCastException instead. All fields are final, so a binding stays tied to the view tree it
 * was built from.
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
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.imageview.ShapeableImageView;
import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.camera.view.CameraLiveLoadingCircleView2;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

/**
 * Holds the root and its thirty-nine child views. The constructor is private, so instances come
 * only from bind, directly or through inflate.
 */
public final class FragmentDslrBottomAreaBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is non-null once bind returns, and already has the class bind cast it
   * to.
   */
  @NonNull
  public final ConstraintLayout clAlbumPanel;

  @NonNull
  public final ConstraintLayout clBottomPanel;

  @NonNull
  public final ConstraintLayout clCounts;

  @NonNull
  public final ConstraintLayout clManualMode;

  @NonNull
  public final ConstraintLayout clModeSwitch;

  @NonNull
  public final ConstraintLayout clPortraitMode;

  @NonNull
  public final ConstraintLayout clProject;

  @NonNull
  public final FrameLayout flRemindTime;

  /**
   * Both Guideline fields are looked up and cast like the other views. Removing either one from
   * the layout therefore makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineCount;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivDslrMode;

  /**
   * Both ShapeableImageView fields use the Material library class. bind casts to that class, so a
   * plain ImageView at either id fails with a ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivMediaBean;

  @NonNull
  public final ShapeableImageView ivMediaBeanAnimation;

  @NonNull
  public final ImageView ivPortraitMode;

  @NonNull
  public final ImageView ivShoot;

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
   * Declared as plain View, so bind applies no cast and accepts a view of any class at this id.
   */
  @NonNull
  public final View ivVipRemain;

  @NonNull
  public final LinearLayout llCameraModeSwitch;

  /**
   * Declared as ConstraintLayout, and bind casts the found view to that class. Changing this
   * view's class in the layout means changing this field's type as well.
   */
  @NonNull
  public final ConstraintLayout llDslrMode;

  @NonNull
  public final LinearLayout llPhotoMode;

  @NonNull
  public final LinearLayout llVideoMode;

  @NonNull
  public final RelativeLayout rlCameraMode;

  @NonNull
  public final RelativeLayout rlVideoMode;

  @NonNull
  public final AppUISemiBoldTextView tvCounts;

  @NonNull
  public final AppUIRegularTextView tvNew;

  @NonNull
  public final AppUIMediumTextView tvPhotoMode;

  @NonNull
  public final AppUIRegularTextView tvPortraitNew;

  @NonNull
  public final AppUISemiBoldTextView tvRemainTime;

  @NonNull
  public final AppUIMediumTextView tvVideoMode;

  /**
   * Typed as the app's own CameraLiveLoadingCircleView2, so the layout must put exactly that
   * class, or a subclass, at this id.
   */
  @NonNull
  public final CameraLiveLoadingCircleView2 vLiveLoadingBtn;

  /**
   * vPhotoPoint and vPhotoPointInvisible are plain View fields, bound without a cast.
   */
  @NonNull
  public final View vPhotoPoint;

  @NonNull
  public final View vPhotoPointInvisible;

  /**
   * Arguments are matched by position, and many share a type. For example, the seven leading
   * ConstraintLayout parameters could be swapped in the call from bind and still compile, yet each
   * field would then point at the wrong view. Keep this order in step with that call.
   */
  private FragmentDslrBottomAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAlbumPanel, @NonNull ConstraintLayout clBottomPanel,
      @NonNull ConstraintLayout clCounts, @NonNull ConstraintLayout clManualMode,
      @NonNull ConstraintLayout clModeSwitch, @NonNull ConstraintLayout clPortraitMode,
      @NonNull ConstraintLayout clProject, @NonNull FrameLayout flRemindTime,
      @NonNull Guideline guideline, @NonNull Guideline guidelineCount, @NonNull ImageView ivAlbum,
      @NonNull ImageView ivBack, @NonNull ImageView ivCamera, @NonNull ImageView ivDslrMode,
      @NonNull ShapeableImageView ivMediaBean,
      @NonNull ShapeableImageView ivMediaBeanAnimation, @NonNull ImageView ivPortraitMode,
      @NonNull ImageView ivShoot, @NonNull ImageView ivShootVideo,
      @NonNull ImageView ivShutterStyle, @NonNull ImageView ivVideoCapture,
      @NonNull ImageView ivVideoCaptureLoading, @NonNull ImageView ivVipIcon,
      @NonNull View ivVipRemain, @NonNull LinearLayout llCameraModeSwitch,
      @NonNull ConstraintLayout llDslrMode, @NonNull LinearLayout llPhotoMode,
      @NonNull LinearLayout llVideoMode, @NonNull RelativeLayout rlCameraMode,
      @NonNull RelativeLayout rlVideoMode, @NonNull AppUISemiBoldTextView tvCounts,
      @NonNull AppUIRegularTextView tvNew, @NonNull AppUIMediumTextView tvPhotoMode,
      @NonNull AppUIRegularTextView tvPortraitNew,
      @NonNull AppUISemiBoldTextView tvRemainTime, @NonNull AppUIMediumTextView tvVideoMode,
      @NonNull CameraLiveLoadingCircleView2 vLiveLoadingBtn, @NonNull View vPhotoPoint,
      @NonNull View vPhotoPointInvisible) {
    // Only stores its arguments; bind has already ensured every one is non-null.
    this.rootView = rootView;
    this.clAlbumPanel = clAlbumPanel;
    this.clBottomPanel = clBottomPanel;
    this.clCounts = clCounts;
    this.clManualMode = clManualMode;
    this.clModeSwitch = clModeSwitch;
    this.clPortraitMode = clPortraitMode;
    this.clProject = clProject;
    this.flRemindTime = flRemindTime;
    this.guideline = guideline;
    this.guidelineCount = guidelineCount;
    this.ivAlbum = ivAlbum;
    this.ivBack = ivBack;
    this.ivCamera = ivCamera;
    this.ivDslrMode = ivDslrMode;
    this.ivMediaBean = ivMediaBean;
    this.ivMediaBeanAnimation = ivMediaBeanAnimation;
    this.ivPortraitMode = ivPortraitMode;
    this.ivShoot = ivShoot;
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
    this.rlCameraMode = rlCameraMode;
    this.rlVideoMode = rlVideoMode;
    this.tvCounts = tvCounts;
    this.tvNew = tvNew;
    this.tvPhotoMode = tvPhotoMode;
    this.tvPortraitNew = tvPortraitNew;
    this.tvRemainTime = tvRemainTime;
    this.tvVideoMode = tvVideoMode;
    this.vLiveLoadingBtn = vLiveLoadingBtn;
    this.vPhotoPoint = vPhotoPoint;
    this.vPhotoPointInvisible = vPhotoPointInvisible;
  }

  /**
   * Returns the exact object passed to bind as rootView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout parameters are not resolved against any container. The
   * caller must also add the root to a view tree itself.
   */
  @NonNull
  public static FragmentDslrBottomAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentDslrBottomAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false as attachToRoot, so parent only supplies layout parameters. Attaching, if
    // asked, happens on the next step.
    View root = inflater.inflate(R.layout.fragment_dslr_bottom_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. If a child is missing, the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout because the constructor call casts it. Any other root
   * class gives a ClassCastException once all thirty-nine children are found.
   */
  @NonNull
  public static FragmentDslrBottomAreaBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    // Suppose the first ten lookups succeed but iv_album is absent. Then id holds R.id.iv_album at
    // the break, and the message names iv_album, even if later ids such as iv_back are also
    // missing.
    missingId: {
      id = R.id.cl_album_panel;
      // A null result skips the cast problem, because casting null succeeds. A non-null view of
      // another class throws a ClassCastException here instead.
      ConstraintLayout clAlbumPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAlbumPanel == null) {
        break missingId;
      }

      id = R.id.cl_bottom_panel;
      ConstraintLayout clBottomPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottomPanel == null) {
        break missingId;
      }

      id = R.id.cl_counts;
      ConstraintLayout clCounts = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCounts == null) {
        break missingId;
      }

      id = R.id.cl_manual_mode;
      ConstraintLayout clManualMode = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clManualMode == null) {
        break missingId;
      }

      id = R.id.cl_mode_switch;
      ConstraintLayout clModeSwitch = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clModeSwitch == null) {
        break missingId;
      }

      id = R.id.cl_portrait_mode;
      ConstraintLayout clPortraitMode = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPortraitMode == null) {
        break missingId;
      }

      id = R.id.cl_project;
      ConstraintLayout clProject = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clProject == null) {
        break missingId;
      }

      id = R.id.fl_remind_time;
      FrameLayout flRemindTime = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flRemindTime == null) {
        break missingId;
      }

      id = R.id.guideline;
      // A Guideline is fetched like any view and must exist in the layout for bind to succeed.
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline_count;
      Guideline guidelineCount = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineCount == null) {
        break missingId;
      }

      id = R.id.iv_album;
      ImageView ivAlbum = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_dslr_mode;
      ImageView ivDslrMode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDslrMode == null) {
        break missingId;
      }

      id = R.id.iv_media_bean;
      // Cast to ShapeableImageView, so this id must resolve to that class or a subclass.
      ShapeableImageView ivMediaBean = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMediaBean == null) {
        break missingId;
      }

      id = R.id.iv_media_bean_animation;
      ShapeableImageView ivMediaBeanAnimation = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMediaBeanAnimation == null) {
        break missingId;
      }

      id = R.id.iv_portrait_mode;
      ImageView ivPortraitMode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPortraitMode == null) {
        break missingId;
      }

      id = R.id.iv_shoot;
      ImageView ivShoot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShoot == null) {
        break missingId;
      }

      id = R.id.iv_shoot_video;
      ImageView ivShootVideo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShootVideo == null) {
        break missingId;
      }

      id = R.id.iv_shutter_style;
      ImageView ivShutterStyle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShutterStyle == null) {
        break missingId;
      }

      id = R.id.iv_video_capture;
      ImageView ivVideoCapture = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCapture == null) {
        break missingId;
      }

      id = R.id.iv_video_capture_loading;
      ImageView ivVideoCaptureLoading = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCaptureLoading == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.iv_vip_remain;
      // No cast, so the only check on this child is that it exists.
      View ivVipRemain = ViewBindings.findChildViewById(rootView, id);
      if (ivVipRemain == null) {
        break missingId;
      }

      id = R.id.ll_camera_mode_switch;
      LinearLayout llCameraModeSwitch = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCameraModeSwitch == null) {
        break missingId;
      }

      id = R.id.ll_dslr_mode;
      // Cast to ConstraintLayout to match the field type.
      ConstraintLayout llDslrMode = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDslrMode == null) {
        break missingId;
      }

      id = R.id.ll_photo_mode;
      LinearLayout llPhotoMode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPhotoMode == null) {
        break missingId;
      }

      id = R.id.ll_video_mode;
      LinearLayout llVideoMode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llVideoMode == null) {
        break missingId;
      }

      id = R.id.rl_camera_mode;
      RelativeLayout rlCameraMode = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlCameraMode == null) {
        break missingId;
      }

      id = R.id.rl_video_mode;
      RelativeLayout rlVideoMode = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlVideoMode == null) {
        break missingId;
      }

      id = R.id.tv_counts;
      AppUISemiBoldTextView tvCounts = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCounts == null) {
        break missingId;
      }

      id = R.id.tv_new;
      AppUIRegularTextView tvNew = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tv_photo_mode;
      AppUIMediumTextView tvPhotoMode = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoMode == null) {
        break missingId;
      }

      id = R.id.tv_portrait_new;
      AppUIRegularTextView tvPortraitNew = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPortraitNew == null) {
        break missingId;
      }

      id = R.id.tv_remain_time;
      AppUISemiBoldTextView tvRemainTime = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTime == null) {
        break missingId;
      }

      id = R.id.tv_video_mode;
      AppUIMediumTextView tvVideoMode = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoMode == null) {
        break missingId;
      }

      id = R.id.v_live_loading_btn;
      // Cast to the app's custom loading view class; any other class at this id throws a
      // ClassCastException.
      CameraLiveLoadingCircleView2 vLiveLoadingBtn = (CameraLiveLoadingCircleView2) ViewBindings.findChildViewById(rootView,
          id);
      if (vLiveLoadingBtn == null) {
        break missingId;
      }

      id = R.id.v_photo_point;
      // Plain View lookups; the only failure possible here is a missing id.
      View vPhotoPoint = ViewBindings.findChildViewById(rootView, id);
      if (vPhotoPoint == null) {
        break missingId;
      }

      id = R.id.v_photo_point_invisible;
      View vPhotoPointInvisible = ViewBindings.findChildViewById(rootView, id);
      if (vPhotoPointInvisible == null) {
        break missingId;
      }

      // Reached only when all thirty-nine lookups returned views. The arguments follow the
      // constructor's parameter order exactly.
      return new FragmentDslrBottomAreaBinding((ConstraintLayout) rootView, clAlbumPanel,
          clBottomPanel, clCounts, clManualMode, clModeSwitch, clPortraitMode, clProject,
          flRemindTime, guideline, guidelineCount, ivAlbum, ivBack, ivCamera, ivDslrMode,
          ivMediaBean, ivMediaBeanAnimation, ivPortraitMode, ivShoot, ivShootVideo, ivShutterStyle,
          ivVideoCapture, ivVideoCaptureLoading, ivVipIcon, ivVipRemain, llCameraModeSwitch,
          llDslrMode, llPhotoMode, llVideoMode, rlCameraMode, rlVideoMode, tvCounts, tvNew,
          tvPhotoMode, tvPortraitNew, tvRemainTime, tvVideoMode, vLiveLoadingBtn, vPhotoPoint,
          vPhotoPointInvisible);
    }
    // Reached only through a break, with id set to the first child that was not found.
    // getResourceName gives the name in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // For a missing tv_counts, the message reads as the fixed prefix followed by the full resource
    // name ending in id/tv_counts.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
