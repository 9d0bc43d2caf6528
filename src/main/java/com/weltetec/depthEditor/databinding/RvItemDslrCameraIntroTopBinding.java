/*
 * Maps the top header of a camera introduction, rooted in a ConstraintLayout, onto an inner
 * ConstraintLayout, a back image, two camera images and two text views of different styles.
 * inflate creates the tree and defers to bind, which resolves all six children by id before
 * building the holder. A missing child ends in an exception rather than a partly filled holder.
 * Every field is final and set once in the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightItalicTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class RvItemDslrCameraIntroTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCameraColor;

  @NonNull
  public final ImageView ivCameraIcon;

  @NonNull
  public final AppUILightItalicTextView tvIntro;

  @NonNull
  public final AppUISemiBoldTextView tvName;

  private RvItemDslrCameraIntroTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull ImageView ivBack, @NonNull ImageView ivCameraColor,
      @NonNull ImageView ivCameraIcon, @NonNull AppUILightItalicTextView tvIntro,
      @NonNull AppUISemiBoldTextView tvName) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.ivBack = ivBack;
    this.ivCameraColor = ivCameraColor;
    this.ivCameraIcon = ivCameraIcon;
    this.tvIntro = tvIntro;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemDslrCameraIntroTopBinding inflate(@NonNull LayoutInflater inflater) {
    // This is equivalent to inflating with a null parent and no attaching, so the root's layout
    // params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemDslrCameraIntroTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_dslr_camera_intro_top, parent, false);
    // Attaching is done here by hand because the inflater call above always passes false. parent
    // must be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemDslrCameraIntroTopBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so the handler after this block can name it. With cl_top
    // and iv_back found but iv_cameraColor missing, the message carries the resource name of
    // iv_cameraColor.
    missingId: {
      id = R.id.cl_top;
      ConstraintLayout clTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_cameraColor;
      ImageView ivCameraColor = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCameraColor == null) {
        break missingId;
      }

      id = R.id.iv_cameraIcon;
      ImageView ivCameraIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCameraIcon == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      // The cast fixes the view under tv_intro to AppUILightItalicTextView, so a different widget
      // class under that id throws ClassCastException here.
      AppUILightItalicTextView tvIntro = (AppUILightItalicTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppUISemiBoldTextView tvName = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new RvItemDslrCameraIntroTopBinding((ConstraintLayout) rootView, clTop, ivBack,
          ivCameraColor, ivCameraIcon, tvIntro, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
