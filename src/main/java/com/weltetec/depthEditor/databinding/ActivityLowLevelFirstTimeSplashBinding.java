/*
 * Binds a layout whose root is a ConstraintLayout with fourteen required children: an
 * AppUIMediumTextView, eight ImageViews, a RoundView, a SurfaceView, two more text views and a
 * plain View. bind resolves them by id in field order and constructs the binding only when all of
 * them exist, so every public field is non-null afterward. The inflate overloads create the tree
 * without attaching it, optionally add it to a parent and then bind it.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.app.page.firstTimeSplash.RoundView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;

public final class ActivityLowLevelFirstTimeSplashBinding implements ViewBinding {
   private final ConstraintLayout rootView;
   /**
    * Typed as a text view, not a Button; bind casts the view under this id to AppUIMediumTextView.
    */
   public final AppUIMediumTextView btnGo;
   public final ImageView iconAperture;
   public final ImageView iconCamera;
   public final ImageView iconDepth;
   public final ImageView iconLens;
   public final ImageView ivEffectDisplayAperture;
   public final ImageView ivEffectDisplayDepth;
   public final ImageView ivEffectDisplayGo;
   public final ImageView ivEffectDisplayLens;
   public final RoundView roundView;
   /**
    * The system creates a SurfaceView's drawing surface after the view is attached, so holding
    * this reference does not mean the surface is ready.
    */
   public final SurfaceView svEffectDisplay;
   public final AppUILightTextView tvContent;
   public final AppUIMediumTextView tvTitle;
   /**
    * Typed as plain View, so bind does no cast for it and accepts a view of any class under this
    * id.
    */
   public final View vCursor;

   /**
    * Takes the root and fourteen children in the same order as the fields; bind passes them by
    * position, so reordering the parameters here requires reordering the call in bind too.
    */
   private ActivityLowLevelFirstTimeSplashBinding(ConstraintLayout rootView, AppUIMediumTextView btnGo, ImageView iconAperture, ImageView iconCamera, ImageView iconDepth, ImageView iconLens, ImageView ivEffectDisplayAperture, ImageView ivEffectDisplayDepth, ImageView ivEffectDisplayGo, ImageView ivEffectDisplayLens, RoundView roundView, SurfaceView svEffectDisplay, AppUILightTextView tvContent, AppUIMediumTextView tvTitle, View vCursor) {
      this.rootView = rootView;
      this.btnGo = btnGo;
      this.iconAperture = iconAperture;
      this.iconCamera = iconCamera;
      this.iconDepth = iconDepth;
      this.iconLens = iconLens;
      this.ivEffectDisplayAperture = ivEffectDisplayAperture;
      this.ivEffectDisplayDepth = ivEffectDisplayDepth;
      this.ivEffectDisplayGo = ivEffectDisplayGo;
      this.ivEffectDisplayLens = ivEffectDisplayLens;
      this.roundView = roundView;
      this.svEffectDisplay = svEffectDisplay;
      this.tvContent = tvContent;
      this.tvTitle = tvTitle;
      this.vCursor = vCursor;
   }

   public static ActivityLowLevelFirstTimeSplashBinding bind(View view) {
      // Records the id of the current lookup before it runs; the chain is fourteen levels deep,
      // and a null at any level leaves missingId at that level's id.
      int missingId = 2131362005;
      AppUIMediumTextView btnGo = (AppUIMediumTextView) ViewBindings.findChildViewById(view, 2131362005);
      if (btnGo != null) {
         missingId = 2131362784;
         ImageView iconAperture = (ImageView) ViewBindings.findChildViewById(view, 2131362784);
         if (iconAperture != null) {
            missingId = 2131362786;
            ImageView iconCamera = (ImageView) ViewBindings.findChildViewById(view, 2131362786);
            if (iconCamera != null) {
               missingId = 2131362787;
               ImageView iconDepth = (ImageView) ViewBindings.findChildViewById(view, 2131362787);
               if (iconDepth != null) {
                  missingId = 2131362789;
                  ImageView iconLens = (ImageView) ViewBindings.findChildViewById(view, 2131362789);
                  if (iconLens != null) {
                     missingId = 2131363041;
                     // The four ivEffectDisplay views and the four icon views are separate
                     // required lookups even where their ids are adjacent; if any one is missing
                     // from the layout, bind throws.
                     ImageView ivEffectDisplayAperture = (ImageView) ViewBindings.findChildViewById(view, 2131363041);
                     if (ivEffectDisplayAperture != null) {
                        missingId = 2131363042;
                        ImageView ivEffectDisplayDepth = (ImageView) ViewBindings.findChildViewById(view, 2131363042);
                        if (ivEffectDisplayDepth != null) {
                           missingId = 2131363043;
                           ImageView ivEffectDisplayGo = (ImageView) ViewBindings.findChildViewById(view, 2131363043);
                           if (ivEffectDisplayGo != null) {
                              missingId = 2131363044;
                              ImageView ivEffectDisplayLens = (ImageView) ViewBindings.findChildViewById(view, 2131363044);
                              if (ivEffectDisplayLens != null) {
                                 missingId = 2131364252;
                                 // Cast to RoundView; if the view under this id is of another
                                 // class, this line throws a ClassCastException instead of
                                 // reaching the NullPointerException below.
                                 RoundView roundView = (RoundView) ViewBindings.findChildViewById(view, 2131364252);
                                 if (roundView != null) {
                                    missingId = 2131364566;
                                    SurfaceView svEffectDisplay = (SurfaceView) ViewBindings.findChildViewById(view, 2131364566);
                                    if (svEffectDisplay != null) {
                                       missingId = 2131364894;
                                       AppUILightTextView tvContent = (AppUILightTextView) ViewBindings.findChildViewById(view, 2131364894);
                                       if (tvContent != null) {
                                          // The same id is bound in
                                          // ActivityElvoLiaIntroduceBinding as a different
                                          // text view class; each cast holds only for its own
                                          // layout.
                                          missingId = 2131365520;
                                          AppUIMediumTextView tvTitle = (AppUIMediumTextView) ViewBindings.findChildViewById(view, 2131365520);
                                          if (tvTitle != null) {
                                             missingId = 2131365694;
                                             // This is the last lookup. If only this view is
                                             // missing, thirteen lookups have succeeded and
                                             // missingId is 2131365694 when the throw is reached.
                                             View vCursor = ViewBindings.findChildViewById(view, 2131365694);
                                             if (vCursor != null) {
                                                return new ActivityLowLevelFirstTimeSplashBinding((ConstraintLayout)view, btnGo, iconAperture, iconCamera, iconDepth, iconLens, ivEffectDisplayAperture, ivEffectDisplayDepth, ivEffectDisplayGo, ivEffectDisplayLens, roundView, svEffectDisplay, tvContent, tvTitle, vCursor);
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached from any of the fourteen failed checks; the stored id is turned into its resource
      // name so the exception names the missing view and not just a number.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ActivityLowLevelFirstTimeSplashBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ActivityLowLevelFirstTimeSplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false here; with true, the inflater would return the parent, and
      // bind would search and cast the wrong view.
      View view = inflater.inflate(2131558474, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   /**
    * Returns the root saved by the constructor, which is the same view that was given to bind.
    */
   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
