/*
 * Wraps the mask side bar overlay layout: a ConstraintLayout root with two nested
 * ConstraintLayouts, two ImageViews, a RecyclerView and four plain views, all exposed as public
 * final fields. Callers either get an instance through inflate, which creates the tree and passes
 * its root to bind, or call bind directly on a root that is already inflated. bind resolves nine
 * children by id and constructs the binding only if all are found, so every field is non-null for
 * the lifetime of the instance.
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
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;

import androidx.viewbinding.ViewBindings;

public final class PageEditOverlayMaskSideBarViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMaskList;

  @NonNull
  public final ConstraintLayout clPanel;

  @NonNull
  public final ImageView ivAddMask;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RecyclerView rvMask;

  /**
   * bind does not cast the four fields typed as plain View, so any view class under these ids is
   * accepted.
   */
  @NonNull
  public final View vBottomLine;

  @NonNull
  public final View vGesture;

  @NonNull
  public final View vHideBar;

  @NonNull
  public final View vTopLine;

  private PageEditOverlayMaskSideBarViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMaskList, @NonNull ConstraintLayout clPanel,
      @NonNull ImageView ivAddMask, @NonNull ImageView ivDelete, @NonNull RecyclerView rvMask,
      @NonNull View vBottomLine, @NonNull View vGesture, @NonNull View vHideBar,
      @NonNull View vTopLine) {
    this.rootView = rootView;
    this.clMaskList = clMaskList;
    this.clPanel = clPanel;
    this.ivAddMask = ivAddMask;
    this.ivDelete = ivDelete;
    this.rvMask = rvMask;
    this.vBottomLine = vBottomLine;
    this.vGesture = vGesture;
    this.vHideBar = vHideBar;
    this.vTopLine = vTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditOverlayMaskSideBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false and then calls addView itself, so the returned binding is
   * always rooted at the inflated ConstraintLayout. Passing true with a null parent fails at
   * addView.
   */
  @NonNull
  public static PageEditOverlayMaskSideBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_edit_overlay_mask_side_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditOverlayMaskSideBarViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives nine sequential lookups a single exit. Any null result breaks out
    // with id still holding that lookup's id. For example, a layout without v_hide_bar fails after
    // seven successful lookups and reports v_hide_bar.
    missingId: {
      id = R.id.cl_mask_list;
      ConstraintLayout clMaskList = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clMaskList == null) {
        break missingId;
      }

      id = R.id.cl_panel;
      ConstraintLayout clPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPanel == null) {
        break missingId;
      }

      id = R.id.iv_add_mask;
      ImageView ivAddMask = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAddMask == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.rv_mask;
      RecyclerView rvMask = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMask == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      id = R.id.v_gesture;
      View vGesture = ViewBindings.findChildViewById(rootView, id);
      if (vGesture == null) {
        break missingId;
      }

      id = R.id.v_hide_bar;
      View vHideBar = ViewBindings.findChildViewById(rootView, id);
      if (vHideBar == null) {
        break missingId;
      }

      id = R.id.v_top_line;
      View vTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vTopLine == null) {
        break missingId;
      }

      // The root cast requires the passed view to be a ConstraintLayout; bind does not check the
      // root's own id.
      return new PageEditOverlayMaskSideBarViewBinding((ConstraintLayout) rootView, clMaskList,
          clPanel, ivAddMask, ivDelete, rvMask, vBottomLine, vGesture, vHideBar, vTopLine);
    }
    // getResources comes from the root view, so the name is resolved against the same resources
    // that inflated the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
