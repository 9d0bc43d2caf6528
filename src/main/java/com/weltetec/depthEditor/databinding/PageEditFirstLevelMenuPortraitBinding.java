/*
 * Binds a ConstraintLayout root to a RecyclerView and a plain View inside it, looked up in that
 * order. Either inflate builds the tree from a layout resource and passes it on, or a caller with
 * an existing tree calls bind directly. Both paths end in the private constructor, so every field
 * is non-null once an instance exists.
 */
package com.weltetec.depthEditor.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class PageEditFirstLevelMenuPortraitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvTuneParam;

  @NonNull
  public final View vBottomLine;

  private PageEditFirstLevelMenuPortraitBinding(@NonNull ConstraintLayout rootView,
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
  public static PageEditFirstLevelMenuPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditFirstLevelMenuPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558931, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditFirstLevelMenuPortraitBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss; e.g. if rvTuneParam is found but
    // vBottomLine is not, id has already been set to the second identifier, so the error names
    // vBottomLine's resource.
    missingId: {
      id = 2131364375;
      RecyclerView rvTuneParam = ViewBindings.findChildViewById(rootView, id);
      if (rvTuneParam == null) {
        break missingId;
      }

      id = 2131365674;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      // Reached only when both lookups returned views; the root must also be a ConstraintLayout or
      // the cast throws.
      return new PageEditFirstLevelMenuPortraitBinding((ConstraintLayout) rootView, rvTuneParam,
          vBottomLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
