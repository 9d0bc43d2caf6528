/*
 * Binds the seven ConstraintLayout children of one inflated layout to public final fields, so
 * callers reach them without repeated lookups. Callers either pass an existing root view to bind,
 * or call an inflate overload, which inflates the layout resource and passes the result to bind.
 * bind looks up each child by id in a fixed order and builds an instance only when every lookup
 * succeeds; otherwise it throws, naming the first missing id. An instance holds no other state,
 * and getRoot returns the root view that bind received.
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

public final class PageHomeSideSwapBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final ConstraintLayout clBlur;

   @NonNull
   public final ConstraintLayout clBlurGuide;

   @NonNull
   public final ConstraintLayout clBlurGuideSide;

   @NonNull
   public final ConstraintLayout clCamera;

   @NonNull
   public final ConstraintLayout clCameraGuide;

   @NonNull
   public final ConstraintLayout clCameraGuideSide;

   @NonNull
   public final ConstraintLayout clGuide;

   /**
    * The constructor is private, so bind is the only way to create an instance, and every field is
    * therefore non-null.
    */
   private PageHomeSideSwapBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBlur, @NonNull ConstraintLayout clBlurGuide, @NonNull ConstraintLayout clBlurGuideSide, @NonNull ConstraintLayout clCamera, @NonNull ConstraintLayout clCameraGuide, @NonNull ConstraintLayout clCameraGuideSide, @NonNull ConstraintLayout clGuide) {
      this.rootView = rootView;
      this.clBlur = clBlur;
      this.clBlurGuide = clBlurGuide;
      this.clBlurGuideSide = clBlurGuideSide;
      this.clCamera = clCamera;
      this.clCameraGuide = clCameraGuide;
      this.clCameraGuideSide = clCameraGuideSide;
      this.clGuide = clGuide;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static PageHomeSideSwapBinding bind(@NonNull View rootView) {
      // id of the view currently being looked up, reported if it is missing
      int id = 2131362156;
      // Each lookup searches beneath rootView, not rootView itself. A null result drops through
      // every nested if to the throw at the end, with id still holding the id just tried. The cast
      // throws ClassCastException if the view at that id is not a ConstraintLayout.
      ConstraintLayout clBlur = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
      if (clBlur != null) {
         id = 2131362158;
         ConstraintLayout clBlurGuide = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
         if (clBlurGuide != null) {
            id = 2131362159;
            ConstraintLayout clBlurGuideSide = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
            if (clBlurGuideSide != null) {
               id = 2131362175;
               ConstraintLayout clCamera = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
               if (clCamera != null) {
                  id = 2131362178;
                  ConstraintLayout clCameraGuide = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
                  if (clCameraGuide != null) {
                     id = 2131362179;
                     ConstraintLayout clCameraGuideSide = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
                     if (clCameraGuideSide != null) {
                        id = 2131362253;
                        ConstraintLayout clGuide = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
                        if (clGuide != null) {
                           // This is reached only after all seven lookups succeed. The cast of
                           // rootView throws ClassCastException if the inflated root is not a
                           // ConstraintLayout.
                           return new PageHomeSideSwapBinding((ConstraintLayout)rootView, clBlur, clBlurGuide, clBlurGuideSide, clCamera, clCameraGuide, clCameraGuideSide, clGuide);
                        }
                     }
                  }
               }
            }
         }
      }

      // If only clCamera is missing, for example, id is 2131362175 at this point and the message
      // names that resource. getResourceName throws Resources.NotFoundException if the id has no
      // name.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static PageHomeSideSwapBinding inflate(@NonNull LayoutInflater inflater) {
      // This is the same as passing a null parent and false, so the returned root has no parent
      // and gets no layout params from one.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static PageHomeSideSwapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false so that inflate returns the inflated root itself, which bind
      // needs; with true it would return the parent. A non-null parent still supplies layout
      // params. When attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      View view = inflater.inflate(2131559132, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }
}
