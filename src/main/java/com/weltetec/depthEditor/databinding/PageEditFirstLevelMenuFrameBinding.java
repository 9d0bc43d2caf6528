/*
 * Exposes the nine children of the page_edit_first_level_menu_frame layout, four ImageViews, a
 * LinearLayout, a RelativeLayout, two RecyclerViews and a plain View, as final fields of a
 * ConstraintLayout-rooted binding. inflate builds the tree from that layout and passes the root to
 * bind, which resolves the children in the order the fields are declared. Any single missing child
 * aborts construction with an exception naming it, so callers never see a binding with a null
 * field.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;

public final class PageEditFirstLevelMenuFrameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnNone;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final LinearLayout llStore;

  @NonNull
  public final RelativeLayout rlBottomBarForResultPage;

  @NonNull
  public final RecyclerView rvFrameParam;

  @NonNull
  public final RecyclerView rvGroup;

  @NonNull
  public final View vStoreMask;

  private PageEditFirstLevelMenuFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnNone, @NonNull ImageView ivCancel, @NonNull ImageView ivDone,
      @NonNull ImageView ivVipIcon, @NonNull LinearLayout llStore,
      @NonNull RelativeLayout rlBottomBarForResultPage, @NonNull RecyclerView rvFrameParam,
      @NonNull RecyclerView rvGroup, @NonNull View vStoreMask) {
    this.rootView = rootView;
    this.btnNone = btnNone;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivVipIcon = ivVipIcon;
    this.llStore = llStore;
    this.rlBottomBarForResultPage = rlBottomBarForResultPage;
    this.rvFrameParam = rvFrameParam;
    this.rvGroup = rvGroup;
    this.vStoreMask = vStoreMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditFirstLevelMenuFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached binding; the caller must add getRoot() to a container for it to show.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditFirstLevelMenuFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view at the layout root; attaching afterwards with
    // addView still needs parent to be non-null.
    View root = inflater.inflate(R.layout.page_edit_first_level_menu_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditFirstLevelMenuFrameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // Nine lookups guard the constructor; if ivVipIcon, the fourth, is absent, id holds
    // R.id.ivVipIcon, the last five lookups are skipped and the message names ivVipIcon.
    missingId: {
      id = R.id.btnNone;
      ImageView btnNone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnNone == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivDone;
      ImageView ivDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.ivVipIcon;
      ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.llStore;
      LinearLayout llStore = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llStore == null) {
        break missingId;
      }

      // rlBottomBarForResultPage is cast to RelativeLayout; a view of another type with this id
      // throws ClassCastException rather than the missing-view error.
      id = R.id.rlBottomBarForResultPage;
      RelativeLayout rlBottomBarForResultPage =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottomBarForResultPage == null) {
        break missingId;
      }

      id = R.id.rvFrameParam;
      RecyclerView rvFrameParam = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFrameParam == null) {
        break missingId;
      }

      id = R.id.rvGroup;
      RecyclerView rvGroup = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvGroup == null) {
        break missingId;
      }

      // vStoreMask is the only child kept as a plain View, so any view type with this id passes.
      id = R.id.vStoreMask;
      View vStoreMask = ViewBindings.findChildViewById(rootView, id);
      if (vStoreMask == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null views.
      return new PageEditFirstLevelMenuFrameBinding((ConstraintLayout) rootView, btnNone, ivCancel,
          ivDone, ivVipIcon, llStore, rlBottomBarForResultPage, rvFrameParam, rvGroup, vStoreMask);
    }
    // id here is always the id of the lookup that returned null, because every break follows the
    // assignment for that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
