/*
 * Binds a layout whose RelativeLayout root holds an ImageView and a OneClickPresetAnimationView,
 * both required. The inflate overloads inflate the layout and hand the root to bind. bind looks up
 * the two children in order and either builds the binding or throws naming the missing one.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weltetec.depthEditor.app.page.edit.views.OneClickPresetAnimationView;

public final class PageEditCanvasAreaOneClickPresetAnimationViewBinding implements ViewBinding {
   private final RelativeLayout rootView;
   public final ImageView ivBeforeView;
   /**
    * Typed as the custom view class, so bind's cast throws ClassCastException if the view with
    * this id is of any other class.
    */
   public final OneClickPresetAnimationView vOneClickPresetAnimationView;

   private PageEditCanvasAreaOneClickPresetAnimationViewBinding(RelativeLayout rootView, ImageView ivBeforeView, OneClickPresetAnimationView vOneClickPresetAnimationView) {
      this.rootView = rootView;
      this.ivBeforeView = ivBeforeView;
      this.vOneClickPresetAnimationView = vOneClickPresetAnimationView;
   }

   @Override
   public RelativeLayout getRoot() {
      return this.rootView;
   }

   /**
    * If ivBeforeView is missing, the second lookup is skipped and the exception names
    * ivBeforeView's id; only when both are found does the root get cast to RelativeLayout.
    */
   public static PageEditCanvasAreaOneClickPresetAnimationViewBinding bind(View rootView) {
      int id = 2131362825;
      ImageView ivBeforeView = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (ivBeforeView != null) {
         id = 2131365657;
         OneClickPresetAnimationView vOneClickPresetAnimationView = (OneClickPresetAnimationView)ViewBindings.findChildViewById(rootView, id);
         if (vOneClickPresetAnimationView != null) {
            return new PageEditCanvasAreaOneClickPresetAnimationViewBinding((RelativeLayout)rootView, ivBeforeView, vOneClickPresetAnimationView);
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * Same as the three-argument overload with a null parent and no attaching, so the root gets no
    * parent layout params.
    */
   public static PageEditCanvasAreaOneClickPresetAnimationViewBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static PageEditCanvasAreaOneClickPresetAnimationViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passes false so the root, not parent, is returned and bound; attaching, if asked for, is
      // done by hand below.
      View root = inflater.inflate(2131558901, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
