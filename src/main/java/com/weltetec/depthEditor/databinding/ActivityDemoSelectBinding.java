/*
 * Binds the demo selection layout, whose ConstraintLayout root doubles as the clContainer field,
 * plus a CardView, four images and three text views found beneath it. inflate never attaches
 * during inflation; it attaches the root only when asked and then calls bind. bind takes the
 * container straight from the root, looks up the remaining eight views, and throws an exception
 * naming the first missing id.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class ActivityDemoSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root returned by getRoot(); it is not a separate child view.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final CardView cvGoToAlbum;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDemo1;

  @NonNull
  public final ImageView ivDemo2;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final AppUILightTextView tvCenterText;

  @NonNull
  public final AppUIRegularTextView tvTitle1;

  @NonNull
  public final AppUIRegularTextView tvTitle2;

  private ActivityDemoSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull CardView cvGoToAlbum,
      @NonNull ImageView ivBack, @NonNull ImageView ivDemo1, @NonNull ImageView ivDemo2,
      @NonNull ImageView ivPic, @NonNull AppUILightTextView tvCenterText,
      @NonNull AppUIRegularTextView tvTitle1, @NonNull AppUIRegularTextView tvTitle2) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.cvGoToAlbum = cvGoToAlbum;
    this.ivBack = ivBack;
    this.ivDemo1 = ivDemo1;
    this.ivDemo2 = ivDemo2;
    this.ivPic = ivPic;
    this.tvCenterText = tvCenterText;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDemoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDemoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_demo_select, parent, false);
    // attachToParent true needs a non-null parent; otherwise the call fails before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDemoSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    missingId: {
      // The container is the root itself, cast rather than looked up, so it can never be the
      // missing view. A root that is not a ConstraintLayout fails here with a ClassCastException
      // before any lookup.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      // Because the container needs no lookup, this is the first id that can be reported as
      // missing.
      id = R.id.cvGoToAlbum;
      CardView cvGoToAlbum = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvGoToAlbum == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDemo1;
      ImageView ivDemo1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDemo1 == null) {
        break missingId;
      }

      id = R.id.ivDemo2;
      ImageView ivDemo2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDemo2 == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView ivPic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tvCenterText;
      AppUILightTextView tvCenterText = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCenterText == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      AppUIRegularTextView tvTitle1 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      AppUIRegularTextView tvTitle2 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, which then holds the same instance
      // as clContainer.
      return new ActivityDemoSelectBinding((ConstraintLayout) rootView, clContainer, cvGoToAlbum,
          ivBack, ivDemo1, ivDemo2, ivPic, tvCenterText, tvTitle1, tvTitle2);
    }
    // id names whichever of the eight lookups broke out. For example, it is R.id.ivDemo2 when
    // cvGoToAlbum, ivBack and ivDemo1 were found but ivDemo2 was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
