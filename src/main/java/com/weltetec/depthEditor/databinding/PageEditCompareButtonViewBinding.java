/*
 * Gives typed access to the single ImageView, iv_compare, in the page_edit_compare_button_view
 * layout, whose root bind casts to FrameLayout. inflate inflates the layout and hands its root to
 * bind, which builds the binding only if iv_compare is found and otherwise throws naming that id.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;

public final class PageEditCompareButtonViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCompare;

  private PageEditCompareButtonViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivCompare) {
    this.rootView = rootView;
    this.ivCompare = ivCompare;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditCompareButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditCompareButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root rather than parent; it is added
    // by hand when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.page_edit_compare_button_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditCompareButtonViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_compare;
      ImageView ivCompare = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCompare == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if bind is given a root of another class.
      return new PageEditCompareButtonViewBinding((FrameLayout) rootView, ivCompare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
