/*
 * Wraps the page_edit_first_level_menu_face layout: a ConstraintLayout root with the RecyclerView
 * rvTuneParam and the View vBottomLine, the same field set as the menu-body binding but read from
 * a different layout resource. inflate produces the tree and bind fills both fields or throws.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;

public final class PageEditFirstLevelMenuFaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvTuneParam;

  @NonNull
  public final View vBottomLine;

  private PageEditFirstLevelMenuFaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvTuneParam, @NonNull View vBottomLine) {
    this.rootView = rootView;
    this.rvTuneParam = rvTuneParam;
    this.vBottomLine = vBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditFirstLevelMenuFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditFirstLevelMenuFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is the only thing that separates inflation of this binding from the body
    // variant.
    View root = inflater.inflate(R.layout.page_edit_first_level_menu_face, parent, false);
    if (attachToParent) {
      // Only valid when parent is non-null; the view is added after inflation so bind still
      // receives the layout root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditFirstLevelMenuFaceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // If rvTuneParam resolves but vBottomLine does not, id is left at R.id.vBottomLine and the
    // message names that view.
    missingId: {
      id = R.id.rvTuneParam;
      RecyclerView rvTuneParam = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTuneParam == null) {
        break missingId;
      }

      id = R.id.vBottomLine;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      return new PageEditFirstLevelMenuFaceBinding((ConstraintLayout) rootView, rvTuneParam,
          vBottomLine);
    }
    // getResourceName yields the full package:type/entry name, so the message identifies the id
    // even though the body and face layouts use the same child ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
