/*
 * Binds a one-text item, a zoom label inside a LinearLayout root, to a typed field: inflate builds
 * the view, and bind finds tv_zoom under it or throws with that id's resource name.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

public final class RecycleItemPageCamreaOverlayContinuousShootZoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppUIRegularTextView tvZoom;

  private RecycleItemPageCamreaOverlayContinuousShootZoomBinding(@NonNull LinearLayout rootView,
      @NonNull AppUIRegularTextView tvZoom) {
    this.rootView = rootView;
    this.tvZoom = tvZoom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemPageCamreaOverlayContinuousShootZoomBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached, for callers that add it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemPageCamreaOverlayContinuousShootZoomBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView so the returned view is always the item root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.recycle_item_page_camrea_overlay_continuous_shoot_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemPageCamreaOverlayContinuousShootZoomBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // With a single lookup, the only name the exception below can report is tv_zoom.
    missingId: {
      id = R.id.tv_zoom;
      AppUIRegularTextView tvZoom = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvZoom == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException even though tv_zoom
      // was found.
      return new RecycleItemPageCamreaOverlayContinuousShootZoomBinding((LinearLayout) rootView,
          tvZoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
