/*
 * Wraps the multiple-export progress layout, exposing a cancel text view, a progress text view and
 * the app's ExportVideoLoadingView as final fields. Callers inflate or bind, which runs all three
 * lookups in order and either builds the binding with every view present or throws naming the
 * first absent id.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.cameraAlbum.view.ExportVideoLoadingView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageCameraAlbumMultipleExportViewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final AppUIRegularTextView tvCancel;

  public final AppUIRegularTextView tvSaveProgress;

  public final ExportVideoLoadingView vExportVideo;

  private PageCameraAlbumMultipleExportViewBinding(RelativeLayout rootView,
      AppUIRegularTextView tvCancel, AppUIRegularTextView tvSaveProgress,
      ExportVideoLoadingView vExportVideo) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvSaveProgress = tvSaveProgress;
    this.vExportVideo = vExportVideo;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PageCameraAlbumMultipleExportViewBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the root without parent-resolved layout params until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  public static PageCameraAlbumMultipleExportViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the returned root is the layout itself, not the parent;
    // attachToParent true needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.page_camera_album_multiple_export_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageCameraAlbumMultipleExportViewBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      AppUIRegularTextView tvCancel = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_save_progress;
      AppUIRegularTextView tvSaveProgress = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSaveProgress == null) {
        break missingId;
      }

      id = R.id.v_export_video;
      // The layout must declare ExportVideoLoadingView or a subclass at v_export_video; a plain
      // view with that id fails the cast rather than reaching the missing-view message.
      ExportVideoLoadingView vExportVideo = (ExportVideoLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (vExportVideo == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // RelativeLayout.
      return new PageCameraAlbumMultipleExportViewBinding((RelativeLayout) rootView, tvCancel,
          tvSaveProgress, vExportVideo);
    }
    // id holds the last lookup attempted, which is the first missing one; a layout without
    // tv_save_progress reports that name and drops the tv_cancel already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
