/*
 * Binds the layout R.layout.page_region_fix_canvas_view to its three required child views, clMenu,
 * magnifierFrameRect and paintingIndicator. inflate builds the tree and passes it to bind, which
 * looks each child up in order and constructs the binding only when all three are found. A missing
 * child ends in a NullPointerException naming its ID.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;

import androidx.viewbinding.ViewBindings;

public final class PageLanvaVoCanvasViewBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   /**
    * Bound from R.id.cl_menu; the field is camel-cased while the layout ID keeps its underscore,
    * so search the layout for cl_menu when changing this view.
    */
   @NonNull
   public final ConstraintLayout clMenu;
   @NonNull
   public final FrameLayout magnifierFrameRect;
   /**
    * Held as a plain View, so bind accepts any widget class under this ID without a cast.
    */
   @NonNull
   public final View paintingIndicator;

   private PageLanvaVoCanvasViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMenu, @NonNull FrameLayout magnifierFrameRect,
      @NonNull View paintingIndicator) {
      this.rootView = rootView;
      this.clMenu = clMenu;
      this.magnifierFrameRect = magnifierFrameRect;
      this.paintingIndicator = paintingIndicator;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static PageLanvaVoCanvasViewBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static PageLanvaVoCanvasViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      // parent is passed only so the root gets LayoutParams suited to it; attaching is done
      // separately, and parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.page_region_fix_canvas_view, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static PageLanvaVoCanvasViewBinding bind(@NonNull View rootView) {
      // Each required child is looked up in turn; the first missing one is reported by its resource name.
      int id;
      missingId: {
         id = R.id.cl_menu;
         ConstraintLayout clMenu = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
         if (clMenu == null) {
            break missingId;
         }

         id = R.id.magnifierFrameRect;
         FrameLayout magnifierFrameRect = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
         if (magnifierFrameRect == null) {
            break missingId;
         }

         id = R.id.paintingIndicator;
         View paintingIndicator = ViewBindings.findChildViewById(rootView, id);
         if (paintingIndicator == null) {
            break missingId;
         }

         return new PageLanvaVoCanvasViewBinding((ConstraintLayout) rootView, clMenu, magnifierFrameRect,
             paintingIndicator);
      }
      // id holds the ID of the first lookup that returned null, e.g. R.id.magnifierFrameRect if
      // cl_menu was found but that frame was not.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
