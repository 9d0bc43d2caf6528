/*
 * Binds the page_edit_tune_scene_detect_dialog layout, giving typed access to its RelativeLayout
 * root, a LottieAnimationView and an AppUIMediumTextView. inflate creates and optionally attaches
 * the tree before handing it to bind. bind checks both IDs in order and builds the binding only if
 * both are found, otherwise it throws with the name of the missing ID.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

public final class PageEditTuneSceneDetectDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView lottieAnimView;

  /**
   * The tv_loading_text ID is typed as AppUIMediumTextView here. A layout whose view under that ID
   * has another class would fail the cast during bind.
   */
  @NonNull
  public final AppUIMediumTextView tvLoadingText;

  private PageEditTuneSceneDetectDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView lottieAnimView,
      @NonNull AppUIMediumTextView tvLoadingText) {
    this.rootView = rootView;
    this.lottieAnimView = lottieAnimView;
    this.tvLoadingText = tvLoadingText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditTuneSceneDetectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the no-parent form, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditTuneSceneDetectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the inflated root and not the parent,
    // which bind needs for its lookups and cast.
    View root = inflater.inflate(R.layout.page_edit_tune_scene_detect_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditTuneSceneDetectDialogBinding bind(@NonNull View rootView) {
    int id;
    // lottie_anim_view is checked before tv_loading_text, so if both are missing only
    // lottie_anim_view is reported.
    missingId: {
      id = R.id.lottie_anim_view;
      LottieAnimationView lottieAnimView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimView == null) {
        break missingId;
      }

      id = R.id.tv_loading_text;
      AppUIMediumTextView tvLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException if the inflated top element is some
      // other ViewGroup.
      return new PageEditTuneSceneDetectDialogBinding((RelativeLayout) rootView, lottieAnimView,
          tvLoadingText);
    }
    // id still holds the ID of the failed lookup, which getResourceName turns into readable text
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
