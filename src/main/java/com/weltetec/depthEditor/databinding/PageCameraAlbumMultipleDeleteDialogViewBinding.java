/*
 * Wraps the delete-confirmation dialog layout so callers reach its two text buttons, the
 * LinearLayout container and the medium text view as final fields instead of looking them up. Both
 * inflate overloads end in bind, the only caller of the private constructor, so every instance
 * holds four non-null views found under one RelativeLayout root.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageCameraAlbumMultipleDeleteDialogViewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final AppUIRegularTextView ivCancel;

  public final AppUIRegularTextView ivDelete;

  public final LinearLayout llContainer;

  public final AppUIMediumTextView tvDeleteText;

  private PageCameraAlbumMultipleDeleteDialogViewBinding(RelativeLayout rootView,
      AppUIRegularTextView ivCancel, AppUIRegularTextView ivDelete,
      LinearLayout llContainer, AppUIMediumTextView tvDeleteText) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivDelete = ivDelete;
    this.llContainer = llContainer;
    this.tvDeleteText = tvDeleteText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PageCameraAlbumMultipleDeleteDialogViewBinding inflate(
      LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have nothing to resolve against, so the
    // caller gets a detached view and must supply layout params when adding it somewhere.
    return inflate(inflater, null, false);
  }

  public static PageCameraAlbumMultipleDeleteDialogViewBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand keeps the parent's layout params while bind
    // still receives the inflated root rather than the parent; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.page_camera_album_multiple_delete_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageCameraAlbumMultipleDeleteDialogViewBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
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

      id = R.id.tv_delete_text;
      AppUIMediumTextView tvDeleteText = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteText == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new PageCameraAlbumMultipleDeleteDialogViewBinding((RelativeLayout) rootView, ivCancel,
          ivDelete, llContainer, tvDeleteText);
    }
    // Reached only through a break, so id still holds the lookup that returned null; a layout
    // lacking ll_container reports that name even though both text views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
