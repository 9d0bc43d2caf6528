/*
 * Binds the page_edit_bottom_menu_low_level_aperture_view layout, which has a ConstraintLayout
 * root, to an ImageView and a ScrollRulerLayout. Either inflate overload inflates the layout and
 * passes its root to bind. bind looks up iv_touch_bar, then ruler, and throws a
 * NullPointerException naming the first missing ID, so a returned binding has both fields set.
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
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.ruler.ScrollRulerLayout;

public final class PageEditBottomMenuLowLevelApertureViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTouchBar;

  /**
   * Bound from R.id.ruler. bind casts it to ScrollRulerLayout, so the layout must declare that
   * class or a subclass under this ID.
   */
  @NonNull
  public final ScrollRulerLayout ruler;

  private PageEditBottomMenuLowLevelApertureViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTouchBar, @NonNull ScrollRulerLayout ruler) {
    this.rootView = rootView;
    this.ivTouchBar = ivTouchBar;
    this.ruler = ruler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditBottomMenuLowLevelApertureViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied and the caller must add
    // the returned root somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditBottomMenuLowLevelApertureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the value passed to bind. If attachToParent is
    // true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.page_edit_bottom_menu_low_level_aperture_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditBottomMenuLowLevelApertureViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_touch_bar;
      ImageView ivTouchBar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTouchBar == null) {
        break missingId;
      }

      id = R.id.ruler;
      ScrollRulerLayout ruler = (ScrollRulerLayout) ViewBindings.findChildViewById(rootView, id);
      if (ruler == null) {
        break missingId;
      }

      return new PageEditBottomMenuLowLevelApertureViewBinding((ConstraintLayout) rootView,
          ivTouchBar, ruler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
