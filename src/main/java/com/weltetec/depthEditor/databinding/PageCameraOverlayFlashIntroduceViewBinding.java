/*
 * Binds the page_camera_overlay_flash_introduce_view layout, which has a ConstraintLayout root, to
 * a cancel ImageView, a PageIndicatorView, a LinearLayout container and a ViewPager2. inflate
 * creates the tree and delegates to bind. bind requires all four children and throws if any is
 * absent, so holders of a binding never see a null field.
 */
package com.weltetec.depthEditor.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.camera.view.PageIndicatorView;

import androidx.viewbinding.ViewBindings;

public final class PageCameraOverlayFlashIntroduceViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  /**
   * Its class comes from the app's camera view package; bind's cast requires the view under
   * indicatorView to be that class or a subclass of it.
   */
  @NonNull
  public final PageIndicatorView indicatorView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final ViewPager2 viewPager;

  private PageCameraOverlayFlashIntroduceViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCancel, @NonNull PageIndicatorView indicatorView,
      @NonNull LinearLayout llContainer, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.indicatorView = indicatorView;
    this.llContainer = llContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraOverlayFlashIntroduceViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraOverlayFlashIntroduceViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so root is this layout's top view; parent,
    // if given, still supplies its layout params.
    View root = inflater.inflate(R.layout.page_camera_overlay_flash_introduce_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraOverlayFlashIntroduceViewBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, on failure, it identifies the missing view.
    int id;
    missingId: {
      id = R.id.btnCancel;
      ImageView btnCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      PageIndicatorView indicatorView = (PageIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null; the root must be a ConstraintLayout
      // for this cast to succeed.
      return new PageCameraOverlayFlashIntroduceViewBinding((ConstraintLayout) rootView, btnCancel,
          indicatorView, llContainer, viewPager);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
