/*
 * Wraps the camera top flash-panel layout so callers get typed, non-null references to its views
 * instead of looking them up by ID. Either inflate overload builds the view tree from a layout
 * resource and hands the root to bind. bind looks up every required child by resource ID in a
 * fixed order and builds the binding only when all of them are found. The first absent child stops
 * the lookup and becomes a NullPointerException naming that ID's resource name. The resulting
 * object does not change: every field is final and set once by the private constructor.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, since the constructor is private, so once a binding exists every
 * field has been checked to be non-null.
 */
public final class LayoutCameraTopFirstFlashViewBinding implements ViewBinding {
  /**
   * Root of the bound layout; it is private and reached through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout clTopFlashPanel;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final ImageView ivAutoFlash;

  @NonNull
  public final ImageView ivBrightDigitalFlash;

  @NonNull
  public final ImageView ivBrightDigitalLimf;

  @NonNull
  public final ImageView ivBrightFlash;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCloseFlash;

  @NonNull
  public final ImageView ivDarkDigitalFlash;

  @NonNull
  public final ImageView ivLimf2;

  @NonNull
  public final ImageView ivNightFlash;

  @NonNull
  public final ImageView ivStandardFlash;

  @NonNull
  public final ImageView ivTorchFlash;

  @NonNull
  public final LinearLayout llBrightDigitalFlash;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llDarkDigitalFlash;

  @NonNull
  public final LinearLayout llTorchFlash;

  /**
   * The label fields use AppUIRegularTextView, and bind casts to that type, so a view of another
   * class at one of these IDs fails with ClassCastException rather than the missing-view
   * exception.
   */
  @NonNull
  public final AppUIRegularTextView tvAutoFlash;

  @NonNull
  public final AppUIRegularTextView tvBrightDigitalFlash;

  @NonNull
  public final AppUIRegularTextView tvBrightFlash;

  @NonNull
  public final AppUIRegularTextView tvCloseFlash;

  @NonNull
  public final AppUIRegularTextView tvDarkDigitalFlash;

  @NonNull
  public final AppUIRegularTextView tvNightFlash;

  @NonNull
  public final AppUIRegularTextView tvStandardFlash;

  @NonNull
  public final AppUIRegularTextView tvTorchFlash;

  /**
   * Typed only as View, so bind does no cast for this ID and accepts any view class found there.
   */
  @NonNull
  public final View vTouch;

