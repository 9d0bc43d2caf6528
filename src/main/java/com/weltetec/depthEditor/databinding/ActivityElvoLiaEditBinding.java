/*
 * Gives typed access to the four FrameLayout children of a layout whose root is a
 * ConstraintLayout, either inflating that layout here or taking a view tree that is already built.
 * Both inflate overloads end in bind. bind looks up each child by id and constructs the binding
 * only when all four are present, so every public field of a returned binding is non-null.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ActivityElvoLiaEditBinding implements ViewBinding {
   /**
    * Returned by getRoot; it is the same view that was passed to bind, cast to ConstraintLayout.
    */
   private final ConstraintLayout rootView;
   public final FrameLayout flBottomPanel;
   public final FrameLayout flCanvas;
   public final FrameLayout flOverlay;
   public final FrameLayout flTopPanel;

   private ActivityElvoLiaEditBinding(ConstraintLayout rootView, FrameLayout flBottomPanel, FrameLayout flCanvas, FrameLayout flOverlay, FrameLayout flTopPanel) {
      this.rootView = rootView;
      this.flBottomPanel = flBottomPanel;
      this.flCanvas = flCanvas;
      this.flOverlay = flOverlay;
      this.flTopPanel = flTopPanel;
   }

   public static ActivityElvoLiaEditBinding bind(View view) {
      // Holds the id of the child being looked up and is reassigned before each lookup, so when
      // the chain stops early it names the first absent view; for example, with flCanvas missing
      // it still holds 2131362699 at the throw.
      int missingId = 2131362696;
      FrameLayout flBottomPanel = (FrameLayout) ViewBindings.findChildViewById(view, 2131362696);
      if (flBottomPanel != null) {
         missingId = 2131362699;
         FrameLayout flCanvas = (FrameLayout) ViewBindings.findChildViewById(view, 2131362699);
         if (flCanvas != null) {
            missingId = 2131362712;
            FrameLayout flOverlay = (FrameLayout) ViewBindings.findChildViewById(view, 2131362712);
            if (flOverlay != null) {
               missingId = 2131362718;
               FrameLayout flTopPanel = (FrameLayout) ViewBindings.findChildViewById(view, 2131362718);
               if (flTopPanel != null) {
                  return new ActivityElvoLiaEditBinding((ConstraintLayout)view, flBottomPanel, flCanvas, flOverlay, flTopPanel);
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ActivityElvoLiaEditBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ActivityElvoLiaEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // parent is passed only for its layout parameters, and attaching is done separately below;
      // if attachToParent is true and parent is null, the call to addView fails.
      View view = inflater.inflate(2131558475, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
