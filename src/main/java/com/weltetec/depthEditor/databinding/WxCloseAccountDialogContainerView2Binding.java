/*
 * Binds a dialog layout whose root is a ConstraintLayout to typed fields for a gray cancel button,
 * a close-account button and a title text view. The inflate methods inflate the layout resource
 * without attaching it, add it to the parent only on request, then pass the view to bind. bind
 * looks up the three children by id in a fixed order and builds the binding only when all of them
 * are found; otherwise it throws a NullPointerException naming the resource of the first missing
 * child.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnGrayTextView;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class WxCloseAccountDialogContainerView2Binding implements ViewBinding {
   private final ConstraintLayout rootView;
   public final CommonDialogBtnGrayTextView btnCancel;
   public final CommonDialogBtnTextView btnCloseAccount;
   public final AppUIRegularTextView tvTitle;

   private WxCloseAccountDialogContainerView2Binding(ConstraintLayout rootView, CommonDialogBtnGrayTextView btnCancel, CommonDialogBtnTextView btnCloseAccount, AppUIRegularTextView tvTitle) {
      this.rootView = rootView;
      this.btnCancel = btnCancel;
      this.btnCloseAccount = btnCloseAccount;
      this.tvTitle = tvTitle;
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   public static WxCloseAccountDialogContainerView2Binding bind(View rootView) {
      // id always holds the id of the lookup in progress, so after the nested checks fail it names
      // the first child that came back null.
      int id = 2131361977;
      CommonDialogBtnGrayTextView btnCancel = (CommonDialogBtnGrayTextView) ViewBindings.findChildViewById(rootView, 2131361977);
      if (btnCancel != null) {
         id = 2131361984;
         CommonDialogBtnTextView btnCloseAccount = (CommonDialogBtnTextView) ViewBindings.findChildViewById(rootView, 2131361984);
         if (btnCloseAccount != null) {
            id = 2131365520;
            AppUIRegularTextView tvTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, 2131365520);
            if (tvTitle != null) {
               // The root is cast without a check, so a root of any other type fails here with a
               // ClassCastException.
               return new WxCloseAccountDialogContainerView2Binding((ConstraintLayout) rootView, btnCancel, btnCloseAccount, tvTitle);
            }
         }
      }

      // Reached only when a lookup returned null and no binding was built.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static WxCloseAccountDialogContainerView2Binding inflate(LayoutInflater inflater) {
      // Passing a null parent with false leaves the view unattached; the caller must add it to a
      // hierarchy itself.
      return inflate(inflater, null, false);
   }

   public static WxCloseAccountDialogContainerView2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with false makes inflate return the layout root rather than the parent, which is
      // what bind needs.
      View view = inflater.inflate(2131559384, parent, false);
      // When attachToParent is true, parent must not be null, or addView fails with a
      // NullPointerException.
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }
}
