/*
 * Binds a small layout whose ClipConstraintLayout root holds a name image, a next image and a
 * guide-name text. inflate builds the tree, bind checks the three children by id, and the private
 * constructor stores them as non-null final fields. If a child is missing, bind throws instead of
 * returning a binding.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.quickStartGuide.ClipConstraintLayout;
import com.prilaren.aecommon.text.AppUIMediumTextView;

public final class PageCameraGuidePageCoverBinding implements ViewBinding {
  private final ClipConstraintLayout rootView;

  /**
   * Same object as the private root returned by getRoot.
   */
  public final ClipConstraintLayout clClip;

  public final ImageView ivName;

  public final ImageView ivNext;

  public final AppUIMediumTextView tvGuideName;

  private PageCameraGuidePageCoverBinding(ClipConstraintLayout rootView,
      ClipConstraintLayout clClip, ImageView ivName, ImageView ivNext,
      AppUIMediumTextView tvGuideName) {
    this.rootView = rootView;
    this.clClip = clClip;
    this.ivName = ivName;
    this.ivNext = ivNext;
    this.tvGuideName = tvGuideName;
  }

  @Override
  public ClipConstraintLayout getRoot() {
    return rootView;
  }

  public static PageCameraGuidePageCoverBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageCameraGuidePageCoverBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root for bind. parent must be non-null if
    // attachToParent is true, and the root stays added even if bind then throws.
    View root = inflater.inflate(R.layout.page_camera_guide_page_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageCameraGuidePageCoverBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    ClipConstraintLayout clClip = (ClipConstraintLayout) rootView;

    int id;
    // Lookups run ivName, ivNext, tvGuideName and stop at the first null; id then still holds that
    // view's id for the message below.
    missingId: {
      id = R.id.iv_name;
      ImageView ivName = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivName == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.tv_guide_name;
      AppUIMediumTextView tvGuideName = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGuideName == null) {
        break missingId;
      }

      return new PageCameraGuidePageCoverBinding((ClipConstraintLayout) rootView, clClip, ivName,
          ivNext, tvGuideName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
