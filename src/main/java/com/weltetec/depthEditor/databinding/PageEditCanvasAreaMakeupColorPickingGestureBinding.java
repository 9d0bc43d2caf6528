/*
 * Binds a color-picking gesture layout whose ConstraintLayout root holds nine required views: four
 * ConstraintLayout frames and five plain Views. Four of the plain Views are named as left-frame
 * borders and one as a preview focus point. Either bind is given an existing root, or an inflate
 * overload inflates the layout and hands its root to bind. bind walks the nine ids in a fixed
 * order and returns a binding only when all were found. Otherwise it throws naming the first
 * missing one, so no public field of a returned binding is null.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class PageEditCanvasAreaMakeupColorPickingGestureBinding implements ViewBinding {
   private final ConstraintLayout rootView;
   /**
    * The four frame fields are typed ConstraintLayout, so bind casts their views and throws
    * ClassCastException if a view with one of those ids has a different class.
    */
   public final ConstraintLayout leftBorder;
   public final ConstraintLayout previewFrame;
   public final ConstraintLayout previewInnerFrame;
   public final ConstraintLayout selectFrame;
   /**
    * The five View-typed fields are stored without a cast, so any view class with the matching id
    * is accepted.
    */
   public final View vLeftFrameBottomBorder;
   public final View vLeftFrameEndBorder;
   public final View vLeftFrameStartBorder;
   public final View vLeftFrameTopBorder;
   public final View vPreviewFocusPoint;

   /**
    * Private; instances come only from bind, after every argument has been checked for null.
    */
   private PageEditCanvasAreaMakeupColorPickingGestureBinding(ConstraintLayout rootView, ConstraintLayout leftBorder, ConstraintLayout previewFrame, ConstraintLayout previewInnerFrame, ConstraintLayout selectFrame, View vLeftFrameBottomBorder, View vLeftFrameEndBorder, View vLeftFrameStartBorder, View vLeftFrameTopBorder, View vPreviewFocusPoint) {
      this.rootView = rootView;
      this.leftBorder = leftBorder;
      this.previewFrame = previewFrame;
      this.previewInnerFrame = previewInnerFrame;
      this.selectFrame = selectFrame;
      this.vLeftFrameBottomBorder = vLeftFrameBottomBorder;
      this.vLeftFrameEndBorder = vLeftFrameEndBorder;
      this.vLeftFrameStartBorder = vLeftFrameStartBorder;
      this.vLeftFrameTopBorder = vLeftFrameTopBorder;
      this.vPreviewFocusPoint = vPreviewFocusPoint;
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   /**
    * Each nesting level runs only when the previous lookup succeeded, and id is reassigned just
    * before each lookup, so when the walk stops id is the one that failed. For example, if the
    * four frames are found but vLeftFrameBottomBorder is not, the walk stops at the fifth id and
    * the last four are never searched.
    */
   public static PageEditCanvasAreaMakeupColorPickingGestureBinding bind(View rootView) {
      int id = 2131363484;
      ConstraintLayout leftBorder = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
      if (leftBorder != null) {
         id = 2131363894;
         ConstraintLayout previewFrame = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
         if (previewFrame != null) {
            id = 2131363895;
            ConstraintLayout previewInnerFrame = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
            if (previewInnerFrame != null) {
               id = 2131364489;
               ConstraintLayout selectFrame = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
               if (selectFrame != null) {
                  id = 2131365728;
                  View vLeftFrameBottomBorder = ViewBindings.findChildViewById(rootView, id);
                  if (vLeftFrameBottomBorder != null) {
                     id = 2131365729;
                     View vLeftFrameEndBorder = ViewBindings.findChildViewById(rootView, id);
                     if (vLeftFrameEndBorder != null) {
                        id = 2131365730;
                        View vLeftFrameStartBorder = ViewBindings.findChildViewById(rootView, id);
                        if (vLeftFrameStartBorder != null) {
                           id = 2131365731;
                           View vLeftFrameTopBorder = ViewBindings.findChildViewById(rootView, id);
                           if (vLeftFrameTopBorder != null) {
                              id = 2131365769;
                              View vPreviewFocusPoint = ViewBindings.findChildViewById(rootView, id);
                              if (vPreviewFocusPoint != null) {
                                 // The root is cast to ConstraintLayout only after the child
                                 // checks, so a root of another type passes every lookup and only
                                 // then throws ClassCastException.
                                 return new PageEditCanvasAreaMakeupColorPickingGestureBinding((ConstraintLayout)rootView, leftBorder, previewFrame, previewInnerFrame, selectFrame, vLeftFrameBottomBorder, vLeftFrameEndBorder, vLeftFrameStartBorder, vLeftFrameTopBorder, vPreviewFocusPoint);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only through a failed lookup, since every success path returns above; the resource
      // name puts a readable name in the message instead of a bare integer.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static PageEditCanvasAreaMakeupColorPickingGestureBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static PageEditCanvasAreaMakeupColorPickingGestureBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passes false so inflate returns the root rather than parent, while parent still gives the
      // root matching layout params; true with a null parent makes parent.addView throw
      // NullPointerException.
      View root = inflater.inflate(2131558900, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
