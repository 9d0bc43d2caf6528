/*
 * Binds the layout_portrait_camera_activation layout to five children under a ConstraintLayout
 * root: an inner ConstraintLayout, two PAGViews and two custom text views. inflate builds the tree
 * and passes its root to bind. bind finds each child by id and returns the instance, or throws
 * with the first missing id.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import org.libpag.PAGView;

public final class LayoutPortraitCameraActivationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * pv and pv2 share the PAGView type but are separate lookups under the ids pv and pv2; neither
   * is loaded, started or configured here.
   */
  @NonNull
  public final PAGView pv;

  @NonNull
  public final PAGView pv2;

  @NonNull
  public final AppUISemiBoldTextView tvUse;

  @NonNull
  public final AppUILightTextView tvViewLater;

  private LayoutPortraitCameraActivationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull PAGView pv, @NonNull PAGView pv2,
      @NonNull AppUISemiBoldTextView tvUse, @NonNull AppUILightTextView tvViewLater) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.pv = pv;
    this.pv2 = pv2;
    this.tvUse = tvUse;
    this.tvViewLater = tvViewLater;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPortraitCameraActivationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPortraitCameraActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here, so the returned view is this layout's root; attaching, if asked, happens
    // through the addView that follows, before bind checks the children.
    View root = inflater.inflate(R.layout.layout_portrait_camera_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPortraitCameraActivationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.pv;
      PAGView pv = (PAGView) ViewBindings.findChildViewById(rootView, id);
      if (pv == null) {
        break missingId;
      }

      id = R.id.pv2;
      PAGView pv2 = (PAGView) ViewBindings.findChildViewById(rootView, id);
      if (pv2 == null) {
        break missingId;
      }

      // tvUse and tvViewLater are cast to different text view classes, so swapping their classes
      // in the layout throws ClassCastException rather than reporting a missing view.
      id = R.id.tv_use;
      AppUISemiBoldTextView tvUse = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      id = R.id.tv_view_later;
      AppUILightTextView tvViewLater = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvViewLater == null) {
        break missingId;
      }

      return new LayoutPortraitCameraActivationBinding((ConstraintLayout) rootView, clContent, pv,
          pv2, tvUse, tvViewLater);
    }
    // Names the id that failed; with cl_content present but pv absent, the message ends in id/pv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
