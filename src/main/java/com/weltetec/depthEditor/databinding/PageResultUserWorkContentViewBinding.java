/*
 * Holds direct references to the fifteen named children of a ConstraintLayout-rooted view, so
 * callers reach each guideline, image, button area and the name text without repeated lookups.
 * There are two ways in. inflate builds the view tree from a fixed layout resource and hands it to
 * bind, or a caller passes an existing tree straight to bind. bind fetches every child by id in a
 * fixed order and builds an instance only once all fifteen are present; otherwise it throws before
 * any instance exists. Every field is final, so a binding stays tied to the one tree it was built
 * from.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageResultUserWorkContentViewBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is typed ConstraintLayout because bind casts
   * the passed root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The seven Guideline fields are held like any other child, so a guide missing from the layout
   * fails bind just as a missing image would.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final ImageView ivWorkPicture;

  @NonNull
  public final RelativeLayout rlAfterBtn;

  @NonNull
  public final RelativeLayout rlBeforeBtn;

  @NonNull
  public final AppUIRegularTextView tvUserName;

  /**
   * Private, so instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private PageResultUserWorkContentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull Guideline guideline4, @NonNull Guideline guideline5, @NonNull Guideline guideline6,
      @NonNull Guideline guideline7, @NonNull ImageView ivCancel, @NonNull ImageView ivLike,
      @NonNull ImageView ivMessage, @NonNull ImageView ivUserAvatar, @NonNull ImageView ivWorkPicture,
      @NonNull RelativeLayout rlAfterBtn, @NonNull RelativeLayout rlBeforeBtn,
      @NonNull AppUIRegularTextView tvUserName) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.ivCancel = ivCancel;
    this.ivLike = ivLike;
    this.ivMessage = ivMessage;
    this.ivUserAvatar = ivUserAvatar;
    this.ivWorkPicture = ivWorkPicture;
    this.rlAfterBtn = rlAfterBtn;
    this.rlBeforeBtn = rlBeforeBtn;
    this.tvUserName = tvUserName;
  }

  /**
   * Returns the same root reference that bind received, so views read through the fields are
   * always descendants of it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageResultUserWorkContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageResultUserWorkContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root; the parent,
    // when given, only supplies layout params. The caller must pass a non-null parent whenever
    // attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(2131559179, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on both paths, so a layout lacking a required id fails here even after the root
    // was added to parent.
    return bind(root);
  }

  @NonNull
  public static PageResultUserWorkContentViewBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump past the constructor to the error path, and
    // id always holds the last id tried. For example, if the seven guidelines are found but
    // ivCancel is not, the block exits with id equal to R.id.ivCancel and the exception names that
    // resource.
    missingId: {
      id = R.id.guideline1;
      // Each cast assumes the found view has the declared class; a view with the right id but
      // another class throws ClassCastException instead of the missing-view error.
      Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivMessage;
      ImageView ivMessage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      ImageView ivUserAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ivWorkPicture;
      ImageView ivWorkPicture = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWorkPicture == null) {
        break missingId;
      }

      id = R.id.rlAfterBtn;
      RelativeLayout rlAfterBtn = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAfterBtn == null) {
        break missingId;
      }

      id = R.id.rlBeforeBtn;
      RelativeLayout rlBeforeBtn = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBeforeBtn == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      AppUIRegularTextView tvUserName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Casting rootView requires the passed root to be a ConstraintLayout; any other root type
      // throws ClassCastException here, after all children were found.
      return new PageResultUserWorkContentViewBinding((ConstraintLayout) rootView, guideline1,
          guideline2, guideline3, guideline4, guideline5, guideline6, guideline7, ivCancel, ivLike,
          ivMessage, ivUserAvatar, ivWorkPicture, rlAfterBtn, rlBeforeBtn, tvUserName);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
