/*
 * Inflates one introduction page item and binds its ConstraintLayout root together with ten
 * required child views. Both inflate overloads end in bind, which finds each child by id, keeps it
 * in a local variable, and only at the end passes all of them to the private constructor. If an id
 * is absent, bind throws before any binding exists, so a returned binding never has a null field.
 * bind configures none of the views; it only locates them.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;

/**
 * Binding of R.layout.page_camera_introduce_recycler_item: one page of the camera's introduction
 * pager.
 */
public final class PageCameraIntroduceRecyclerItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; each child field refers to a view inside this tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVip;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final ImageView ivThumbnail;

  /**
   * Found but not configured: bind gives neither RecyclerView an adapter or a layout manager.
   */
  @NonNull
  public final RecyclerView rvThumb;

  @NonNull
  public final RecyclerView rvTips;

  @NonNull
  public final TextView tvIntroduceDetail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTry;

  @NonNull
  public final View vCloseGesture;

  private PageCameraIntroduceRecyclerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVip,
      @NonNull ImageView ivNext,
      @NonNull ImageView ivPre,
      @NonNull ImageView ivThumbnail,
      @NonNull RecyclerView rvThumb,
      @NonNull RecyclerView rvTips,
      @NonNull TextView tvIntroduceDetail,
      @NonNull TextView tvName,
      @NonNull TextView tvTry,
      @NonNull View vCloseGesture) {
    this.rootView = rootView;
    this.clVip = clVip;
    this.ivNext = ivNext;
    this.ivPre = ivPre;
    this.ivThumbnail = ivThumbnail;
    this.rvThumb = rvThumb;
    this.rvTips = rvTips;
    this.tvIntroduceDetail = tvIntroduceDetail;
    this.tvName = tvName;
    this.tvTry = tvTry;
    this.vCloseGesture = vCloseGesture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraIntroduceRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraIntroduceRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If the parent is a RecyclerView, attachToParent must be false: the root still gets layout
    // params from the parent, while a RecyclerView adds its item views itself.
    View root = inflater.inflate(R.layout.page_camera_introduce_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraIntroduceRecyclerItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so if a search fails, the throw below reports the view
    // that was not found rather than the one found before it.
    missingId: {
      id = R.id.cl_vip;
      ConstraintLayout clVip = ViewBindings.findChildViewById(rootView, id);
      if (clVip == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_pre;
      ImageView ivPre = ViewBindings.findChildViewById(rootView, id);
      if (ivPre == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.rv_thumb;
      RecyclerView rvThumb = ViewBindings.findChildViewById(rootView, id);
      if (rvThumb == null) {
        break missingId;
      }

      id = R.id.rv_tips;
      RecyclerView rvTips = ViewBindings.findChildViewById(rootView, id);
      if (rvTips == null) {
        break missingId;
      }

      id = R.id.tv_introduce_detail;
      TextView tvIntroduceDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduceDetail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_try;
      TextView tvTry = ViewBindings.findChildViewById(rootView, id);
      if (tvTry == null) {
        break missingId;
      }

      id = R.id.v_close_gesture;
      View vCloseGesture = ViewBindings.findChildViewById(rootView, id);
      if (vCloseGesture == null) {
        break missingId;
      }

      // Arguments are positional, and several parameters share a type (three ImageViews, two
      // RecyclerViews, three TextViews), so swapping two of them would still compile but would
      // bind the wrong views.
      return new PageCameraIntroduceRecyclerItemBinding((ConstraintLayout) rootView, clVip, ivNext, ivPre, ivThumbnail, rvThumb, rvTips, tvIntroduceDetail, tvName, tvTry, vCloseGesture);
    }
    // Example: if every view up to tv_name is found but tv_try is not, the break leaves id as
    // R.id.tv_try, and the message names it as package:id/tv_try.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
