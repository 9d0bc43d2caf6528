/*
 * Wraps an inflated album preview layout so its child views can be reached through typed, non-null
 * fields instead of repeated lookups. The inflate overloads turn the layout resource into a view
 * tree and hand its root to bind. bind finds each required child by ID, casts it to its declared
 * type and passes everything to the private constructor. bind is also the entry point when the
 * tree was inflated elsewhere. The binding only holds references; the views stay owned by their
 * hierarchy, so the fields remain valid as long as that tree is in use.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.cameraAlbum.view.ViewPager;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class AlbumPreviewViewBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind requires the layout's root view to be a
   * ConstraintLayout, or its cast fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnWatermark;

  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * Refers to the same object as rootView, because bind assigns it from the root instead of
   * looking up a child, so anything done through clMain acts on the root itself.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCameraWatermark;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivShoot;

  @NonNull
  public final ImageView ivToEdit;

  /**
   * Held as a ConstraintLayout, so the layout must declare rl_bottom_bar with that class or with a
   * subclass of it, or bind fails when it casts the found view.
   */
  @NonNull
  public final ConstraintLayout rlBottomBar;

  @NonNull
  public final RelativeLayout rlControl;

  @NonNull
  public final RelativeLayout rlMdDetail;

  @NonNull
  public final RelativeLayout rlShootTime;

  @NonNull
  public final SeekBar seekBarProgress;

  /**
   * The text views use the shared AppUI text view classes, and bind casts to these exact types, so
   * changing a widget class in the layout needs the matching field type changed here.
   */
  @NonNull
  public final AppUISemiBoldTextView tvAppName;

  @NonNull
  public final AppUISemiBoldTextView tvCount;

  @NonNull
  public final AppUIMediumTextView tvFNumber;

  @NonNull
  public final AppUIMediumTextView tvShootDistance;

  @NonNull
  public final AppUIMediumTextView tvShootISO;

  @NonNull
  public final AppUIMediumTextView tvShootSpeed;

  @NonNull
  public final AppUIRegularTextView tvShootTime;

  @NonNull
  public final AppUIMediumTextView tvShotResolution;

  @NonNull
  public final AppUIMediumTextView tvShotSize;

  @NonNull
  public final AppUIMediumTextView tvTimePlay;

  @NonNull
  public final AppUIMediumTextView tvTimeWhole;

  /**
   * Typed as plain View, so bind stores the lookup result without a cast and any view class under
   * v_line is accepted.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final RelativeLayout videoController;

  /**
   * This is the app's own ViewPager class from the camera album view package, not the AndroidX
   * pager; bind casts to it, so the layout must use that class under view_pager.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Private so that instances come only from bind, which has already checked every reference for
   * null; the constructor itself stores the arguments without checks.
   */
  private AlbumPreviewViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnWatermark, @NonNull ConstraintLayout clContainer,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clTop, @NonNull ImageView ivAlbum,
      @NonNull ImageView ivBack, @NonNull ImageView ivCameraWatermark,
      @NonNull ImageView ivDelete, @NonNull ImageView ivLogo, @NonNull ImageView ivNext,
      @NonNull ImageView ivPlay, @NonNull ImageView ivSave, @NonNull ImageView ivShoot,
      @NonNull ImageView ivToEdit, @NonNull ConstraintLayout rlBottomBar,
      @NonNull RelativeLayout rlControl, @NonNull RelativeLayout rlMdDetail,
      @NonNull RelativeLayout rlShootTime, @NonNull SeekBar seekBarProgress,
      @NonNull AppUISemiBoldTextView tvAppName, @NonNull AppUISemiBoldTextView tvCount,
      @NonNull AppUIMediumTextView tvFNumber, @NonNull AppUIMediumTextView tvShootDistance,
      @NonNull AppUIMediumTextView tvShootISO, @NonNull AppUIMediumTextView tvShootSpeed,
      @NonNull AppUIRegularTextView tvShootTime, @NonNull AppUIMediumTextView tvShotResolution,
      @NonNull AppUIMediumTextView tvShotSize, @NonNull AppUIMediumTextView tvTimePlay,
      @NonNull AppUIMediumTextView tvTimeWhole, @NonNull View vLine,
      @NonNull RelativeLayout videoController, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnWatermark = btnWatermark;
    this.clContainer = clContainer;
    this.clMain = clMain;
    this.clTop = clTop;
    this.ivAlbum = ivAlbum;
    this.ivBack = ivBack;
    this.ivCameraWatermark = ivCameraWatermark;
    this.ivDelete = ivDelete;
    this.ivLogo = ivLogo;
    this.ivNext = ivNext;
    this.ivPlay = ivPlay;
    this.ivSave = ivSave;
    this.ivShoot = ivShoot;
    this.ivToEdit = ivToEdit;
    this.rlBottomBar = rlBottomBar;
    this.rlControl = rlControl;
    this.rlMdDetail = rlMdDetail;
    this.rlShootTime = rlShootTime;
    this.seekBarProgress = seekBarProgress;
    this.tvAppName = tvAppName;
    this.tvCount = tvCount;
    this.tvFNumber = tvFNumber;
    this.tvShootDistance = tvShootDistance;
    this.tvShootISO = tvShootISO;
    this.tvShootSpeed = tvShootSpeed;
    this.tvShootTime = tvShootTime;
    this.tvShotResolution = tvShotResolution;
    this.tvShotSize = tvShotSize;
    this.tvTimePlay = tvTimePlay;
    this.tvTimeWhole = tvTimeWhole;
    this.vLine = vLine;
    this.videoController = videoController;
    this.viewPager = viewPager;
  }

  /**
   * Returns the root narrowed to ConstraintLayout, which fulfils the ViewBinding contract while
   * letting callers use ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumPreviewViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater build layout parameters suited to that container.
   * attachToParent true requires a non-null parent, because parent.addView would otherwise throw a
   * NullPointerException.
   */
  @NonNull
  public static AlbumPreviewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. When LayoutInflater attaches, it
    // returns the parent instead of the new layout root, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.album_preview_view, parent, false);
    if (attachToParent) {
      // Attaches after inflation. The root already carries the layout parameters generated for
      // parent, and addView keeps them.
      parent.addView(root);
    }
    // bind runs after any attach, so if a child ID is missing the exception is raised with the
    // view already added to parent.
    return bind(root);
  }

  /**
   * Accepts a root inflated anywhere. It performs 32 ID lookups in a fixed order and returns only
   * when every required child is present with the expected type.
   */
  @NonNull
  public static AlbumPreviewViewBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its ID kept for the error message.
    int id;
    // Leaving this labeled block is the only failure path. The success path returns from inside
    // it, so the code after the block runs only when a lookup came back null.
    missingId: {
      id = R.id.btn_watermark;
      // Each lookup sets id first, so on a null result id names exactly the missing view. Only the
      // first missing view is reported, even if several are absent. A found view of the wrong
      // class throws ClassCastException at this cast instead.
      ImageView btnWatermark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnWatermark == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      // No lookup is done for clMain; the root itself is cast. id therefore still holds
      // R.id.cl_container here, and a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-view message.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.cl_top;
      ConstraintLayout clTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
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

      id = R.id.iv_camera_watermark;
      ImageView ivCameraWatermark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCameraWatermark == null) {
        break missingId;
      }

      // Example: if the layout lacks iv_delete, the six earlier lookups succeed and id becomes
      // R.id.iv_delete. The break then skips every later lookup, and the thrown message ends with
      // id/iv_delete.
      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.iv_shoot;
      ImageView ivShoot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShoot == null) {
        break missingId;
      }

      id = R.id.iv_to_edit;
      ImageView ivToEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivToEdit == null) {
        break missingId;
      }

      id = R.id.rl_bottom_bar;
      ConstraintLayout rlBottomBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottomBar == null) {
        break missingId;
      }

      id = R.id.rl_control;
      RelativeLayout rlControl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlControl == null) {
        break missingId;
      }

      id = R.id.rl_md_detail;
      RelativeLayout rlMdDetail = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlMdDetail == null) {
        break missingId;
      }

      id = R.id.rl_shoot_time;
      RelativeLayout rlShootTime = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlShootTime == null) {
        break missingId;
      }

      id = R.id.seekBar_progress;
      SeekBar seekBarProgress = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBarProgress == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      AppUISemiBoldTextView tvAppName = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_count;
      AppUISemiBoldTextView tvCount = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_f_number;
      AppUIMediumTextView tvFNumber = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFNumber == null) {
        break missingId;
      }

      id = R.id.tv_shoot_distance;
      AppUIMediumTextView tvShootDistance = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShootDistance == null) {
        break missingId;
      }

      id = R.id.tv_shoot_ISO;
      AppUIMediumTextView tvShootISO = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShootISO == null) {
        break missingId;
      }

      id = R.id.tv_shoot_speed;
      AppUIMediumTextView tvShootSpeed = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShootSpeed == null) {
        break missingId;
      }

      id = R.id.tv_shoot_time;
      AppUIRegularTextView tvShootTime = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShootTime == null) {
        break missingId;
      }

      id = R.id.tv_shot_resolution;
      AppUIMediumTextView tvShotResolution = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShotResolution == null) {
        break missingId;
      }

      id = R.id.tv_shot_size;
      AppUIMediumTextView tvShotSize = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShotSize == null) {
        break missingId;
      }

      id = R.id.tv_time_play;
      AppUIMediumTextView tvTimePlay = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimePlay == null) {
        break missingId;
      }

      id = R.id.tv_time_whole;
      AppUIMediumTextView tvTimeWhole = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeWhole == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.video_controller;
      RelativeLayout videoController = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoController == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root is cast again, so rootView and
      // clMain end up referring to the same object.
      return new AlbumPreviewViewBinding((ConstraintLayout) rootView, btnWatermark, clContainer,
          clMain, clTop, ivAlbum, ivBack, ivCameraWatermark, ivDelete, ivLogo, ivNext, ivPlay,
          ivSave, ivShoot, ivToEdit, rlBottomBar, rlControl, rlMdDetail, rlShootTime,
          seekBarProgress, tvAppName, tvCount, tvFNumber, tvShootDistance, tvShootISO, tvShootSpeed,
          tvShootTime, tvShotResolution, tvShotSize, tvTimePlay, tvTimeWhole, vLine, videoController,
          viewPager);
    }
    // getResourceName turns the int ID into its full package:type/entry name, so the message shows
    // a readable name such as one ending in id/iv_back rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException matches the non-null contract of the fields: callers get a failure
    // at bind time instead of a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
