/*
 * Maps a lens row, rooted in a ConstraintLayout, onto an icon image and a plain background View.
 * inflate creates the view tree and hands it to bind. bind resolves both children by id and
 * returns the holder, or throws with the resource name of whichever is missing first.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;

public final class RvItemDslrLensBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final View vBg;

  private RvItemDslrLensBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull View vBg) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemDslrLensBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemDslrLensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root pick up that container's layout
    // params. The flag then decides whether addView attaches it.
    View root = inflater.inflate(R.layout.rv_item_dslr_lens, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemDslrLensBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.v_bg;
      // No cast is needed for vBg, so any view class under v_bg satisfies the lookup.
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      return new RvItemDslrLensBinding((ConstraintLayout) rootView, ivIcon, vBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
