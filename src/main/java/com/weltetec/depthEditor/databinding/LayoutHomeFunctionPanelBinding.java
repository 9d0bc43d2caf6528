/*
 * Binds a layout whose ConstraintLayout root contains a nested ConstraintLayout container, a
 * RecyclerView and a plain view to typed fields. The inflate overloads create the view tree and
 * pass its root to bind, which checks the three ids in order and throws a NullPointerException
 * naming the first absent one.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;

public final class LayoutHomeFunctionPanelBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout clContainer;

  public final RecyclerView rvUspGroup;

  public final View vGestureHandler;

  private LayoutHomeFunctionPanelBinding(ConstraintLayout rootView,
      ConstraintLayout clContainer, RecyclerView rvUspGroup,
      View vGestureHandler) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.rvUspGroup = rvUspGroup;
    this.vGestureHandler = vGestureHandler;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is inflated without parent layout params and left
   * unattached.
   */
  public static LayoutHomeFunctionPanelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutHomeFunctionPanelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the panel root rather than the parent; addView then attaches
    // it when requested and throws if parent is null.
    View root = inflater.inflate(R.layout.layout_home_function_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutHomeFunctionPanelBinding bind(View rootView) {
    // Leaving the block means a required view was not found; id holds the missing one.
    int id;
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.rv_usp_group;
      RecyclerView rvUspGroup = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvUspGroup == null) {
        break missingId;
      }

      id = R.id.v_gesture_handler;
      // vGestureHandler is kept as a plain View, so its lookup needs no cast and only its presence
      // is checked.
      View vGestureHandler = ViewBindings.findChildViewById(rootView, id);
      if (vGestureHandler == null) {
        break missingId;
      }

      // The root is cast directly, while clContainer was found by lookup under the root, so both
      // must be ConstraintLayout independently.
      return new LayoutHomeFunctionPanelBinding((ConstraintLayout) rootView, clContainer,
          rvUspGroup, vGestureHandler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Names the first id that failed, e.g. rv_usp_group when the container exists but the list
    // does not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
