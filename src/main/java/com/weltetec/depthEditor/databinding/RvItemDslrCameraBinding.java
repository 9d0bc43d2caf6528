/*
 * Maps a camera list row, rooted in a ConstraintLayout, onto its main icon, download and
 * downloading icons, a new-tag image, a try image and a name text. inflate parses the layout and
 * passes its root to bind. bind finds the six children by id in that order and returns a holder
 * only when all six are present. Otherwise it throws with the missing id's resource name.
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

public final class RvItemDslrCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconDownload;

  @NonNull
  public final ImageView ivIconDownloading;

  @NonNull
  public final ImageView ivNewTag;

  @NonNull
  public final ImageView ivTry;

  @NonNull
  public final AppUIRegularTextView tvName;

  private RvItemDslrCameraBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivIconDownload, @NonNull ImageView ivIconDownloading,
      @NonNull ImageView ivNewTag, @NonNull ImageView ivTry, @NonNull AppUIRegularTextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivIconDownload = ivIconDownload;
    this.ivIconDownloading = ivIconDownloading;
    this.ivNewTag = ivNewTag;
    this.ivTry = ivTry;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemDslrCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // This is shorthand for inflating without a parent: the root is returned unattached and
    // without container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemDslrCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater create layout params for its container while attachToRoot stays
    // false. The addView that follows does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_dslr_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemDslrCameraBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. If iv_icon_download is absent, only iv_icon has been found,
    // id equals R.id.iv_icon_download, and the exception reports that name without checking the
    // remaining four.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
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

      id = R.id.iv_newTag;
      ImageView ivNewTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNewTag == null) {
        break missingId;
      }

      id = R.id.iv_try;
      ImageView ivTry = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTry == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppUIRegularTextView tvName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This fails with ClassCastException if the root is not a ConstraintLayout.
      return new RvItemDslrCameraBinding((ConstraintLayout) rootView, ivIcon, ivIconDownload,
          ivIconDownloading, ivNewTag, ivTry, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
