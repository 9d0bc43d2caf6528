/*
 * Binds the recycle_item_edit_beauty_mode layout, whose root is a LinearLayout, to typed fields
 * for its images and title. The inflate overloads inflate it and pass the root to bind. bind
 * searches the root's descendants for eight children in a fixed order and, once all are found,
 * casts the root and builds the binding. Unlike the coupon bindings, there is no field for the
 * root other than getRoot.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

/**
 * Holds the root LinearLayout, seven ImageViews and one title text; it is built only through bind.
 */
public final class RecycleItemEditBeautyModeBinding implements ViewBinding {
  /**
   * The only reference to the root, reachable through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconMode;

  @NonNull
  public final ImageView ivIconDownload;

  @NonNull
  public final ImageView ivIconDownloading;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivNone;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final AppUIRegularTextView tvTitle;

  /**
   * Stores the views bind found, all already checked for null, without further checks.
   */
  private RecycleItemEditBeautyModeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconMode, @NonNull ImageView ivIconDownload,
      @NonNull ImageView ivIconDownloading, @NonNull ImageView ivImage, @NonNull ImageView ivNone,
      @NonNull ImageView ivSelected, @NonNull ImageView ivVip,
      @NonNull AppUIRegularTextView tvTitle) {
    this.rootView = rootView;
    this.iconMode = iconMode;
    this.ivIconDownload = ivIconDownload;
    this.ivIconDownloading = ivIconDownloading;
    this.ivImage = ivImage;
    this.ivNone = ivNone;
    this.ivSelected = ivSelected;
    this.ivVip = ivVip;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root narrowed to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root has no LayoutParams from a parent.
   */
  @NonNull
  public static RecycleItemEditBeautyModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemEditBeautyModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, so the returned view is the item root that bind needs,
    // not the parent.
    View root = inflater.inflate(R.layout.recycle_item_edit_beauty_mode, parent, false);
    // Calling with true and a null parent fails here at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first absent child, and ClassCastException if a found
   * child or the root has a different class.
   */
  @NonNull
  public static RecycleItemEditBeautyModeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id always holds the ID of the lookup in progress, so a break reports the child that failed.
    missingId: {
      // Unlike the coupon bindings, nothing is cast before this lookup; a root with no children
      // fails here, reporting icon_mode.
      id = R.id.icon_mode;
      ImageView iconMode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconMode == null) {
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

      id = R.id.iv_image;
      ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_none;
      ImageView ivNone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNone == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      // The title is the only text view and the last lookup, so it is reported only when all seven
      // images are present.
      id = R.id.tv_title;
      AppUIRegularTextView tvTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root of the wrong type with every
      // child present fails at this cast rather than with the missing-view message.
      return new RecycleItemEditBeautyModeBinding((LinearLayout) rootView, iconMode, ivIconDownload,
          ivIconDownloading, ivImage, ivNone, ivSelected, ivVip, tvTitle);
    }
    // getResourceName gives the full package:id/entry name for the id left by the failed check,
    // such as one ending in id/iv_vip.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing child is reported as a NullPointerException whose message ends with that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
