/*
 * Inflates or wraps the recycle_item_page_home_usp layout and exposes its ConstraintLayout root,
 * two ImageViews and one regular text view as final fields. Either inflate overload builds the
 * view tree and then delegates to bind; callers can also call bind directly on a tree that already
 * exists. bind is the only caller of the private constructor, so an instance exists only if all
 * three child views were found.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RecycleItemPageHomeUspBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as ConstraintLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView newTag;

  @NonNull
  public final AppUIRegularTextView tvName;

  private RecycleItemPageHomeUspBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ImageView newTag, @NonNull AppUIRegularTextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.newTag = newTag;
    this.tvName = tvName;
  }

  /**
   * Narrows ViewBinding.getRoot's return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless form; with no parent, the inflater has no ViewGroup from which to build layout
   * params for the root.
   */
  @NonNull
  public static RecycleItemPageHomeUspBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because addView is called on it
   * with no check.
   */
  @NonNull
  public static RecycleItemPageHomeUspBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so bind receives the layout's own root; any attaching is done by
    // hand afterwards.
    View root = inflater.inflate(R.layout.recycle_item_page_home_usp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemPageHomeUspBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the first missing view.
    int id;
    // A null lookup jumps past the return with id still holding that view's ID; e.g. if iv_icon is
    // found but new_tag is not, the message names new_tag.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.new_tag;
      ImageView newTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (newTag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppUIRegularTextView tvName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new RecycleItemPageHomeUspBinding((ConstraintLayout) rootView, ivIcon, newTag,
          tvName);
    }
    // getResourceName turns the int ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
