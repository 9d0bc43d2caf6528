/*
 * Binds the views of the layout_portrait_camera_top_first_flash_view layout to typed fields. Both
 * inflate overloads build the tree from that layout and hand its root to bind, which can also take
 * a root inflated elsewhere. bind looks up twenty-seven children by integer ID in a fixed order
 * and, only when every one is found, passes them with the root to the private constructor. The
 * first lookup that returns null stops the search and leads to a NullPointerException naming that
 * ID, so a binding is never built with a partial set of views.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

/**
 * Holds one final reference per required child plus the root; since bind is the only path to the
 * constructor, none of them is null in a built instance.
 */
public final class LayoutPortraitCameraTopFirstFlashViewBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout; getRoot exposes it, and bind's cast of the incoming
   * root is what makes that type hold.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout clTopFlashPanel;

  /**
   * The view found for this ID must be a HorizontalScrollView or subclass; a view of another class
   * makes bind fail with a ClassCastException rather than the missing-view error.
   */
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
   * The eight fields of type AppUIRegularTextView need views of that class in the layout; bind
   * assigns them the same way as the ImageView fields.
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

  @NonNull
  public final View vTouch;

  /**
   * Only stores its arguments; the parameter order must match the argument list in bind, and since
   * many neighbours share a type, a swapped pair would still compile and bind the wrong view.
   */
  private LayoutPortraitCameraTopFirstFlashViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull ConstraintLayout clTopFlashPanel,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull ImageView ivAutoFlash,
      @NonNull ImageView ivBrightDigitalFlash, @NonNull ImageView ivBrightDigitalLimf,
      @NonNull ImageView ivBrightFlash, @NonNull ImageView ivClose,
      @NonNull ImageView ivCloseFlash, @NonNull ImageView ivDarkDigitalFlash,
      @NonNull ImageView ivLimf2, @NonNull ImageView ivNightFlash,
      @NonNull ImageView ivStandardFlash, @NonNull ImageView ivTorchFlash,
      @NonNull LinearLayout llBrightDigitalFlash, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llDarkDigitalFlash, @NonNull LinearLayout llTorchFlash,
      @NonNull AppUIRegularTextView tvAutoFlash,
      @NonNull AppUIRegularTextView tvBrightDigitalFlash,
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
   * Returns the layout's own top view, not the parent given to inflate, so this is the view a
   * caller adds to or removes from a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPortraitCameraTopFirstFlashViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPortraitCameraTopFirstFlashViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the call returns the inflated root rather than parent,
    // which bind needs; parent, when given, still supplies the layout params.
    View root = inflater.inflate(R.layout.layout_portrait_camera_top_first_flash_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast of rootView to ConstraintLayout happens only after all lookups succeed, so a root of
   * another class with every child present fails with ClassCastException at the return, while a
   * missing child is reported first.
   */
  @NonNull
  public static LayoutPortraitCameraTopFirstFlashViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported after the block.
    int id;
    missingId: {
      // Each step overwrites id before its lookup so that, on a break, id names the step that
      // failed; the order here fixes which ID is reported when several children are missing.
      id = 2131362116;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = 2131362117;
      ConstraintLayout clTopFlashPanel = ViewBindings.findChildViewById(rootView, id);
      if (clTopFlashPanel == null) {
        break missingId;
      }

      id = 2131362776;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = 2131362818;
      // The generic lookup result is cast to ImageView at this assignment, so a view of another
      // class with this ID throws ClassCastException instead of breaking out.
      ImageView ivAutoFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoFlash == null) {
        break missingId;
      }

      id = 2131362957;
      ImageView ivBrightDigitalFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivBrightDigitalFlash == null) {
        break missingId;
      }

      id = 2131362958;
      ImageView ivBrightDigitalLimf = ViewBindings.findChildViewById(rootView, id);
      if (ivBrightDigitalLimf == null) {
        break missingId;
      }

      id = 2131362826;
      ImageView ivBrightFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivBrightFlash == null) {
        break missingId;
      }

      id = 2131362830;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = 2131362831;
      ImageView ivCloseFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseFlash == null) {
        break missingId;
      }

      id = 2131363010;
      ImageView ivDarkDigitalFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivDarkDigitalFlash == null) {
        break missingId;
      }

      // ivLimf2 is checked between the dark digital and night lookups, following the field order
      // rather than the numeric order of the IDs.
      id = 2131362843;
      ImageView ivLimf2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLimf2 == null) {
        break missingId;
      }

      id = 2131362848;
      ImageView ivNightFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivNightFlash == null) {
        break missingId;
      }

      id = 2131362866;
      ImageView ivStandardFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivStandardFlash == null) {
        break missingId;
      }

      id = 2131362874;
      ImageView ivTorchFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivTorchFlash == null) {
        break missingId;
      }

      id = 2131363546;
      LinearLayout llBrightDigitalFlash = ViewBindings.findChildViewById(rootView, id);
      if (llBrightDigitalFlash == null) {
        break missingId;
      }

      id = 2131363498;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = 2131363589;
      LinearLayout llDarkDigitalFlash = ViewBindings.findChildViewById(rootView, id);
      if (llDarkDigitalFlash == null) {
        break missingId;
      }

      id = 2131363514;
      LinearLayout llTorchFlash = ViewBindings.findChildViewById(rootView, id);
      if (llTorchFlash == null) {
        break missingId;
      }

      // Example: if only tvAutoFlash is absent, the eighteen lookups before it succeed, id is left
      // at 2131364682, and the thrown message names that resource.
      id = 2131364682;
      AppUIRegularTextView tvAutoFlash = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoFlash == null) {
        break missingId;
      }

      id = 2131364851;
      AppUIRegularTextView tvBrightDigitalFlash = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightDigitalFlash == null) {
        break missingId;
      }

      id = 2131364690;
      AppUIRegularTextView tvBrightFlash = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightFlash == null) {
        break missingId;
      }

      id = 2131364693;
      AppUIRegularTextView tvCloseFlash = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseFlash == null) {
        break missingId;
      }

      id = 2131364935;
      AppUIRegularTextView tvDarkDigitalFlash = ViewBindings.findChildViewById(rootView, id);
      if (tvDarkDigitalFlash == null) {
        break missingId;
      }

      id = 2131364719;
      AppUIRegularTextView tvNightFlash = ViewBindings.findChildViewById(rootView, id);
      if (tvNightFlash == null) {
        break missingId;
      }

      id = 2131364737;
      AppUIRegularTextView tvStandardFlash = ViewBindings.findChildViewById(rootView, id);
      if (tvStandardFlash == null) {
        break missingId;
      }

      id = 2131364744;
      AppUIRegularTextView tvTorchFlash = ViewBindings.findChildViewById(rootView, id);
      if (tvTorchFlash == null) {
        break missingId;
      }

      // Last of the twenty-seven checks; the plain View type accepts any view class with this ID,
      // so only absence can fail here.
      id = 2131365659;
      View vTouch = ViewBindings.findChildViewById(rootView, id);
      if (vTouch == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the children are passed in the
      // constructor's parameter order.
      return new LayoutPortraitCameraTopFirstFlashViewBinding((ConstraintLayout) rootView, clTop,
          clTopFlashPanel, horizontalScrollView, ivAutoFlash, ivBrightDigitalFlash,
          ivBrightDigitalLimf, ivBrightFlash, ivClose, ivCloseFlash, ivDarkDigitalFlash, ivLimf2,
          ivNightFlash, ivStandardFlash, ivTorchFlash, llBrightDigitalFlash, llContainer,
          llDarkDigitalFlash, llTorchFlash, tvAutoFlash, tvBrightDigitalFlash, tvBrightFlash,
          tvCloseFlash, tvDarkDigitalFlash, tvNightFlash, tvStandardFlash, tvTorchFlash, vTouch);
    }
    // id still holds the ID of the failed lookup; getResourceName turns it into the resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown though nothing was dereferenced, so callers that handle a
    // missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
