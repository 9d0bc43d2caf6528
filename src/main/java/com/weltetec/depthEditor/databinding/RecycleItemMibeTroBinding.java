/*
 * Wraps one inflated row layout and gives callers typed references to its card container, two
 * shapeable image views and a name text view. Both inflate methods end in bind, and bind can also
 * be called on a view that already exists. bind resolves all four children before the constructor
 * runs, so a constructed binding never holds a null child. getRoot returns the same view passed to
 * bind, cast to ConstraintLayout.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RecycleItemMibeTroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout cardView;

  @NonNull
  public final ShapeableImageView ivFrame;

  @NonNull
  public final ShapeableImageView ivThumbnail;

  @NonNull
  public final AppUIRegularTextView tvName;

  private RecycleItemMibeTroBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout cardView, @NonNull ShapeableImageView ivFrame,
      @NonNull ShapeableImageView ivThumbnail, @NonNull AppUIRegularTextView tvName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivFrame = ivFrame;
    this.ivThumbnail = ivThumbnail;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemMibeTroBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and leaves the root detached, so the caller
    // must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemMibeTroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while a non-null parent can still
    // supply layout parameters. Attaching happens only in the next step, and only when the caller
    // asks for it.
    View root = inflater.inflate(R.layout.recycle_item_vip_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemMibeTroBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The label has the same name as the String declared after the block. Labels live in their own
    // namespace, so both compile. Every break jumps straight to the exception code below the
    // block.
    missingId: {
      id = 2131362086;
      RelativeLayout cardView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131363095;
      ShapeableImageView ivFrame = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      id = 2131363376;
      ShapeableImageView ivThumbnail = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = 2131365185;
      AppUIRegularTextView tvName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeeded. The cast throws
      // ClassCastException if the root view is not a ConstraintLayout.
      return new RecycleItemMibeTroBinding((ConstraintLayout) rootView, cardView, ivFrame,
          ivThumbnail, tvName);
    }
    // id still holds the value assigned just before the lookup that failed. For example, if the
    // card is found but the frame is not, the message names the frame's ID resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
