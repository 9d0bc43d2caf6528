/*
 * Maps the recycle_item_camera_abw layout, a ConstraintLayout root containing nested containers,
 * icons and a text view, onto five public final fields. Both inflate methods end in bind, which
 * can also take a view inflated elsewhere. bind resolves cl_awb_container, iv_awb_icon, iv_back,
 * ll_awb_container and tv_awb_mode in that order. The binding exists only when every lookup
 * succeeds; otherwise a NullPointerException names the first id not found.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RecycleItemCameraAbwBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout inside the root, distinct from rootView. The lookup searches the
   * whole tree under the root, so views nested inside it are found as well.
   */
  @NonNull
  public final ConstraintLayout clAwbContainer;

  @NonNull
  public final ImageView ivAwbIcon;

  @NonNull
  public final ImageView ivBack;

  /**
   * Bound as a LinearLayout; if the view with this id in the layout is another type, bind throws a
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout llAwbContainer;

  @NonNull
  public final AppUIRegularTextView tvAwbMode;

  /**
   * Private, so every instance comes from bind with all five views present.
   */
  private RecycleItemCameraAbwBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAwbContainer, @NonNull ImageView ivAwbIcon,
      @NonNull ImageView ivBack, @NonNull LinearLayout llAwbContainer,
      @NonNull AppUIRegularTextView tvAwbMode) {
    this.rootView = rootView;
    this.clAwbContainer = clAwbContainer;
    this.ivAwbIcon = ivAwbIcon;
    this.ivBack = ivBack;
    this.llAwbContainer = llAwbContainer;
    this.tvAwbMode = tvAwbMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemCameraAbwBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemCameraAbwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; the attachToParent check below decides whether
    // the root is added.
    View root = inflater.inflate(R.layout.recycle_item_camera_abw, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemCameraAbwBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      // Order matters for the error: with cl_awb_container and tv_awb_mode both missing, the
      // message names cl_awb_container.
      id = R.id.cl_awb_container;
      ConstraintLayout clAwbContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAwbContainer == null) {
        break missingId;
      }

      id = R.id.iv_awb_icon;
      ImageView ivAwbIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAwbIcon == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_awb_container;
      LinearLayout llAwbContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAwbContainer == null) {
        break missingId;
      }

      id = R.id.tv_awb_mode;
      AppUIRegularTextView tvAwbMode = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAwbMode == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed; the nested cl_awb_container
      // is a separate view.
      return new RecycleItemCameraAbwBinding((ConstraintLayout) rootView, clAwbContainer, ivAwbIcon,
          ivBack, llAwbContainer, tvAwbMode);
    }
    // Resolves the id of the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
