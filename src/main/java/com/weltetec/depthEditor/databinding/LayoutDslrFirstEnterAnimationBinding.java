/*
 * Binds a one-view layout whose single required child, a PAGView from the libpag library, is
 * exposed as pv beside the ConstraintLayout root.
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

import org.libpag.PAGView;

public final class LayoutDslrFirstEnterAnimationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PAGView pv;

  private LayoutDslrFirstEnterAnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull PAGView pv) {
    this.rootView = rootView;
    this.pv = pv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDslrFirstEnterAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDslrFirstEnterAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; with attachToParent true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.layout_dslr_first_enter_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDslrFirstEnterAnimationBinding bind(@NonNull View rootView) {
    // With one required view, the lookup is checked inline and the exception thrown at once,
    // rather than through a labeled block.
    int id = R.id.pv;
    PAGView pv = (PAGView) ViewBindings.findChildViewById(rootView, id);
    if (pv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Only reached when pv was found; rootView must be a ConstraintLayout or this cast throws
    // ClassCastException.
    return new LayoutDslrFirstEnterAnimationBinding((ConstraintLayout) rootView, pv);
  }
}
