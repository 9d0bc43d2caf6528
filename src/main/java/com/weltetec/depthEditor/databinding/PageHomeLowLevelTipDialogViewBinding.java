/*
 * Wraps the page_home_low_level_tip_dialog_view layout, rooted at a ConstraintLayout, in four
 * typed references: a CommonDialogBtnYellowTextView, an AppUIRegularTextView, a plain View and an
 * ImageView. inflate produces the tree, optionally attaches it to a parent, and passes it to bind.
 * bind resolves each ID and either returns the binding or throws with the name of the first
 * missing ID.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnYellowTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

public final class PageHomeLowLevelTipDialogViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CommonDialogBtnYellowTextView btnOk;

  public final AppUIRegularTextView tvTitle;

  /**
   * Held as a plain View, so only View methods such as setBackground or setVisibility are
   * available without a further cast.
   */
  public final View vBg;

  public final ImageView vTitleIcon;

  private PageHomeLowLevelTipDialogViewBinding(ConstraintLayout rootView,
      CommonDialogBtnYellowTextView btnOk, AppUIRegularTextView tvTitle,
      View vBg, ImageView vTitleIcon) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
    this.vTitleIcon = vTitleIcon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageHomeLowLevelTipDialogViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageHomeLowLevelTipDialogViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; any attachment happens through the
    // explicit addView.
    View root = inflater.inflate(R.layout.page_home_low_level_tip_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageHomeLowLevelTipDialogViewBinding bind(View rootView) {
    int id;
    // The lookup order is btn_ob, tv_title, v_bg, v_title_icon. If btn_ok and v_bg are both
    // missing, only btn_ok is reported.
    missingId: {
      id = R.id.btn_ok;
      CommonDialogBtnYellowTextView btnOk = (CommonDialogBtnYellowTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppUIRegularTextView tvTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bg;
      // No cast is applied because the field type is View, so this lookup can only fail by
      // returning null.
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_title_icon;
      ImageView vTitleIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vTitleIcon == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new PageHomeLowLevelTipDialogViewBinding((ConstraintLayout) rootView, btnOk, tvTitle,
          vBg, vTitleIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
