/*
 * Inflates the edit setting menu layout, whose root is a FrameLayout, and exposes the single
 * RecyclerView inside it. Both inflate overloads end in bind. bind builds the binding only when rv
 * exists under the root. Otherwise it throws a NullPointerException that names the id.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;

import androidx.viewbinding.ViewBindings;

public final class PageEditEditSettingMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rv;

  private PageEditEditSettingMenuBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditEditSettingMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditEditSettingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The view is attached in a separate step, and only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.page_edit_edit_setting_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditEditSettingMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.rv;
      // Only the view is found here. Setting its adapter and layout manager is left to the code
      // that holds the binding.
      RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Unlike the other bindings, the root is cast to FrameLayout, so the layout's top element
      // must be a FrameLayout.
      return new PageEditEditSettingMenuBinding((FrameLayout) rootView, rv);
    }
    // Only the break reaches this point, so id is always rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
