/*
 * Inflates the depth preview guide dialog content and exposes its single ok text view along with
 * the ConstraintLayout root. Both inflate overloads end in bind. bind builds the binding only if
 * tv_btn_ok exists under the root, and otherwise throws with that id's resource name.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import androidx.viewbinding.ViewBindings;

public final class PageEditDepthPreviewGuideDialogViewContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppUIMediumTextView tvBtnOk;

  private PageEditDepthPreviewGuideDialogViewContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppUIMediumTextView tvBtnOk) {
    this.rootView = rootView;
    this.tvBtnOk = tvBtnOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditDepthPreviewGuideDialogViewContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditDepthPreviewGuideDialogViewContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. Attaching happens only when
    // attachToParent is true, and then parent cannot be null.
    View root = inflater.inflate(R.layout.page_edit_depth_preview_guide_dialog_view_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditDepthPreviewGuideDialogViewContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // With a single lookup, the labelled block still sends a missing tv_btn_ok to the shared error
    // path below.
    missingId: {
      id = R.id.tv_btn_ok;
      // A view with this id but a different class causes a ClassCastException rather than the
      // missing-view message.
      AppUIMediumTextView tvBtnOk = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBtnOk == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new PageEditDepthPreviewGuideDialogViewContentBinding((ConstraintLayout) rootView,
          tvBtnOk);
    }
    // Only the break reaches this point, so id is always tv_btn_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
