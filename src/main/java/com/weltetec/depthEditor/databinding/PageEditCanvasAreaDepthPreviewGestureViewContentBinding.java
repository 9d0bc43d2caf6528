/*
 * Binds the views of a layout whose RelativeLayout root holds three ImageViews and a nested
 * RelativeLayout, and exposes them as public final fields. Callers either pass an existing root to
 * bind, or call an inflate overload, which inflates the layout and then hands its root to bind.
 * bind resolves every child before it builds the object, so a returned binding never holds a null
 * field.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class PageEditCanvasAreaDepthPreviewGestureViewContentBinding implements ViewBinding {
   private final RelativeLayout rootView;
   public final ImageView ivAdjustDepth;
   public final ImageView ivSubject;
   public final ImageView ivSubjectVip;
   public final RelativeLayout rlSubject;

   /**
    * Private, so instances come only from bind, which has already checked every argument for null.
    */
   private PageEditCanvasAreaDepthPreviewGestureViewContentBinding(RelativeLayout rootView, ImageView ivAdjustDepth, ImageView ivSubject, ImageView ivSubjectVip, RelativeLayout rlSubject) {
      this.rootView = rootView;
      this.ivAdjustDepth = ivAdjustDepth;
      this.ivSubject = ivSubject;
      this.ivSubjectVip = ivSubjectVip;
      this.rlSubject = rlSubject;
   }

   @Override
   public RelativeLayout getRoot() {
      return this.rootView;
   }

   /**
    * Looks up the four children in a fixed order, each only after the previous one was found, and
    * id always holds the id being looked up. For example, if ivAdjustDepth is found but ivSubject
    * is not, id is left at the second value and the exception names that resource.
    */
   public static PageEditCanvasAreaDepthPreviewGestureViewContentBinding bind(View rootView) {
      int id = 2131362896;
      ImageView ivAdjustDepth = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (ivAdjustDepth != null) {
         id = 2131363349;
         ImageView ivSubject = (ImageView)ViewBindings.findChildViewById(rootView, id);
         if (ivSubject != null) {
            id = 2131363350;
            ImageView ivSubjectVip = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (ivSubjectVip != null) {
               id = 2131364211;
               RelativeLayout rlSubject = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
               if (rlSubject != null) {
                  // The root is cast to RelativeLayout only here, so a root of another type throws
                  // ClassCastException even when all four children exist.
                  return new PageEditCanvasAreaDepthPreviewGestureViewContentBinding((RelativeLayout)rootView, ivAdjustDepth, ivSubject, ivSubjectVip, rlSubject);
               }
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static PageEditCanvasAreaDepthPreviewGestureViewContentBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static PageEditCanvasAreaDepthPreviewGestureViewContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passes false so inflate returns the layout root rather than parent, while parent still
      // shapes the root's layout params; attaching is done by hand below, and true with a null
      // parent throws NullPointerException at addView.
      View root = inflater.inflate(2131558898, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
