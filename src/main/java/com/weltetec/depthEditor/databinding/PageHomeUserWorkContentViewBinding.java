/*
 * Binds the layout R.layout.page_home_user_work_content_view to fourteen typed child fields under
 * a ConstraintLayout root. inflate creates the tree, optionally adds it to a parent, and passes it
 * to bind; bind can also be called on a tree inflated elsewhere. bind checks seven guidelines,
 * four image views, two relative layouts and one text view in that order, and throws for the first
 * one absent, so every field of a returned binding is non-null.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageHomeUserWorkContentViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are bound like any other child view, so removing any of the seven from the layout
   * makes bind throw even though a guideline draws nothing.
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
   * Private; instances come only from bind, which passes views already checked for null.
   */
  private PageHomeUserWorkContentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull Guideline guideline4, @NonNull Guideline guideline5, @NonNull Guideline guideline6,
      @NonNull Guideline guideline7, @NonNull ImageView ivLike, @NonNull ImageView ivMessage,
      @NonNull ImageView ivUserAvatar, @NonNull ImageView ivWorkPicture,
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
    this.ivLike = ivLike;
    this.ivMessage = ivMessage;
    this.ivUserAvatar = ivUserAvatar;
    this.ivWorkPicture = ivWorkPicture;
    this.rlAfterBtn = rlAfterBtn;
    this.rlBeforeBtn = rlBeforeBtn;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHomeUserWorkContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is handed to the inflater only so the root gets layout params from it; the root is
   * added with addView afterwards, so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static PageHomeUserWorkContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_home_user_work_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so the returned binding refers to the same tree that was
    // attached.
    return bind(root);
  }

  @NonNull
  public static PageHomeUserWorkContentViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run in declaration order and the first null breaks out to the throw; if guideline3
    // and iv_like were both missing, id would be R.id.guideline3 and iv_like would not be looked
    // up.
    missingId: {
      id = R.id.guideline1;
      // Each cast requires the found view to be of that class or a subclass; a view with the right
      // id but the wrong type fails with ClassCastException, not the missing-view message.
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

      id = R.id.iv_like;
      ImageView ivLike = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.iv_work_picture;
      ImageView ivWorkPicture = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWorkPicture == null) {
        break missingId;
      }

      id = R.id.rl_after_btn;
      RelativeLayout rlAfterBtn = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAfterBtn == null) {
        break missingId;
      }

      id = R.id.rl_before_btn;
      RelativeLayout rlBeforeBtn = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBeforeBtn == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      AppUIRegularTextView tvUserName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root cast is done last, so a tree whose root is not a ConstraintLayout fails only
      // after all fourteen children were found.
      return new PageHomeUserWorkContentViewBinding((ConstraintLayout) rootView, guideline1,
          guideline2, guideline3, guideline4, guideline5, guideline6, guideline7, ivLike, ivMessage,
          ivUserAvatar, ivWorkPicture, rlAfterBtn, rlBeforeBtn, tvUserName);
    }
    // id here is the id of the lookup that returned null; getResourceName turns it into its
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
