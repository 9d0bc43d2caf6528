/*
 * Binds the page_edit_overlay_exprot_hd_tip layout to six typed fields under a RelativeLayout
 * root: a button-like text view, a FrameLayout, an image view, two RelativeLayouts and a text
 * view. The layout is inflated through either overload or an existing root is passed to bind. Bind
 * returns a binding only when all six IDs resolve; otherwise it throws with the name of the first
 * missing one.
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

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnYellowTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageEditOverlayExprotTallaNorBinding implements ViewBinding {
  /**
   * Exposed through getRoot only; it is the view given to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonDialogBtnYellowTextView btnOk;

  @NonNull
  public final FrameLayout flTopContainer;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final RelativeLayout rlTipContainer;

  @NonNull
  public final RelativeLayout rlTopMsgContainer;

  @NonNull
  public final AppUIRegularTextView tvTopMsg;

  /**
   * Private, so only bind creates instances. rlTipContainer and rlTopMsgContainer share a type, so
   * swapping them here or in bind would compile but bind the wrong containers.
   */
  private PageEditOverlayExprotTallaNorBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonDialogBtnYellowTextView btnOk, @NonNull FrameLayout flTopContainer,
      @NonNull ImageView ivAppIcon, @NonNull RelativeLayout rlTipContainer,
      @NonNull RelativeLayout rlTopMsgContainer, @NonNull AppUIRegularTextView tvTopMsg) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.flTopContainer = flTopContainer;
    this.ivAppIcon = ivAppIcon;
    this.rlTipContainer = rlTipContainer;
    this.rlTopMsgContainer = rlTopMsgContainer;
    this.tvTopMsg = tvTopMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the returned root is not attached anywhere.
   */
  @NonNull
  public static PageEditOverlayExprotTallaNorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditOverlayExprotTallaNorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the same bind call runs on both paths; attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.page_edit_overlay_exprot_hd_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the six children in field order, recording each ID before its lookup. The first null
   * leaves the block with that ID kept, so if btn_ok and tv_top_msg were both missing, only btn_ok
   * is reported.
   */
  @NonNull
  public static PageEditOverlayExprotTallaNorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_ok;
      CommonDialogBtnYellowTextView btnOk = (CommonDialogBtnYellowTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.fl_top_container;
      FrameLayout flTopContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flTopContainer == null) {
        break missingId;
      }

      id = R.id.iv_app_icon;
      ImageView ivAppIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.rl_tip_container;
      RelativeLayout rlTipContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTipContainer == null) {
        break missingId;
      }

      id = R.id.rl_top_msg_container;
      RelativeLayout rlTopMsgContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopMsgContainer == null) {
        break missingId;
      }

      id = R.id.tv_top_msg;
      AppUIRegularTextView tvTopMsg = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopMsg == null) {
        break missingId;
      }

      // Runs only after all six views are found, and it requires the root to be a RelativeLayout.
      return new PageEditOverlayExprotTallaNorBinding((RelativeLayout) rootView, btnOk, flTopContainer,
          ivAppIcon, rlTipContainer, rlTopMsgContainer, tvTopMsg);
    }
    // Reports the failing view by its full resource name, such as package:id/btn_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
