/*
 * Gives typed access to the views of the page_edit_third_level_menu_lens_rename_view layout: a
 * ConstraintLayout root holding cancel, done and vip icons, a bottom bar, two text views and a
 * divider. Each inflate overload inflates without attaching, optionally adds the root to parent,
 * and calls bind. bind resolves all seven children in order and creates the instance only when
 * none is missing. Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

public final class PageEditThirdLevelMenuLensRenameViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final RelativeLayout rlBottomBar;

  @NonNull
  public final AppUIRegularTextView tvContent;

  @NonNull
  public final AppUIRegularTextView tvLabel;

  @NonNull
  public final View vDivideLine;

  private PageEditThirdLevelMenuLensRenameViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivDone, @NonNull ImageView ivVipIcon,
      @NonNull RelativeLayout rlBottomBar, @NonNull AppUIRegularTextView tvContent,
      @NonNull AppUIRegularTextView tvLabel, @NonNull View vDivideLine) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivVipIcon = ivVipIcon;
    this.rlBottomBar = rlBottomBar;
    this.tvContent = tvContent;
    this.tvLabel = tvLabel;
    this.vDivideLine = vDivideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditThirdLevelMenuLensRenameViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditThirdLevelMenuLensRenameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below instead of by the inflater, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.page_edit_third_level_menu_lens_rename_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditThirdLevelMenuLensRenameViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block ends on the first null lookup, with id still holding that child's id. For
    // example, if iv_cancel and iv_done are found but iv_vip_icon is not, the message names
    // iv_vip_icon, and later children are never searched.
    missingId: {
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

      id = R.id.tv_content;
      // tv_content and tv_label must both be AppUIRegularTextView instances for these casts to
      // pass.
      AppUIRegularTextView tvContent = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_label;
      AppUIRegularTextView tvLabel = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.v_divide_line;
      View vDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (vDivideLine == null) {
        break missingId;
      }

      // Reaching here means all seven lookups returned views. A root that is not a
      // ConstraintLayout fails the cast with ClassCastException.
      return new PageEditThirdLevelMenuLensRenameViewBinding((ConstraintLayout) rootView, ivCancel,
          ivDone, ivVipIcon, rlBottomBar, tvContent, tvLabel, vDivideLine);
    }
    // getResourceName turns the failing id into its full package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
