/*
 * Binds a folder row layout and exposes its thumbnail image and two text views, one for the folder
 * name and one for its photo count. Both inflate methods end in bind. bind resolves the three
 * children in declaration order and builds the binding only after all of them are found; otherwise
 * it throws with the name of the first missing ID. The root is kept as a RelativeLayout and
 * returned unchanged by getRoot.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RecyclerItemAlbumFolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFolderThumb;

  @NonNull
  public final AppUIRegularTextView tvFolderName;

  @NonNull
  public final AppUIRegularTextView tvFolderPhotoNumber;

  private RecyclerItemAlbumFolderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFolderThumb, @NonNull AppUIRegularTextView tvFolderName,
      @NonNull AppUIRegularTextView tvFolderPhotoNumber) {
    this.rootView = rootView;
    this.ivFolderThumb = ivFolderThumb;
    this.tvFolderName = tvFolderName;
    this.tvFolderPhotoNumber = tvFolderPhotoNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemAlbumFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemAlbumFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached here, whatever the flag says; the explicit addView that follows
    // is the only place where it is attached.
    View root = inflater.inflate(R.layout.recycler_item_album_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemAlbumFolderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The label and the String declared later share a name legally, because Java keeps labels in a
    // separate namespace. A failed lookup breaks out with id left at the ID that was just tried.
    missingId: {
      id = 2131363090;
      ImageView ivFolderThumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFolderThumb == null) {
        break missingId;
      }

      id = 2131365052;
      AppUIRegularTextView tvFolderName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = 2131365053;
      AppUIRegularTextView tvFolderPhotoNumber = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFolderPhotoNumber == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root view is not a RelativeLayout.
      return new RecyclerItemAlbumFolderBinding((RelativeLayout) rootView, ivFolderThumb,
          tvFolderName, tvFolderPhotoNumber);
    }
    // If the thumbnail exists but the name view does not, id still holds the name view's value, so
    // the message names that resource and not the thumbnail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
