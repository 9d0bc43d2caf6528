/*
 * Binds a view inflated from page_camera_album_second_level_menu_watermark to nine typed, non-null
 * child views under a ConstraintLayout root. The inflate overloads inflate without attaching,
 * optionally add the root to the given parent, and hand it to bind. bind resolves the IDs in a
 * fixed order and throws a NullPointerException naming the first one not found, so a returned
 * binding has every field set.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;

public final class PageCameraAlbumSecondLevelMenuWatermarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppUILightTextView btnReset;

  /**
   * This class only exposes this FrameLayout and adds no views to it, so whatever it holds comes
   * from the layout or from callers.
   */
  @NonNull
  public final FrameLayout editViewParent;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final RelativeLayout rlBottomBar;

  @NonNull
  public final RecyclerView rvTab;

  @NonNull
  public final AppUILightTextView tvBottomTitle;

  /**
   * Plain View with no cast in bind, so any view class is accepted for this ID.
   */
  @NonNull
  public final View vDivideLine;

  /**
   * With three ImageView and two AppUILightTextView parameters, reordering arguments would compile
   * yet wire views to the wrong fields; keep this order in step with bind's return.
   */
  private PageCameraAlbumSecondLevelMenuWatermarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppUILightTextView btnReset, @NonNull FrameLayout editViewParent,
      @NonNull ImageView ivCancel, @NonNull ImageView ivDone, @NonNull ImageView ivVipIcon,
      @NonNull RelativeLayout rlBottomBar, @NonNull RecyclerView rvTab,
      @NonNull AppUILightTextView tvBottomTitle, @NonNull View vDivideLine) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.editViewParent = editViewParent;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivVipIcon = ivVipIcon;
    this.rlBottomBar = rlBottomBar;
    this.rvTab = rvTab;
    this.tvBottomTitle = tvBottomTitle;
    this.vDivideLine = vDivideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraAlbumSecondLevelMenuWatermarkBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so the root's layout attributes from the XML get no layout params until the
    // caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraAlbumSecondLevelMenuWatermarkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, because an attaching inflate
    // returns parent and bind would then search from parent instead of this layout's root.
    View root = inflater.inflate(R.layout.page_camera_album_second_level_menu_watermark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraAlbumSecondLevelMenuWatermarkBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first; a null result breaks to the error path with id naming that view.
    missingId: {
      id = R.id.btn_reset;
      AppUILightTextView btnReset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.edit_view_parent;
      FrameLayout editViewParent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (editViewParent == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_done;
      ImageView ivDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.rl_bottom_bar;
      RelativeLayout rlBottomBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottomBar == null) {
        break missingId;
      }

      // The cast requires the element for this ID to be a RecyclerView or subclass; otherwise bind
      // fails with ClassCastException rather than the missing-view exception.
      id = R.id.rv_tab;
      RecyclerView rvTab = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTab == null) {
        break missingId;
      }

      id = R.id.tv_bottom_title;
      AppUILightTextView tvBottomTitle = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }

      id = R.id.v_divide_line;
      View vDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (vDivideLine == null) {
        break missingId;
      }

      return new PageCameraAlbumSecondLevelMenuWatermarkBinding((ConstraintLayout) rootView, btnReset,
          editViewParent, ivCancel, ivDone, ivVipIcon, rlBottomBar, rvTab, tvBottomTitle,
          vDivideLine);
    }
    // Example: if rv_tab is absent, the six earlier lookups succeed, id remains R.id.rv_tab, and
    // the exception message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
