/*
 * Wraps the page_setting_login_after_logout_view layout: a ConstraintLayout root with four
 * children, which are two buttons of the app's dialog button classes and two text views. The two
 * inflate overloads inflate the layout and delegate to bind. bind resolves each child by id, stops
 * at the first absent one, and throws a NullPointerException naming it. On success, the private
 * constructor stores the root and the children in final fields that callers read directly.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnGrayTextView;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageSettingLoginAfterLogoutViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonDialogBtnGrayTextView btnNoNeed;

  @NonNull
  public final CommonDialogBtnTextView btnWxLogin;

  @NonNull
  public final AppUIRegularTextView tvContent;

  @NonNull
  public final AppUIRegularTextView tvTitle;

  private PageSettingLoginAfterLogoutViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonDialogBtnGrayTextView btnNoNeed, @NonNull CommonDialogBtnTextView btnWxLogin,
      @NonNull AppUIRegularTextView tvContent, @NonNull AppUIRegularTextView tvTitle) {
    this.rootView = rootView;
    this.btnNoNeed = btnNoNeed;
    this.btnWxLogin = btnWxLogin;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSettingLoginAfterLogoutViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root; its layout params come only from the XML and not from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSettingLoginAfterLogoutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root even though parent is
    // given, and only uses parent for layout params.
    View root = inflater.inflate(R.layout.page_setting_login_after_logout_view, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent makes this call throw, so callers pass a
      // container whenever they ask for attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSettingLoginAfterLogoutViewBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Order matters only for the error: with btnNoNeed and tvContent both missing, the exception
      // names btnNoNeed's id.
      id = 2131362014;
      CommonDialogBtnGrayTextView btnNoNeed = (CommonDialogBtnGrayTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnNoNeed == null) {
        break missingId;
      }

      id = 2131362069;
      // The same numeric id is cast to CommonDialogBtnYellowTextView in the agreement dialog
      // binding, but to CommonDialogBtnTextView here; each layout must match its own cast.
      CommonDialogBtnTextView btnWxLogin = (CommonDialogBtnTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnWxLogin == null) {
        break missingId;
      }

      id = 2131364894;
      AppUIRegularTextView tvContent = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = 2131365520;
      AppUIRegularTextView tvTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails with a ClassCastException on this cast, after
      // all child lookups have passed.
      return new PageSettingLoginAfterLogoutViewBinding((ConstraintLayout) rootView, btnNoNeed, btnWxLogin,
          tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
