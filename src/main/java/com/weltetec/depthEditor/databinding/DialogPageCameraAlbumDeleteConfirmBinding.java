/*
 * Inflates the camera-album delete-confirm dialog layout and keeps typed references to its
 * RelativeLayout root, two AppUIRegularTextView views held in ivCancel and ivDelete, and a
 * LinearLayout. bind resolves the three by id and builds the binding only when all exist, and both
 * inflate methods reach it.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class DialogPageCameraAlbumDeleteConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound as an AppUIRegularTextView, because bind casts the view with id iv_cancel to that type.
   */
  @NonNull
  public final AppUIRegularTextView ivCancel;

  @NonNull
  public final AppUIRegularTextView ivDelete;

  @NonNull
  public final LinearLayout llContainer;

  private DialogPageCameraAlbumDeleteConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull AppUIRegularTextView ivCancel, @NonNull AppUIRegularTextView ivDelete,
      @NonNull LinearLayout llContainer) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivDelete = ivDelete;
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPageCameraAlbumDeleteConfirmBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPageCameraAlbumDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the value passed to bind is the layout's own
    // root, not parent.
    View root = inflater.inflate(R.layout.dialog_page_camera_album_delete_confirm, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPageCameraAlbumDeleteConfirmBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup breaks out with id still set to that child's id.
    missingId: {
      id = R.id.iv_cancel;
      AppUIRegularTextView ivCancel = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppUIRegularTextView ivDelete = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new DialogPageCameraAlbumDeleteConfirmBinding((RelativeLayout) rootView, ivCancel,
          ivDelete, llContainer);
    }
    // For example, with ll_container missing, both text views are found, the third lookup breaks,
    // and the message names ll_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
