/*
 * Gives typed access to the ten required child views of the
 * recycle_item_edit_bottom_tune_overlay_tab layout, whose root is a ConstraintLayout. Callers
 * obtain an instance through one of the two inflate overloads, which inflate the layout and hand
 * its root to bind, or by calling bind on a view they already hold. bind resolves each child in a
 * fixed order and throws on the first one that is missing, so the public fields are never left
 * unset.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RecycleItemEditBottomCyneVelTabBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * clImage and clItem are nested ConstraintLayouts found by ID; neither is the root, which
     * stays private and is exposed only through getRoot.
     */
    @NonNull
    public final ConstraintLayout clImage;

    @NonNull
    public final ConstraintLayout clItem;

    @NonNull
    public final ImageView ivCollect;

    @NonNull
    public final ImageView ivEdit;

    /**
     * ivIconDownload and ivIconDownloading use distinct IDs, and bind requires both to be present.
     */
    @NonNull
    public final ImageView ivIconDownload;

    @NonNull
    public final ImageView ivIconDownloading;

    @NonNull
    public final ImageView ivNewTag;

    @NonNull
    public final ImageView ivThumbnail;

    @NonNull
    public final ImageView ivVipLens;

    @NonNull
    public final AppUIRegularTextView tvOverlayName;

    private RecycleItemEditBottomCyneVelTabBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout clImage, @NonNull ConstraintLayout clItem,
        @NonNull ImageView ivCollect, @NonNull ImageView ivEdit, @NonNull ImageView ivIconDownload,
        @NonNull ImageView ivIconDownloading, @NonNull ImageView ivNewTag,
        @NonNull ImageView ivThumbnail, @NonNull ImageView ivVipLens,
        @NonNull AppUIRegularTextView tvOverlayName) {
      this.rootView = rootView;
      this.clImage = clImage;
      this.clItem = clItem;
      this.ivCollect = ivCollect;
      this.ivEdit = ivEdit;
      this.ivIconDownload = ivIconDownload;
      this.ivIconDownloading = ivIconDownloading;
      this.ivNewTag = ivNewTag;
      this.ivThumbnail = ivThumbnail;
      this.ivVipLens = ivVipLens;
      this.tvOverlayName = tvOverlayName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static RecycleItemEditBottomCyneVelTabBinding inflate(
        @NonNull LayoutInflater inflater) {
      // With no parent, the inflated root gets no layout params from a container until the caller
      // adds it somewhere.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static RecycleItemEditBottomCyneVelTabBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater never attaches the view itself. When attachToParent is true, the view is
      // added by addView below, and root stays the inflated view either way.
      View root = inflater.inflate(R.layout.recycle_item_edit_bottom_tune_overlay_tab, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static RecycleItemEditBottomCyneVelTabBinding bind(@NonNull View rootView) {
      int id;
      // Lookups run in the same order as the constructor parameters and stop at the first miss, so
      // only one missing ID is ever reported. For example, if both iv_edit and iv_thumbnail are
      // absent, the exception names iv_edit, because that lookup comes first.
      missingId: {
        id = R.id.cl_image;
        // ViewBindings.findChildViewById searches the root's children and their descendants, not
        // the root itself. If the root is not a ViewGroup, this first lookup returns null and the
        // error path names cl_image.
        ConstraintLayout clImage = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (clImage == null) {
          break missingId;
        }

        id = R.id.cl_item;
        ConstraintLayout clItem = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (clItem == null) {
          break missingId;
        }

        id = R.id.iv_collect;
        // Each cast fixes the expected view class. A view with this ID that is not an ImageView
        // makes bind fail with ClassCastException rather than the missing-view exception.
        ImageView ivCollect = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivCollect == null) {
          break missingId;
        }

        id = R.id.iv_edit;
        ImageView ivEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivEdit == null) {
          break missingId;
        }

        id = R.id.iv_icon_download;
        ImageView ivIconDownload = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivIconDownload == null) {
          break missingId;
        }

        id = R.id.iv_icon_downloading;
        ImageView ivIconDownloading = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivIconDownloading == null) {
          break missingId;
        }

        id = R.id.iv_new_tag;
        ImageView ivNewTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivNewTag == null) {
          break missingId;
        }

        id = R.id.iv_thumbnail;
        ImageView ivThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivThumbnail == null) {
          break missingId;
        }

        id = R.id.iv_vip_lens;
        ImageView ivVipLens = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivVipLens == null) {
          break missingId;
        }

        id = R.id.tv_overlay_name;
        AppUIRegularTextView tvOverlayName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvOverlayName == null) {
          break missingId;
        }

        // The constructor is reached only after all ten lookups succeed, which is what backs the
        // @NonNull annotations on the fields.
        return new RecycleItemEditBottomCyneVelTabBinding((ConstraintLayout) rootView, clImage,
            clItem, ivCollect, ivEdit, ivIconDownload, ivIconDownloading, ivNewTag, ivThumbnail,
            ivVipLens, tvOverlayName);
      }
      // id still holds the ID of the failed lookup, and getResourceName converts it to a readable
      // name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
