/*
 * Binds a quick-access overlay with a RelativeLayout root containing an inner RelativeLayout
 * container and a RecyclerView. Both inflate paths call bind, which finds the container first and
 * the list second. bind returns a binding only when both exist; otherwise it throws naming the
 * first missing id. Setting up the RecyclerView's adapter and layout manager is left to callers.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;

import androidx.viewbinding.ViewBindings;

public final class PageEditOverlayTuneQuickAccessViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Inner container, distinct from the root returned by getRoot; callers wanting the outer view
   * must use getRoot.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RecyclerView rvQuickAccess;

  private PageEditOverlayTuneQuickAccessViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlContainer, @NonNull RecyclerView rvQuickAccess) {
    this.rootView = rootView;
    this.rlContainer = rlContainer;
    this.rvQuickAccess = rvQuickAccess;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditOverlayTuneQuickAccessViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the root tag are lost until a parent
    // supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditOverlayTuneQuickAccessViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below rather than by the inflater, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.page_edit_overlay_tune_quick_access_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditOverlayTuneQuickAccessViewBinding bind(@NonNull View rootView) {
    int id;
    // Two lookups in order: a missing rl_container is reported even if rv_quick_access is missing
    // too.
    missingId: {
      id = R.id.rl_container;
      RelativeLayout rlContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rv_quick_access;
      RecyclerView rvQuickAccess = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvQuickAccess == null) {
        break missingId;
      }

      // Both children are checked before the root cast, so a non-RelativeLayout root surfaces only
      // as a ClassCastException here.
      return new PageEditOverlayTuneQuickAccessViewBinding((RelativeLayout) rootView, rlContainer,
          rvQuickAccess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
