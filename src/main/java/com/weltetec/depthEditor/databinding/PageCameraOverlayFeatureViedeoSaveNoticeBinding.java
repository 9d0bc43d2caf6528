/*
 * Wraps the save-notice layout and holds direct references to its RelativeLayout root, a cancel
 * image and three text views. Callers either inflate the layout through one of the two inflate
 * methods or pass an existing view to bind. Both routes end in bind, which looks up every child by
 * id. It fails with a NullPointerException naming the first id it cannot find, so a returned
 * object always has all four views set.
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
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageCameraOverlayFeatureViedeoSaveNoticeBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final AppUIRegularTextView tvContent;

  @NonNull
  public final AppUIRegularTextView tvGoToSetting;

  @NonNull
  public final AppUIMediumTextView tvTitle;

  private PageCameraOverlayFeatureViedeoSaveNoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancel, @NonNull AppUIRegularTextView tvContent,
      @NonNull AppUIRegularTextView tvGoToSetting, @NonNull AppUIMediumTextView tvTitle) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.tvContent = tvContent;
    this.tvGoToSetting = tvGoToSetting;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraOverlayFeatureViedeoSaveNoticeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root view gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraOverlayFeatureViedeoSaveNoticeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build layout params for the root. Attaching
    // is left to the next step, so passing true for attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.page_camera_overlay_feature_viedeo_save_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraOverlayFeatureViedeoSaveNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the view that was
    // missing. The checks run in the order written, and only the first missing id is reported.
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppUIRegularTextView tvContent = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_go_to_setting;
      AppUIRegularTextView tvGoToSetting = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoToSetting == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppUIMediumTextView tvTitle = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PageCameraOverlayFeatureViedeoSaveNoticeBinding((RelativeLayout) rootView,
          ivCancel, tvContent, tvGoToSetting, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
