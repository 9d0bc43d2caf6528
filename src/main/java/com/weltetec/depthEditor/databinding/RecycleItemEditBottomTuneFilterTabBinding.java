/*
 * Gives typed access to the nine required child views of the
 * recycle_item_edit_bottom_tune_filter_tab layout, whose root is a ConstraintLayout. Callers go
 * through one of the inflate overloads or call bind on an existing view, and both paths end in
 * bind. bind locates each child in a fixed order and passes the views to the private constructor
 * only once all of them are found; otherwise it throws with the name of the first missing ID.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RecycleItemEditBottomTuneFilterTabBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * clFilterItem is a child ConstraintLayout found by ID and is distinct from the private root
     * returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout clFilterItem;

    @NonNull
    public final ConstraintLayout clImage;

    @NonNull
    public final ImageView ivCollect;

    /**
     * ivFilterThumbnail is typed as ShapeableImageView, the Material image view that supports
     * shaped corners. Callers therefore get that class's API without casting.
     */
    @NonNull
    public final ShapeableImageView ivFilterThumbnail;

    @NonNull
    public final ImageView ivIconDownload;

    @NonNull
    public final ImageView ivIconDownloading;

    @NonNull
    public final ImageView ivVipLens;

    @NonNull
    public final AppUIRegularTextView tvFilterName;

    /**
     * vSelectedIndicator is held as an ImageView, and bind casts the view at v_selected_indicator
     * to that class.
     */
    @NonNull
    public final ImageView vSelectedIndicator;

    private RecycleItemEditBottomTuneFilterTabBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout clFilterItem, @NonNull ConstraintLayout clImage,
        @NonNull ImageView ivCollect, @NonNull ShapeableImageView ivFilterThumbnail,
        @NonNull ImageView ivIconDownload, @NonNull ImageView ivIconDownloading,
        @NonNull ImageView ivVipLens, @NonNull AppUIRegularTextView tvFilterName,
        @NonNull ImageView vSelectedIndicator) {
      this.rootView = rootView;
      this.clFilterItem = clFilterItem;
      this.clImage = clImage;
      this.ivCollect = ivCollect;
      this.ivFilterThumbnail = ivFilterThumbnail;
      this.ivIconDownload = ivIconDownload;
      this.ivIconDownloading = ivIconDownloading;
      this.ivVipLens = ivVipLens;
      this.tvFilterName = tvFilterName;
      this.vSelectedIndicator = vSelectedIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static RecycleItemEditBottomTuneFilterTabBinding inflate(
        @NonNull LayoutInflater inflater) {
      // Both inflate paths end in bind, so an incomplete layout fails here in the same way as a
      // direct bind call.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static RecycleItemEditBottomTuneFilterTabBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so that the inflater returns the inflated view itself rather than
      // the parent. Attaching is then done by addView only when attachToParent is true.
      View root = inflater.inflate(R.layout.recycle_item_edit_bottom_tune_filter_tab, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static RecycleItemEditBottomTuneFilterTabBinding bind(@NonNull View rootView) {
      int id;
      // Before each lookup, id is set to that lookup's ID, so when the block breaks out, id names
      // the first view not found. For example, if cl_filter_item is present but cl_image is not,
      // the exception reports cl_image.
      missingId: {
        id = R.id.cl_filter_item;
        // findChildViewById searches only below the root. If rootView is not a ViewGroup, this
        // lookup returns null and the error names cl_filter_item.
        ConstraintLayout clFilterItem = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (clFilterItem == null) {
          break missingId;
        }

        id = R.id.cl_image;
        ConstraintLayout clImage = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (clImage == null) {
          break missingId;
        }

        id = R.id.iv_collect;
        ImageView ivCollect = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivCollect == null) {
          break missingId;
        }

        id = R.id.iv_filter_thumbnail;
        // If the view at this ID is a plain ImageView rather than a ShapeableImageView, this cast
        // throws ClassCastException instead of taking the missing-view path.
        ShapeableImageView ivFilterThumbnail = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivFilterThumbnail == null) {
          break missingId;
        }

        id = R.id.iv_icon_download;
        ImageView ivIconDownload = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivIconDownload == null) {
          break missingId;
        }

        // iv_icon_download and iv_icon_downloading are separate required IDs, so a layout that has
        // only one of them fails at whichever is absent.
        id = R.id.iv_icon_downloading;
        ImageView ivIconDownloading = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivIconDownloading == null) {
          break missingId;
        }

        id = R.id.iv_vip_lens;
        ImageView ivVipLens = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivVipLens == null) {
          break missingId;
        }

        id = R.id.tv_filter_name;
        AppUIRegularTextView tvFilterName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvFilterName == null) {
          break missingId;
        }

        id = R.id.v_selected_indicator;
        ImageView vSelectedIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (vSelectedIndicator == null) {
          break missingId;
        }

        // The constructor runs only after every lookup returns non-null, which backs the @NonNull
        // contract on the public fields.
        return new RecycleItemEditBottomTuneFilterTabBinding((ConstraintLayout) rootView,
            clFilterItem, clImage, ivCollect, ivFilterThumbnail, ivIconDownload, ivIconDownloading,
            ivVipLens, tvFilterName, vSelectedIndicator);
      }
      // getResourceName converts the failed numeric ID into a readable name for the exception
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
