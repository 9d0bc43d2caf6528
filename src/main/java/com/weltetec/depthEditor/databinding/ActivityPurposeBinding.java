/*
 * Binds the activity_purpose layout to typed fields: four CardViews, each with an icon ImageView
 * and an index text view, plus a title, subtitle and next button. inflate builds the tree from
 * R.layout.activity_purpose and hands its root to bind. bind looks up all 15 children by ID in a
 * fixed order, casts each, and passes them to the private constructor. The first child that cannot
 * be found stops binding with a NullPointerException naming its resource, so callers get either a
 * fully populated binding or none.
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
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class ActivityPurposeBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from the view passed to bind after a cast to ConstraintLayout, which
   * throws ClassCastException if the layout's top element is another type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each CardView is looked up on its own; bind does not check that the icon and index views sit
   * inside the matching card, only that each ID exists in the tree.
   */
  @NonNull
  public final CardView clBlurEdit;

  @NonNull
  public final CardView clCamera;

  @NonNull
  public final CardView clColor;

  @NonNull
  public final CardView clOther;

  @NonNull
  public final ImageView ivHobbyBlurEditIcon;

  /**
   * Despite the iv prefix this is an AppUILightTextView, not an ImageView; each of the four Index
   * fields is a text view and each Icon field an ImageView.
   */
  @NonNull
  public final AppUILightTextView ivHobbyBlurEditIndex;

  @NonNull
  public final ImageView ivHobbyCameraIcon;

  @NonNull
  public final AppUILightTextView ivHobbyCameraIndex;

  @NonNull
  public final ImageView ivHobbyColorIcon;

  @NonNull
  public final AppUILightTextView ivHobbyColorIndex;

  @NonNull
  public final ImageView ivHobbyOtherIcon;

  @NonNull
  public final AppUILightTextView ivHobbyOtherIndex;

  @NonNull
  public final AppUIMediumTextView tvNextBtn;

  @NonNull
  public final AppUILightTextView tvSubTitle;

  @NonNull
  public final AppUIRegularTextView tvTitle;

  /**
   * Fifteen child references arrive in bind's order; icon and index parameters alternate between
   * ImageView and AppUILightTextView, so exchanging two icons or two indexes compiles but wires
   * the wrong view.
   */
  private ActivityPurposeBinding(@NonNull ConstraintLayout rootView, @NonNull CardView clBlurEdit,
      @NonNull CardView clCamera, @NonNull CardView clColor, @NonNull CardView clOther,
      @NonNull ImageView ivHobbyBlurEditIcon,
      @NonNull AppUILightTextView ivHobbyBlurEditIndex, @NonNull ImageView ivHobbyCameraIcon,
      @NonNull AppUILightTextView ivHobbyCameraIndex, @NonNull ImageView ivHobbyColorIcon,
      @NonNull AppUILightTextView ivHobbyColorIndex, @NonNull ImageView ivHobbyOtherIcon,
      @NonNull AppUILightTextView ivHobbyOtherIndex, @NonNull AppUIMediumTextView tvNextBtn,
      @NonNull AppUILightTextView tvSubTitle, @NonNull AppUIRegularTextView tvTitle) {
    this.rootView = rootView;
    this.clBlurEdit = clBlurEdit;
    this.clCamera = clCamera;
    this.clColor = clColor;
    this.clOther = clOther;
    this.ivHobbyBlurEditIcon = ivHobbyBlurEditIcon;
    this.ivHobbyBlurEditIndex = ivHobbyBlurEditIndex;
    this.ivHobbyCameraIcon = ivHobbyCameraIcon;
    this.ivHobbyCameraIndex = ivHobbyCameraIndex;
    this.ivHobbyColorIcon = ivHobbyColorIcon;
    this.ivHobbyColorIndex = ivHobbyColorIndex;
    this.ivHobbyOtherIcon = ivHobbyOtherIcon;
    this.ivHobbyOtherIndex = ivHobbyOtherIndex;
    this.tvNextBtn = tvNextBtn;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent only supplies layout params here, and the root is
    // added to it below when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_purpose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurposeBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // A break from any check below lands after this block with id still set to the ID that failed,
    // since each assignment to id comes before its lookup.
    missingId: {
      id = R.id.cl_blurEdit;
      CardView clBlurEdit = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (clBlurEdit == null) {
        break missingId;
      }

      id = R.id.cl_camera;
      CardView clCamera = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (clCamera == null) {
        break missingId;
      }

      id = R.id.cl_color;
      CardView clColor = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (clColor == null) {
        break missingId;
      }

      id = R.id.cl_other;
      CardView clOther = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (clOther == null) {
        break missingId;
      }

      id = R.id.iv_hobby_blur_edit_icon;
      ImageView ivHobbyBlurEditIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHobbyBlurEditIcon == null) {
        break missingId;
      }

      // A view with this ID that is not an AppUILightTextView fails the cast with
      // ClassCastException, so changing it to an image view in the layout surfaces here, not as
      // the missing-view message.
      id = R.id.iv_hobby_blur_edit_index;
      AppUILightTextView ivHobbyBlurEditIndex = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivHobbyBlurEditIndex == null) {
        break missingId;
      }

      id = R.id.iv_hobby_camera_icon;
      ImageView ivHobbyCameraIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHobbyCameraIcon == null) {
        break missingId;
      }

      id = R.id.iv_hobby_camera_index;
      AppUILightTextView ivHobbyCameraIndex = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivHobbyCameraIndex == null) {
        break missingId;
      }

      id = R.id.iv_hobby_color_icon;
      ImageView ivHobbyColorIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHobbyColorIcon == null) {
        break missingId;
      }

      id = R.id.iv_hobby_color_index;
      AppUILightTextView ivHobbyColorIndex = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivHobbyColorIndex == null) {
        break missingId;
      }

      id = R.id.iv_hobby_other_icon;
      ImageView ivHobbyOtherIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHobbyOtherIcon == null) {
        break missingId;
      }

      id = R.id.iv_hobby_other_index;
      AppUILightTextView ivHobbyOtherIndex = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivHobbyOtherIndex == null) {
        break missingId;
      }

      // Checks stop at the first absent ID: if both tv_next_btn and tv_title are absent, the
      // message names tv_next_btn and tv_title is never looked up.
      id = R.id.tv_next_btn;
      AppUIMediumTextView tvNextBtn = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNextBtn == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      AppUILightTextView tvSubTitle = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppUIRegularTextView tvTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all 15 lookups pass; the root cast happens last, so a tree lacking a
      // child reports the child even when its root is also of the wrong type.
      return new ActivityPurposeBinding((ConstraintLayout) rootView, clBlurEdit, clCamera, clColor,
          clOther, ivHobbyBlurEditIcon, ivHobbyBlurEditIndex, ivHobbyCameraIcon,
          ivHobbyCameraIndex, ivHobbyColorIcon, ivHobbyColorIndex, ivHobbyOtherIcon,
          ivHobbyOtherIndex, tvNextBtn, tvSubTitle, tvTitle);
    }
    // The integer ID is resolved to its full resource name so the thrown message identifies which
    // layout element to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
