/*
 * Binds the page_edit_tune_selnetro_detect_loading_view layout, whose RelativeLayout root holds a
 * PAGView and the rlContainer layout. inflate builds the tree detached and hands it to bind, which
 * looks up both children by id and throws on the first one absent.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;

import org.libpag.PAGView;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of page_edit_tune_selnetro_detect_loading_view. rlContainer is a separate child
 * RelativeLayout, not the root.
 */
public final class PageEditTuneSelnetroDetectLoadingViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PAGView pagView;

  @NonNull
  public final RelativeLayout rlContainer;

  private PageEditTuneSelnetroDetectLoadingViewBinding(@NonNull RelativeLayout rootView,
      @NonNull PAGView pagView, @NonNull RelativeLayout rlContainer) {
    this.rootView = rootView;
    this.pagView = pagView;
    this.rlContainer = rlContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditTuneSelnetroDetectLoadingViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditTuneSelnetroDetectLoadingViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root that bind expects. Attaching happens
    // through addView only when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.page_edit_tune_selnetro_detect_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditTuneSelnetroDetectLoadingViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // pagView is checked before rlContainer, so when both are absent the message names pagView.
      // A view of the wrong class under either id raises ClassCastException instead.
      id = R.id.pagView;
      PAGView pagView = (PAGView) ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
        break missingId;
      }

      id = R.id.rlContainer;
      RelativeLayout rlContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      return new PageEditTuneSelnetroDetectLoadingViewBinding((RelativeLayout) rootView, pagView,
          rlContainer);
    }
    // Converts the failing int id to its resource name so the NullPointerException message shows
    // which id is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
