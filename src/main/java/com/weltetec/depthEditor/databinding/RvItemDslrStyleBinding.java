/*
 * Maps a style row, rooted in a ConstraintLayout, onto an inner ConstraintLayout, two plain mask
 * Views and a DSLRStyleView. inflate produces the root and calls bind. bind resolves the four
 * children by id in that order and returns a holder only when every one is present. A missing
 * child raises an exception naming it.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView.DSLRStyleView;

public final class RvItemDslrStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final View vMask1;

  @NonNull
  public final View vMask2;

  @NonNull
  public final DSLRStyleView vStyle;

  private RvItemDslrStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull View vMask1, @NonNull View vMask2,
      @NonNull DSLRStyleView vStyle) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.vMask1 = vMask1;
    this.vMask2 = vMask2;
    this.vStyle = vStyle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemDslrStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root whose layout params are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemDslrStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_dslr_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemDslrStyleBinding bind(@NonNull View rootView) {
    int id;
    // The masks are checked after cl_container and before v_style. If v_mask2 is absent, id holds
    // R.id.v_mask2 at the break and v_style is never looked up.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.v_mask1;
      View vMask1 = ViewBindings.findChildViewById(rootView, id);
      if (vMask1 == null) {
        break missingId;
      }

      id = R.id.v_mask2;
      View vMask2 = ViewBindings.findChildViewById(rootView, id);
      if (vMask2 == null) {
        break missingId;
      }

      id = R.id.v_style;
      // The view under v_style must be a DSLRStyleView, or this cast throws ClassCastException
      // before the null check.
      DSLRStyleView vStyle = (DSLRStyleView) ViewBindings.findChildViewById(rootView, id);
      if (vStyle == null) {
        break missingId;
      }

      return new RvItemDslrStyleBinding((ConstraintLayout) rootView, clContainer, vMask1, vMask2,
          vStyle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
