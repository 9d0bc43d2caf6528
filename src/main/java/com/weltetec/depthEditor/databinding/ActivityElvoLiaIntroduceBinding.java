/*
 * Binds a layout whose root is a ConstraintLayout holding twelve required children: five
 * ConstraintLayout containers, two ImageViews, a RadiusView, a media3 PlayerView and three text
 * views of two font classes. inflate builds the view tree without attaching it, optionally adds it
 * to a parent, then passes it to bind. bind resolves every child by id before it constructs the
 * binding, whose fields cannot be changed afterward. A missing child stops bind with a
 * NullPointerException that names its resource, and a child of the wrong class stops it with a
 * ClassCastException at its cast, so bind never returns a partly filled binding.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.weltetec.depthEditor.utils.view.RadiusView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class ActivityElvoLiaIntroduceBinding implements ViewBinding {
   /**
    * Kept private and exposed through getRoot with its ConstraintLayout type.
    */
   private final ConstraintLayout rootView;
   public final ConstraintLayout clFreeTry;
   public final ConstraintLayout clIntroduce;
   public final ConstraintLayout clRecentTask;
   public final ConstraintLayout clTopBar;
   public final ConstraintLayout clVipInterceptor;
   public final ImageView ivNavBack;
   /**
    * Typed as RadiusView; bind casts the view found under this id to that class, so the layout
    * element must be one.
    */
   public final RadiusView ivRecentTaskDot;
   public final ImageView ivTask;
   /**
    * The binding only holds this PlayerView reference and attaches no player to it.
    */
   public final PlayerView pvPlayer;
   public final AppUIRegularTextView tvFreeCount;
   public final AppUISemiBoldTextView tvTitle;
   public final AppUIRegularTextView tvTry;

   private ActivityElvoLiaIntroduceBinding(ConstraintLayout rootView, ConstraintLayout clFreeTry, ConstraintLayout clIntroduce, ConstraintLayout clRecentTask, ConstraintLayout clTopBar, ConstraintLayout clVipInterceptor, ImageView ivNavBack, RadiusView ivRecentTaskDot, ImageView ivTask, PlayerView pvPlayer, AppUIRegularTextView tvFreeCount, AppUISemiBoldTextView tvTitle, AppUIRegularTextView tvTry) {
      this.rootView = rootView;
      this.clFreeTry = clFreeTry;
      this.clIntroduce = clIntroduce;
      this.clRecentTask = clRecentTask;
      this.clTopBar = clTopBar;
      this.clVipInterceptor = clVipInterceptor;
      this.ivNavBack = ivNavBack;
      this.ivRecentTaskDot = ivRecentTaskDot;
      this.ivTask = ivTask;
      this.pvPlayer = pvPlayer;
      this.tvFreeCount = tvFreeCount;
      this.tvTitle = tvTitle;
      this.tvTry = tvTry;
   }

   public static ActivityElvoLiaIntroduceBinding bind(View view) {
      // Tracks the id of the lookup in progress so that the failure path below can report it; the
      // twelve lookups run in field order, and each runs only if every earlier one succeeded.
      int missingId = 2131362252;
      ConstraintLayout clFreeTry = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362252);
      if (clFreeTry != null) {
         missingId = 2131362262;
         ConstraintLayout clIntroduce = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362262);
         if (clIntroduce != null) {
            missingId = 2131362354;
            ConstraintLayout clRecentTask = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362354);
            if (clRecentTask != null) {
               missingId = 2131362405;
               ConstraintLayout clTopBar = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362405);
               if (clTopBar != null) {
                  missingId = 2131362425;
                  ConstraintLayout clVipInterceptor = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362425);
                  if (clVipInterceptor != null) {
                     missingId = 2131363199;
                     ImageView ivNavBack = (ImageView) ViewBindings.findChildViewById(view, 2131363199);
                     if (ivNavBack != null) {
                        missingId = 2131363269;
                        RadiusView ivRecentTaskDot = (RadiusView) ViewBindings.findChildViewById(view, 2131363269);
                        if (ivRecentTaskDot != null) {
                           missingId = 2131363364;
                           ImageView ivTask = (ImageView) ViewBindings.findChildViewById(view, 2131363364);
                           if (ivTask != null) {
                              missingId = 2131363905;
                              // Reached only after eight earlier children were found; if this
                              // lookup returns null, missingId is 2131363905 and the thrown
                              // message names that resource.
                              PlayerView pvPlayer = (PlayerView) ViewBindings.findChildViewById(view, 2131363905);
                              if (pvPlayer != null) {
                                 missingId = 2131365069;
                                 AppUIRegularTextView tvFreeCount = (AppUIRegularTextView) ViewBindings.findChildViewById(view, 2131365069);
                                 if (tvFreeCount != null) {
                                    missingId = 2131365520;
                                    AppUISemiBoldTextView tvTitle = (AppUISemiBoldTextView) ViewBindings.findChildViewById(view, 2131365520);
                                    if (tvTitle != null) {
                                       missingId = 2131365540;
                                       AppUIRegularTextView tvTry = (AppUIRegularTextView) ViewBindings.findChildViewById(view, 2131365540);
                                       if (tvTry != null) {
                                          // The root cast assumes bind was given the layout's own
                                          // root view; if it was given a view of another class,
                                          // this cast fails even when all twelve children were
                                          // found.
                                          return new ActivityElvoLiaIntroduceBinding((ConstraintLayout)view, clFreeTry, clIntroduce, clRecentTask, clTopBar, clVipInterceptor, ivNavBack, ivRecentTaskDot, ivTask, pvPlayer, tvFreeCount, tvTitle, tvTry);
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

      // Any failed lookup falls through to here; getResourceName turns the stored numeric id into
      // its resource name for the message.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ActivityElvoLiaIntroduceBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ActivityElvoLiaIntroduceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflates with attachToRoot false whatever attachToParent says, so the returned view is the
      // inflated root itself and not the parent, which bind needs for its root cast.
      View view = inflater.inflate(2131558476, parent, false);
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
