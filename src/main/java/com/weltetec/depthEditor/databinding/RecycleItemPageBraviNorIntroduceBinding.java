/*
 * Wraps a list item made of an icon, a shaped preview image, a title and a description in a typed
 * binding. Both inflate overloads create the view from
 * R.layout.recycle_item_page_camera_preset_introduce and route the root through bind. bind
 * resolves the four children by id in field order and fails on the first one that is absent. The
 * root is kept as a LinearLayout and returned by getRoot.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

public final class RecycleItemPageBraviNorIntroduceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ShapeableImageView ivPreview;

  @NonNull
  public final AppUIRegularTextView tvDescription;

  @NonNull
  public final AppUIRegularTextView tvTitle;

  private RecycleItemPageBraviNorIntroduceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ShapeableImageView ivPreview,
      @NonNull AppUIRegularTextView tvDescription, @NonNull AppUIRegularTextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivPreview = ivPreview;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemPageBraviNorIntroduceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form for callers that will add the returned root to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemPageBraviNorIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the item's own view rather than the parent, so
    // bind always gets the item root. A true flag with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.recycle_item_page_camera_preset_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemPageBraviNorIntroduceBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ShapeableImageView ivPreview = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppUIRegularTextView tvDescription = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppUIRegularTextView tvTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the view given to bind has a
      // different root type.
      return new RecycleItemPageBraviNorIntroduceBinding((LinearLayout) rootView, ivIcon,
          ivPreview, tvDescription, tvTitle);
    }
    // Reached only through a break, so id is the first required id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
