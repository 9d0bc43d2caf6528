/*
 * Maps a home-screen group row, rooted in a ConstraintLayout, onto two Guidelines, a nested
 * RecyclerView, a group title text and a plain line View. inflate parses the layout and passes the
 * root to bind. bind resolves all five children by id and builds the holder only when none is
 * missing. Otherwise it throws with the first missing id's name.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class RvItemHomeFunctionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final Guideline guideLine2;

  /**
   * rvUsp is a RecyclerView nested inside this row. The holder only exposes it, and nothing here
   * sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvUsp;

  @NonNull
  public final AppUISemiBoldTextView tvGroupName;

  @NonNull
  public final View vLine;

  private RvItemHomeFunctionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine, @NonNull Guideline guideLine2, @NonNull RecyclerView rvUsp,
      @NonNull AppUISemiBoldTextView tvGroupName, @NonNull View vLine) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.guideLine2 = guideLine2;
    this.rvUsp = rvUsp;
    this.tvGroupName = tvGroupName;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemHomeFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemHomeFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_home_function, parent, false);
    // The inflater call never attaches, so this is the only place the root joins parent. A true
    // flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemHomeFunctionBinding bind(@NonNull View rootView) {
    int id;
    // Guidelines come first in the lookup order, so a layout missing guideLine2 fails on it before
    // rv_usp, tv_groupName or v_line are searched.
    missingId: {
      id = R.id.guideLine;
      Guideline guideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.guideLine2;
      Guideline guideLine2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = R.id.rv_usp;
      RecyclerView rvUsp = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvUsp == null) {
        break missingId;
      }

      id = R.id.tv_groupName;
      AppUISemiBoldTextView tvGroupName = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new RvItemHomeFunctionBinding((ConstraintLayout) rootView, guideLine, guideLine2,
          rvUsp, tvGroupName, vLine);
    }
    // This runs only after a break, and the exception is a NullPointerException carrying the
    // readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
