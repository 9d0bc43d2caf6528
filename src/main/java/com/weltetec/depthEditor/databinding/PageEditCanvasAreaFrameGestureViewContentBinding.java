/*
 * Binds a layout whose ConstraintLayout root holds a plain View and a GestureControlView, both
 * required. The inflate overloads inflate the layout and pass its root to bind. bind checks the
 * two children in order and throws naming the first missing one, so a returned binding's fields
 * are never null.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.frameEditGesture.touch.GestureControlView;

public final class PageEditCanvasAreaFrameGestureViewContentBinding implements ViewBinding {
   private final ConstraintLayout rootView;
   /**
    * Held as a plain View, so bind stores whatever view has this id without a cast.
    */
   public final View editAreaBoard;
   public final GestureControlView gestureControlView;

   private PageEditCanvasAreaFrameGestureViewContentBinding(ConstraintLayout rootView, View editAreaBoard, GestureControlView gestureControlView) {
      this.rootView = rootView;
      this.editAreaBoard = editAreaBoard;
      this.gestureControlView = gestureControlView;
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   /**
    * editAreaBoard is looked up first; if it is missing, gestureControlView is never searched and
    * the exception names editAreaBoard's id.
    */
   public static PageEditCanvasAreaFrameGestureViewContentBinding bind(View rootView) {
      int id = 2131362553;
      View editAreaBoard = ViewBindings.findChildViewById(rootView, id);
      if (editAreaBoard != null) {
         id = 2131362729;
         // The cast throws ClassCastException if the view with this id is not a GestureControlView
         // or a subclass of it.
         GestureControlView gestureControlView = (GestureControlView)ViewBindings.findChildViewById(rootView, id);
         if (gestureControlView != null) {
            return new PageEditCanvasAreaFrameGestureViewContentBinding((ConstraintLayout)rootView, editAreaBoard, gestureControlView);
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * Passes a null parent and false, so the root is neither attached nor given layout params from
    * a parent.
    */
   public static PageEditCanvasAreaFrameGestureViewContentBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static PageEditCanvasAreaFrameGestureViewContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(2131558899, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
