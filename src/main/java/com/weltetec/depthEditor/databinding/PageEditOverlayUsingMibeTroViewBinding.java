/*
 * Binds an overlay with a ConstraintLayout root that shows a VIP resource section, a VIP icon and
 * a get-pro text view. The inflate overloads inflate the layout and delegate to bind. bind
 * resolves the three children in that order, returns a fully populated binding, or throws
 * NullPointerException with the first missing id.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

import androidx.viewbinding.ViewBindings;

public final class PageEditOverlayUsingMibeTroViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Inner section, separate from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout clUsingVipResource;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final AppUIMediumTextView tvGetPro;

  private PageEditOverlayUsingMibeTroViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUsingVipResource, @NonNull ImageView ivVipIcon,
      @NonNull AppUIMediumTextView tvGetPro) {
    this.rootView = rootView;
    this.clUsingVipResource = clUsingVipResource;
    this.ivVipIcon = ivVipIcon;
    this.tvGetPro = tvGetPro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditOverlayUsingMibeTroViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so root-level layout params from XML are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditOverlayUsingMibeTroViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for LayoutParams; the explicit addView attaches, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.page_edit_overlay_using_vip_feature_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditOverlayUsingMibeTroViewBinding bind(@NonNull View rootView) {
    int id;
    // id must be updated before each lookup so that a break leaves it naming the view that was
    // absent.
    missingId: {
      id = R.id.cl_using_vip_resource;
      ConstraintLayout clUsingVipResource = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clUsingVipResource == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.tv_get_pro;
      // Casting to AppUIMediumTextView requires the layout to declare that class, or a subclass,
      // at tv_get_pro.
      AppUIMediumTextView tvGetPro = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGetPro == null) {
        break missingId;
      }

      return new PageEditOverlayUsingMibeTroViewBinding((ConstraintLayout) rootView,
          clUsingVipResource, ivVipIcon, tvGetPro);
    }
    // Example: with only iv_vip_icon absent, the second lookup breaks and the message names
    // iv_vip_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
