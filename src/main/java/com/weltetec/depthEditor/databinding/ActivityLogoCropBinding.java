/*
 * Binds a layout whose root is a PageRootViewGroup containing two required children, a
 * BottomMenuView and a CanvasAreaView. inflate builds the tree without attaching it, optionally
 * adds it to a parent, and then calls bind. bind looks up the two children and throws a
 * NullPointerException that names whichever id was absent.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.setting.PageRootViewGroup;
import com.weltetec.depthEditor.app.page.cropLogo.bottomMenu.BottomMenuView;
import com.weltetec.depthEditor.app.page.cropLogo.canvas.CanvasAreaView;

public final class ActivityLogoCropBinding implements ViewBinding {
   /**
    * The root is a PageRootViewGroup, so the cast in bind requires the layout's root element to be
    * that class.
    */
   private final PageRootViewGroup rootView;
   public final BottomMenuView bottomMenuView;
   public final CanvasAreaView canvasAreaView;

   private ActivityLogoCropBinding(PageRootViewGroup rootView, BottomMenuView bottomMenuView, CanvasAreaView canvasAreaView) {
      this.rootView = rootView;
      this.bottomMenuView = bottomMenuView;
      this.canvasAreaView = canvasAreaView;
   }

   public static ActivityLogoCropBinding bind(View view) {
      // There are only two lookups: if the BottomMenuView is absent, the message names the
      // resource for 2131361915; otherwise a missing CanvasAreaView leaves 2131362085.
      int missingId = 2131361915;
      BottomMenuView bottomMenuView = (BottomMenuView) ViewBindings.findChildViewById(view, 2131361915);
      if (bottomMenuView != null) {
         missingId = 2131362085;
         CanvasAreaView canvasAreaView = (CanvasAreaView) ViewBindings.findChildViewById(view, 2131362085);
         if (canvasAreaView != null) {
            return new ActivityLogoCropBinding((PageRootViewGroup)view, bottomMenuView, canvasAreaView);
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ActivityLogoCropBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ActivityLogoCropBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(2131558473, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public PageRootViewGroup getRoot() {
      return this.rootView;
   }
}
