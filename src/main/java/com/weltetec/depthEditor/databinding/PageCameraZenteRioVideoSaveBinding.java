/*
 * Holds typed references to the children of the page_camera_overlay_tip_video_save layout, whose
 * root is an app-specific SaveTipsViewGroup rather than a platform layout. Inflating through
 * either overload passes the new root to bind. bind looks up five required children and only then
 * builds the binding, so getRoot returns that SaveTipsViewGroup and every public field is
 * non-null. The class name differs from the layout file name, so searching the code for one will
 * not find the other.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.tipView.savepresettips.SaveTipsViewGroup;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageCameraZenteRioVideoSaveBinding implements ViewBinding {
  @NonNull
  private final SaveTipsViewGroup rootView;

  @NonNull
  public final ConstraintLayout clProject2;

  /**
   * guideline and guideline1 are two distinct Guideline children with separate IDs. R.id.guideline
   * is the same app-wide ID the color panel binding looks up, and each binding searches only
   * within its own root.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final AppUIRegularTextView tvTips;

  @NonNull
  public final View vLine2;

  private PageCameraZenteRioVideoSaveBinding(@NonNull SaveTipsViewGroup rootView,
      @NonNull ConstraintLayout clProject2, @NonNull Guideline guideline,
      @NonNull Guideline guideline1, @NonNull AppUIRegularTextView tvTips, @NonNull View vLine2) {
    this.rootView = rootView;
    this.clProject2 = clProject2;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.tvTips = tvTips;
    this.vLine2 = vLine2;
  }

  @Override
  @NonNull
  public SaveTipsViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraZenteRioVideoSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraZenteRioVideoSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. Calling with attachToParent
    // true and a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.page_camera_overlay_tip_video_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraZenteRioVideoSaveBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // On the first failed lookup the block is left early and id holds that ID. For example, with
    // cl_project2 present and guideline missing, the message names R.id.guideline.
    missingId: {
      id = R.id.cl_project2;
      ConstraintLayout clProject2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clProject2 == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppUIRegularTextView tvTips = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.v_line2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a SaveTipsViewGroup.
      return new PageCameraZenteRioVideoSaveBinding((SaveTipsViewGroup) rootView, clProject2,
          guideline, guideline1, tvTips, vLine2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