  /**
   * Only stores the views bind has already found and cast; it does no lookup or null check of its
   * own and relies on bind having rejected any missing child.
   */
  private LayoutCameraTopFirstFlashViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull ConstraintLayout clTopFlashPanel,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull ImageView ivAutoFlash,
      @NonNull ImageView ivBrightDigitalFlash, @NonNull ImageView ivBrightDigitalLimf,
      @NonNull ImageView ivBrightFlash, @NonNull ImageView ivClose,
      @NonNull ImageView ivCloseFlash, @NonNull ImageView ivDarkDigitalFlash,
      @NonNull ImageView ivLimf2, @NonNull ImageView ivNightFlash,
      @NonNull ImageView ivStandardFlash, @NonNull ImageView ivTorchFlash,
      @NonNull LinearLayout llBrightDigitalFlash, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llDarkDigitalFlash, @NonNull LinearLayout llTorchFlash,
      @NonNull AppUIRegularTextView tvAutoFlash, @NonNull AppUIRegularTextView tvBrightDigitalFlash,
      @NonNull AppUIRegularTextView tvBrightFlash, @NonNull AppUIRegularTextView tvCloseFlash,
      @NonNull AppUIRegularTextView tvDarkDigitalFlash, @NonNull AppUIRegularTextView tvNightFlash,
      @NonNull AppUIRegularTextView tvStandardFlash, @NonNull AppUIRegularTextView tvTorchFlash,
      @NonNull View vTouch) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.clTopFlashPanel = clTopFlashPanel;
    this.horizontalScrollView = horizontalScrollView;
    this.ivAutoFlash = ivAutoFlash;
    this.ivBrightDigitalFlash = ivBrightDigitalFlash;
    this.ivBrightDigitalLimf = ivBrightDigitalLimf;
    this.ivBrightFlash = ivBrightFlash;
    this.ivClose = ivClose;
    this.ivCloseFlash = ivCloseFlash;
    this.ivDarkDigitalFlash = ivDarkDigitalFlash;
    this.ivLimf2 = ivLimf2;
    this.ivNightFlash = ivNightFlash;
    this.ivStandardFlash = ivStandardFlash;
    this.ivTorchFlash = ivTorchFlash;
    this.llBrightDigitalFlash = llBrightDigitalFlash;
    this.llContainer = llContainer;
    this.llDarkDigitalFlash = llDarkDigitalFlash;
    this.llTorchFlash = llTorchFlash;
    this.tvAutoFlash = tvAutoFlash;
    this.tvBrightDigitalFlash = tvBrightDigitalFlash;
    this.tvBrightFlash = tvBrightFlash;
    this.tvCloseFlash = tvCloseFlash;
    this.tvDarkDigitalFlash = tvDarkDigitalFlash;
    this.tvNightFlash = tvNightFlash;
    this.tvStandardFlash = tvStandardFlash;
    this.tvTorchFlash = tvTorchFlash;
    this.vTouch = vTouch;
  }

  /**
   * Returns the same object that bind received as its View argument, cast to ConstraintLayout
   * there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static LayoutCameraTopFirstFlashViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when a parent is given, so the parent only supplies
   * layout params. LayoutInflater would otherwise return the parent instead of the inflated root,
   * which is not what bind expects. Attaching, when asked, is a separate addView call.
   */
  @NonNull
  public static LayoutCameraTopFirstFlashViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558643, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing the exception is thrown after
    // the root has already been added to the parent.
    return bind(root);
  }

  /**
   * id is reassigned before every lookup, so when a lookup yields null the break leaves id holding
   * exactly the ID that failed. For example, if clTop and clTopFlashPanel are found but
   * horizontalScrollView is not, control leaves the block with id still set to the scroll view's
   * ID. That ID's resource name then goes into the exception message.
   */
  @NonNull
  public static LayoutCameraTopFirstFlashViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for every failed lookup; finishing normally means all
    // views were found, and the method returns from inside it.
    missingId: {
      id = 2131362116;
      // findChildViewById searches the root's descendants for the ID; the cast assumes the layout
      // declares a ConstraintLayout with that ID.
      ConstraintLayout clTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = 2131362117;
      ConstraintLayout clTopFlashPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTopFlashPanel == null) {
        break missingId;
      }

      id = 2131362776;
      HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = 2131362818;
      ImageView ivAutoFlash = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAutoFlash == null) {
        break missingId;
      }

      id = 2131362957;
      ImageView ivBrightDigitalFlash = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBrightDigitalFlash == null) {
        break missingId;
      }

      id = 2131362958;
      ImageView ivBrightDigitalLimf = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBrightDigitalLimf == null) {
        break missingId;
      }

      id = 2131362826;
      ImageView ivBrightFlash = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBrightFlash == null) {
        break missingId;
      }

      id = 2131362830;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = 2131362831;
      ImageView ivCloseFlash = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCloseFlash == null) {
        break missingId;
      }

      id = 2131363010;
      ImageView ivDarkDigitalFlash = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDarkDigitalFlash == null) {
        break missingId;
      }

      id = 2131362843;
      ImageView ivLimf2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLimf2 == null) {
        break missingId;
      }

      id = 2131362848;
      ImageView ivNightFlash = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNightFlash == null) {
        break missingId;
      }

      id = 2131362866;
      ImageView ivStandardFlash = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStandardFlash == null) {
        break missingId;
      }

      id = 2131362874;
      ImageView ivTorchFlash = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTorchFlash == null) {
        break missingId;
      }

      id = 2131363546;
      LinearLayout llBrightDigitalFlash = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBrightDigitalFlash == null) {
        break missingId;
      }

      id = 2131363498;
      LinearLayout llContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = 2131363589;
      LinearLayout llDarkDigitalFlash = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDarkDigitalFlash == null) {
        break missingId;
      }

      id = 2131363514;
      LinearLayout llTorchFlash = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTorchFlash == null) {
        break missingId;
      }

      id = 2131364682;
      AppUIRegularTextView tvAutoFlash = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAutoFlash == null) {
        break missingId;
      }

      id = 2131364851;
      AppUIRegularTextView tvBrightDigitalFlash = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBrightDigitalFlash == null) {
        break missingId;
      }

      id = 2131364690;
      AppUIRegularTextView tvBrightFlash = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBrightFlash == null) {
        break missingId;
      }

      id = 2131364693;
      AppUIRegularTextView tvCloseFlash = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCloseFlash == null) {
        break missingId;
      }

      id = 2131364935;
      AppUIRegularTextView tvDarkDigitalFlash = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDarkDigitalFlash == null) {
        break missingId;
      }

      id = 2131364719;
      AppUIRegularTextView tvNightFlash = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNightFlash == null) {
        break missingId;
      }

      id = 2131364737;
      AppUIRegularTextView tvStandardFlash = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStandardFlash == null) {
        break missingId;
      }

      id = 2131364744;
      AppUIRegularTextView tvTorchFlash = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTorchFlash == null) {
        break missingId;
      }

      id = 2131365659;
      View vTouch = ViewBindings.findChildViewById(rootView, id);
      if (vTouch == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout here, so bind also requires the layout's
      // top-level view to be of that class.
      return new LayoutCameraTopFirstFlashViewBinding((ConstraintLayout) rootView, clTop,
          clTopFlashPanel, horizontalScrollView, ivAutoFlash, ivBrightDigitalFlash,
          ivBrightDigitalLimf, ivBrightFlash, ivClose, ivCloseFlash, ivDarkDigitalFlash, ivLimf2,
          ivNightFlash, ivStandardFlash, ivTorchFlash, llBrightDigitalFlash, llContainer,
          llDarkDigitalFlash, llTorchFlash, tvAutoFlash, tvBrightDigitalFlash, tvBrightFlash,
          tvCloseFlash, tvDarkDigitalFlash, tvNightFlash, tvStandardFlash, tvTorchFlash, vTouch);
    }
    // This point is reached only through a break. getResourceName turns the numeric ID into its
    // resource name for the message and itself throws if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the absent view, so no partly filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
