/*
 * Inflates the portrait-camera face-preset rename dialog layout and keeps typed references to its
 * ConstraintLayout root and five children: two AppUIRegularTextView views in btnCancel and
 * btnDone, an inner ConstraintLayout, an EditText and an AppUIMediumTextView. All inflate paths
 * end in bind, which checks the children in a fixed order and builds the binding only when each is
 * found.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class DialogPortraitCameraFacePresetRenameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppUIRegularTextView btnCancel;

  @NonNull
  public final AppUIRegularTextView btnDone;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final EditText et;

  @NonNull
  public final AppUIMediumTextView tvTitle;

  private DialogPortraitCameraFacePresetRenameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppUIRegularTextView btnCancel, @NonNull AppUIRegularTextView btnDone,
      @NonNull ConstraintLayout clContainer, @NonNull EditText et,
      @NonNull AppUIMediumTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.clContainer = clContainer;
    this.et = et;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPortraitCameraFacePresetRenameBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPortraitCameraFacePresetRenameBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that bind always gets the layout root, which it casts
    // to ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_portrait_camera_face_preset_rename, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPortraitCameraFacePresetRenameBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it naming the first child not found.
    missingId: {
      id = R.id.btnCancel;
      AppUIRegularTextView btnCancel = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDone;
      AppUIRegularTextView btnDone = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.et;
      // A view found with the wrong type throws ClassCastException at its cast instead of reaching
      // the missing-view error.
      EditText et = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppUIMediumTextView tvTitle = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogPortraitCameraFacePresetRenameBinding((ConstraintLayout) rootView, btnCancel,
          btnDone, clContainer, et, tvTitle);
    }
    // For example, a layout without tvTitle passes the first four lookups and breaks at the last
    // one, so the message reports tvTitle's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
