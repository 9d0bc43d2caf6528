/*
 * Binds the choose-depth-model dialog layout to typed references for its banner image, the banner
 * and bottom-tips containers, and the cancel and confirm rows with their texts. inflate creates
 * the tree and passes its root to bind. bind finds the seven required views one by one below that
 * root and either builds the binding or throws naming the first id not found. Every public field
 * is therefore non-null once an instance exists.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

public final class PageHomeChooseDepthModelDialogViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout llConfirm;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final RelativeLayout rlBottomTips;

  @NonNull
  public final AppUIMediumTextView tvCancel;

  @NonNull
  public final AppUIMediumTextView tvConfirm;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   * The constructor itself only stores the values.
   */
  private PageHomeChooseDepthModelDialogViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBanner, @NonNull LinearLayout llCancel, @NonNull LinearLayout llConfirm,
      @NonNull RelativeLayout rlBanner, @NonNull RelativeLayout rlBottomTips,
      @NonNull AppUIMediumTextView tvCancel, @NonNull AppUIMediumTextView tvConfirm) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.llCancel = llCancel;
    this.llConfirm = llConfirm;
    this.rlBanner = rlBanner;
    this.rlBottomTips = rlBottomTips;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHomeChooseDepthModelDialogViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as passing no parent: the tree is returned detached, and its root's layout_ attributes
    // are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHomeChooseDepthModelDialogViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. When parent is given, it is used only to derive layout
    // params, which keeps the returned root equal to the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.page_home_choose_depth_model_dialog_view, parent, false);
    if (attachToParent) {
      // Manual attach after inflating. The root is added at the end of parent's children, and this
      // fails if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHomeChooseDepthModelDialogViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The id is assigned before each lookup, so when a break leaves the block, id still holds
      // the view that was just searched for and not found.
      id = R.id.iv_banner;
      // The cast throws ClassCastException if a view with this id exists but is not an ImageView.
      // Only a null result reaches the missing-view path.
      ImageView ivBanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ll_cancel;
      LinearLayout llCancel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.ll_confirm;
      LinearLayout llConfirm = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llConfirm == null) {
        break missingId;
      }

      id = R.id.rl_banner;
      // rl_banner is checked after iv_banner, so a layout missing both reports iv_banner.
      RelativeLayout rlBanner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.rl_bottom_tips;
      RelativeLayout rlBottomTips = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottomTips == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppUIMediumTextView tvCancel = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppUIMediumTextView tvConfirm = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views. The root is cast to RelativeLayout
      // here, so binding a tree with another root type fails at this point.
      return new PageHomeChooseDepthModelDialogViewBinding((RelativeLayout) rootView, ivBanner,
          llCancel, llConfirm, rlBanner, rlBottomTips, tvCancel, tvConfirm);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which makes the
    // exception text readable. It throws its own exception if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
