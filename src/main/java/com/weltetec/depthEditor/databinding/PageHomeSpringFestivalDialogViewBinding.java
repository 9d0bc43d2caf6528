/*
 * Binds 28 views of one inflated dialog layout to public final fields, after checking that each is
 * present and of the expected class. bind is the single entry point, and both inflate overloads
 * end in it. It looks up every view by id in the same order as the fields, one nested if per view,
 * and calls the private constructor only when all 28 are found. If any lookup fails, no instance
 * is built, and the exception names the id of the first missing view. The fields are assigned once
 * and never change, and getRoot returns the root view that bind received.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import org.libpag.PAGView;

public final class PageHomeSpringFestivalDialogViewBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final ConstraintLayout clDialogView;

   @NonNull
   public final ConstraintLayout clPayContinue;

   @NonNull
   public final ConstraintLayout clPurchaseDialogView;

   @NonNull
   public final ImageView ivCancel;

   @NonNull
   public final ImageView ivCancelDialog;

   @NonNull
   public final ImageView ivClContainerIcon;

   @NonNull
   public final ImageView ivOpenPacket;

   @NonNull
   public final LinearLayout llMyCoupon;

   @NonNull
   public final LinearLayout llPayBtn;

   @NonNull
   public final LinearLayout llUseCoupon;

   /**
    * Its class comes from org.libpag, so the layout must declare that exact class, or a subclass
    * of it, at this id for the cast in bind to succeed.
    */
   @NonNull
   public final PAGView pagView;

   @NonNull
   public final RelativeLayout rlContainerPacket;

   @NonNull
   public final RelativeLayout rlContainerPreset;

   @NonNull
   public final RelativeLayout rlTopBar;

   /**
    * bind only finds this view; nothing here sets an adapter or a layout manager on it.
    */
   @NonNull
   public final RecyclerView rvPreset;

   /**
    * The field types are enforced by casts in bind. A plain TextView at this id would make bind
    * throw ClassCastException rather than return.
    */
   @NonNull
   public final AppUIRegularTextView tvMore;

   @NonNull
   public final AppUIRegularTextView tvOtherPlan;

   @NonNull
   public final AppUISemiBoldTextView tvPayOriPrice;

   /**
    * It is bound to its own id, separate from tvPayOriPrice, and both must be present in the
    * layout or bind fails.
    */
   @NonNull
   public final AppUISemiBoldTextView tvPayOriPriceDialog;

   @NonNull
   public final AppUISemiBoldTextView tvPayRealPrice;

   @NonNull
   public final AppUISemiBoldTextView tvPresetTitle;

   @NonNull
   public final AppUISemiBoldTextView tvRealForeverPriceDialog;

   @NonNull
   public final AppUIRegularTextView tvTopTips1;

   @NonNull
   public final AppUIRegularTextView tvTopTips2;

   @NonNull
   public final AppUIRegularTextView tvUseCoupon;

   @NonNull
   public final AppUIRegularTextView tvValidTime;

   @NonNull
   public final AppUIRegularTextView tvValidTimeDialog;

   /**
    * It is typed as plain View, so bind does no cast for it and any view class at its id is
    * accepted.
    */
   @NonNull
   public final View vLine;

   /**
    * The arguments are positional and must follow field order. Several of them share a type, such
    * as the AppUIRegularTextView ones, so swapping two of them would still compile but would
    * silently bind the wrong views.
    */
   private PageHomeSpringFestivalDialogViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clDialogView, @NonNull ConstraintLayout clPayContinue, @NonNull ConstraintLayout clPurchaseDialogView, @NonNull ImageView ivCancel, @NonNull ImageView ivCancelDialog, @NonNull ImageView ivClContainerIcon, @NonNull ImageView ivOpenPacket, @NonNull LinearLayout llMyCoupon, @NonNull LinearLayout llPayBtn, @NonNull LinearLayout llUseCoupon, @NonNull PAGView pagView, @NonNull RelativeLayout rlContainerPacket, @NonNull RelativeLayout rlContainerPreset, @NonNull RelativeLayout rlTopBar, @NonNull RecyclerView rvPreset, @NonNull AppUIRegularTextView tvMore, @NonNull AppUIRegularTextView tvOtherPlan, @NonNull AppUISemiBoldTextView tvPayOriPrice, @NonNull AppUISemiBoldTextView tvPayOriPriceDialog, @NonNull AppUISemiBoldTextView tvPayRealPrice, @NonNull AppUISemiBoldTextView tvPresetTitle, @NonNull AppUISemiBoldTextView tvRealForeverPriceDialog, @NonNull AppUIRegularTextView tvTopTips1, @NonNull AppUIRegularTextView tvTopTips2, @NonNull AppUIRegularTextView tvUseCoupon, @NonNull AppUIRegularTextView tvValidTime, @NonNull AppUIRegularTextView tvValidTimeDialog, @NonNull View vLine) {
      this.rootView = rootView;
      this.clDialogView = clDialogView;
      this.clPayContinue = clPayContinue;
      this.clPurchaseDialogView = clPurchaseDialogView;
      this.ivCancel = ivCancel;
      this.ivCancelDialog = ivCancelDialog;
      this.ivClContainerIcon = ivClContainerIcon;
      this.ivOpenPacket = ivOpenPacket;
      this.llMyCoupon = llMyCoupon;
      this.llPayBtn = llPayBtn;
      this.llUseCoupon = llUseCoupon;
      this.pagView = pagView;
      this.rlContainerPacket = rlContainerPacket;
      this.rlContainerPreset = rlContainerPreset;
      this.rlTopBar = rlTopBar;
      this.rvPreset = rvPreset;
      this.tvMore = tvMore;
      this.tvOtherPlan = tvOtherPlan;
      this.tvPayOriPrice = tvPayOriPrice;
      this.tvPayOriPriceDialog = tvPayOriPriceDialog;
      this.tvPayRealPrice = tvPayRealPrice;
      this.tvPresetTitle = tvPresetTitle;
      this.tvRealForeverPriceDialog = tvRealForeverPriceDialog;
      this.tvTopTips1 = tvTopTips1;
      this.tvTopTips2 = tvTopTips2;
      this.tvUseCoupon = tvUseCoupon;
      this.tvValidTime = tvValidTime;
      this.tvValidTimeDialog = tvValidTimeDialog;
      this.vLine = vLine;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      // This returns the same object that was passed to bind; no new lookup happens here.
      return this.rootView;
   }

   @NonNull
   public static PageHomeSpringFestivalDialogViewBinding bind(@NonNull View rootView) {
      // id of the view currently being looked up, reported if it is missing
      int id = 2131362221;
      // This is the first of 28 lookups. Each assignment to id must come before its lookup, so
      // that on failure id holds the id of the view that was not found. Without that assignment,
      // the message would name the previous view.
      ConstraintLayout clDialogView = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
      if (clDialogView != null) {
         id = 2131362320;
         ConstraintLayout clPayContinue = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
         if (clPayContinue != null) {
            id = 2131362347;
            ConstraintLayout clPurchaseDialogView = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
            if (clPurchaseDialogView != null) {
               id = 2131362977;
               ImageView ivCancel = (ImageView)ViewBindings.findChildViewById(rootView, id);
               if (ivCancel != null) {
                  id = 2131362978;
                  ImageView ivCancelDialog = (ImageView)ViewBindings.findChildViewById(rootView, id);
                  if (ivCancelDialog != null) {
                     id = 2131362985;
                     ImageView ivClContainerIcon = (ImageView)ViewBindings.findChildViewById(rootView, id);
                     if (ivClContainerIcon != null) {
                        id = 2131363210;
                        ImageView ivOpenPacket = (ImageView)ViewBindings.findChildViewById(rootView, id);
                        if (ivOpenPacket != null) {
                           id = 2131363644;
                           // From here, a null result skips every later lookup. If llPayBtn is
                           // missing, for example, llMyCoupon is already found, nothing after
                           // llPayBtn is searched, and the error names 2131363663.
                           LinearLayout llMyCoupon = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                           if (llMyCoupon != null) {
                              id = 2131363663;
                              LinearLayout llPayBtn = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                              if (llPayBtn != null) {
                                 id = 2131363724;
                                 LinearLayout llUseCoupon = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                 if (llUseCoupon != null) {
                                    id = 2131363859;
                                    // The cast requires the org.libpag view class; a different
                                    // view at this id throws ClassCastException here instead of
                                    // reaching the failure message.
                                    PAGView pagView = (PAGView)ViewBindings.findChildViewById(rootView, id);
                                    if (pagView != null) {
                                       id = 2131364010;
                                       RelativeLayout rlContainerPacket = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                                       if (rlContainerPacket != null) {
                                          id = 2131364011;
                                          RelativeLayout rlContainerPreset = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                                          if (rlContainerPreset != null) {
                                             id = 2131364223;
                                             RelativeLayout rlTopBar = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                                             if (rlTopBar != null) {
                                                id = 2131364353;
                                                // A missing RecyclerView and a RecyclerView of the
                                                // wrong type fail differently. A missing one ends in
                                                // the NullPointerException below, and a wrong one
                                                // throws ClassCastException at this cast.
                                                RecyclerView rvPreset = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
                                                if (rvPreset != null) {
                                                   id = 2131365182;
                                                   AppUIRegularTextView tvMore = (AppUIRegularTextView)ViewBindings.findChildViewById(rootView, id);
                                                   if (tvMore != null) {
                                                      id = 2131365225;
                                                      AppUIRegularTextView tvOtherPlan = (AppUIRegularTextView)ViewBindings.findChildViewById(rootView, id);
                                                      if (tvOtherPlan != null) {
                                                         id = 2131365242;
                                                         // Two text view classes are used: the price and
                                                         // title views are cast to AppUISemiBoldTextView, and
                                                         // the others to AppUIRegularTextView. The layout
                                                         // must match each one.
                                                         AppUISemiBoldTextView tvPayOriPrice = (AppUISemiBoldTextView)ViewBindings.findChildViewById(rootView, id);
                                                         if (tvPayOriPrice != null) {
                                                            id = 2131365243;
                                                            AppUISemiBoldTextView tvPayOriPriceDialog = (AppUISemiBoldTextView)ViewBindings.findChildViewById(rootView, id);
                                                            if (tvPayOriPriceDialog != null) {
                                                               id = 2131365246;
                                                               AppUISemiBoldTextView tvPayRealPrice = (AppUISemiBoldTextView)ViewBindings.findChildViewById(rootView, id);
                                                               if (tvPayRealPrice != null) {
                                                                  id = 2131365289;
                                                                  AppUISemiBoldTextView tvPresetTitle = (AppUISemiBoldTextView)ViewBindings.findChildViewById(rootView, id);
                                                                  if (tvPresetTitle != null) {
                                                                     id = 2131365330;
                                                                     AppUISemiBoldTextView tvRealForeverPriceDialog = (AppUISemiBoldTextView)ViewBindings.findChildViewById(rootView, id);
                                                                     if (tvRealForeverPriceDialog != null) {
                                                                        id = 2131365536;
                                                                        AppUIRegularTextView tvTopTips1 = (AppUIRegularTextView)ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvTopTips1 != null) {
                                                                           id = 2131365537;
                                                                           AppUIRegularTextView tvTopTips2 = (AppUIRegularTextView)ViewBindings.findChildViewById(rootView, id);
                                                                           if (tvTopTips2 != null) {
                                                                              id = 2131365562;
                                                                              AppUIRegularTextView tvUseCoupon = (AppUIRegularTextView)ViewBindings.findChildViewById(rootView, id);
                                                                              if (tvUseCoupon != null) {
                                                                                 id = 2131365571;
                                                                                 AppUIRegularTextView tvValidTime = (AppUIRegularTextView)ViewBindings.findChildViewById(rootView, id);
                                                                                 if (tvValidTime != null) {
                                                                                    id = 2131365572;
                                                                                    AppUIRegularTextView tvValidTimeDialog = (AppUIRegularTextView)ViewBindings.findChildViewById(rootView, id);
                                                                                    if (tvValidTimeDialog != null) {
                                                                                       id = 2131365734;
                                                                                       // This is the last lookup. No cast is needed because
                                                                                       // vLine is declared as View.
                                                                                       View vLine = ViewBindings.findChildViewById(rootView, id);
                                                                                       if (vLine != null) {
                                                                                          // This line runs only when all 28 children were
                                                                                          // found. The cast of rootView is checked only now,
                                                                                          // so a root that is not a ConstraintLayout throws
                                                                                          // ClassCastException even though every child exists.
                                                                                          return new PageHomeSpringFestivalDialogViewBinding((ConstraintLayout)rootView, clDialogView, clPayContinue, clPurchaseDialogView, ivCancel, ivCancelDialog, ivClContainerIcon, ivOpenPacket, llMyCoupon, llPayBtn, llUseCoupon, pagView, rlContainerPacket, rlContainerPreset, rlTopBar, rvPreset, tvMore, tvOtherPlan, tvPayOriPrice, tvPayOriPriceDialog, tvPayRealPrice, tvPresetTitle, tvRealForeverPriceDialog, tvTopTips1, tvTopTips2, tvUseCoupon, tvValidTime, tvValidTimeDialog, vLine);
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

      // This line is reached only through a null lookup, and id still holds the value that failed.
      // getResourceName turns it into the resource's package:type/entry name, and it throws
      // Resources.NotFoundException if the id is unknown to these resources.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static PageHomeSpringFestivalDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
      // This passes no parent and no attach flag, so the inflated root is returned detached,
      // without layout params from a parent.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static PageHomeSpringFestivalDialogViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The flag is always false here so that inflate returns the layout's own root, which is what
      // bind must search. Attaching is then done by hand with addView. Passing true with a null
      // parent makes that addView call throw NullPointerException.
      View view = inflater.inflate(2131559133, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }
}
