/*
 * Binds an item layout made of a ConstraintLayout root with an image and a name text. inflate
 * builds the tree, bind requires both children by id, and the private constructor keeps them in
 * final fields.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

public final class PageCameraIntroduceIvRecyclerItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivImage;

  public final AppUIMediumTextView tvName;

  private PageCameraIntroduceIvRecyclerItemBinding(ConstraintLayout rootView,
      ImageView ivImage, AppUIMediumTextView tvName) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvName = tvName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageCameraIntroduceIvRecyclerItemBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageCameraIntroduceIvRecyclerItemBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it supply the root's layout params, while attachToRoot false still
    // returns the layout root. With attachToParent true, parent must be non-null, and it keeps the
    // root even if bind throws.
    View root = inflater.inflate(R.layout.page_camera_introduce_iv_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageCameraIntroduceIvRecyclerItemBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // ivImage is checked before tvName, so if both are absent the error names iv_image.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppUIMediumTextView tvName = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root's type is checked only here, after both lookups succeed, so a wrong root type
      // surfaces as ClassCastException rather than the missing-id error.
      return new PageCameraIntroduceIvRecyclerItemBinding((ConstraintLayout) rootView, ivImage,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
