/*
 * Inflates the introduction view layout and binds its ConstraintLayout root with four required
 * children: a ConstraintLayout, a plain View and two ViewPagers. inflate creates the tree and
 * calls bind, which looks up the four ids in order and throws on the first one missing, so no
 * binding is returned with a null field.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.weltetec.depthEditor.R;

/**
 * Binding of R.layout.page_camera_introduce_view: the camera's filter and preset introduction panel,
 * one pager for each, over a view that takes the touches beneath it.
 */
public final class PageCameraIntroduceViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clIntroduce;

  @NonNull
  public final View vGesture;

  /**
   * bind gives neither ViewPager an adapter; each pager is only located.
   */
  @NonNull
  public final ViewPager vpFilter;

  @NonNull
  public final ViewPager vpPreset;

  private PageCameraIntroduceViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clIntroduce,
      @NonNull View vGesture,
      @NonNull ViewPager vpFilter,
      @NonNull ViewPager vpPreset) {
    this.rootView = rootView;
    this.clIntroduce = clIntroduce;
    this.vGesture = vGesture;
    this.vpFilter = vpFilter;
    this.vpPreset = vpPreset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraIntroduceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraIntroduceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; the root joins the parent solely through
    // the addView call below.
    View root = inflater.inflate(R.layout.page_camera_introduce_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraIntroduceViewBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups in a fixed order; the first failure breaks out with its id still stored, and
    // the other lookups are skipped.
    missingId: {
      id = R.id.cl_introduce;
      ConstraintLayout clIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (clIntroduce == null) {
        break missingId;
      }

      id = R.id.v_gesture;
      View vGesture = ViewBindings.findChildViewById(rootView, id);
      if (vGesture == null) {
        break missingId;
      }

      id = R.id.vp_filter;
      ViewPager vpFilter = ViewBindings.findChildViewById(rootView, id);
      if (vpFilter == null) {
        break missingId;
      }

      id = R.id.vp_preset;
      ViewPager vpPreset = ViewBindings.findChildViewById(rootView, id);
      if (vpPreset == null) {
        break missingId;
      }

      // Example: if cl_introduce and v_gesture are found but vp_filter is not, id holds
      // R.id.vp_filter, and the exception names it while vp_preset is never searched.
      return new PageCameraIntroduceViewBinding((ConstraintLayout) rootView, clIntroduce, vGesture, vpFilter, vpPreset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
