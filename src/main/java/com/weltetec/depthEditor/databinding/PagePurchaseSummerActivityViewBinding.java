/*
 * Binds the layout R.layout.page_purchase_summer_activity_view to thirteen required child views:
 * ConstraintLayout and LinearLayout containers, two ImageViews and four text views of two classes.
 * The three-argument inflate builds the tree, optionally attaches it to a parent, and calls bind;
 * the one-argument form passes no parent. bind looks each ID up in declaration order, casts it,
 * and stops at the first one not found, throwing a NullPointerException that names it. The private
 * constructor runs only after all thirteen lookups succeed, so every field of a returned binding
 * refers to a live view in the same tree.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import androidx.viewbinding.ViewBindings;

public final class PagePurchaseSummerActivityViewBinding implements ViewBinding {
   /**
    * The root of the inflated tree, kept private and returned by getRoot; bind casts the view it
    * receives to ConstraintLayout, so a root of any other class fails there.
    */
   @NonNull
   private final ConstraintLayout rootView;
   /**
    * Three ConstraintLayout children; bind casts each lookup to ConstraintLayout, so the layout
    * must keep that class or a subclass under these IDs.
    */
   @NonNull
   public final ConstraintLayout clContainer;
   @NonNull
   public final ConstraintLayout clOriPrice;
   @NonNull
   public final ConstraintLayout clPayButton;
   /**
    * Both ImageView fields are cast as ImageView in bind; any view that isn't one under these IDs
    * fails with ClassCastException.
    */
   @NonNull
   public final ImageView ivCancel;
   @NonNull
   public final ImageView ivPriceLoading;
   /**
    * Four LinearLayout children, each found and cast in bind in this same order, so if several are
    * missing only the first in this order is reported.
    */
   @NonNull
   public final LinearLayout llForeverPrice;
   @NonNull
   public final LinearLayout llForeverPriceLoading;
   @NonNull
   public final LinearLayout llGainCouponTips;
   @NonNull
   public final LinearLayout llMyCoupon;
   /**
    * Three price fields share the AppUISemiBoldTextView class, while tvValidTime below uses
    * AppUIRegularTextView; the class each field declares is the class bind casts to.
    */
   @NonNull
   public final AppUISemiBoldTextView tvDiscountPrice;
   @NonNull
   public final AppUISemiBoldTextView tvPayOriPrice;
   @NonNull
   public final AppUISemiBoldTextView tvPayRealPrice;
   @NonNull
   public final AppUIRegularTextView tvValidTime;

   /**
    * Only bind calls this, with the thirteen views in field order. Several parameters share a
    * type, such as the four LinearLayouts, so arguments swapped among them would compile yet bind
    * the wrong view.
    */
   private PagePurchaseSummerActivityViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContainer,
      @NonNull ConstraintLayout clOriPrice, @NonNull ConstraintLayout clPayButton, @NonNull ImageView ivCancel,
      @NonNull ImageView ivPriceLoading, @NonNull LinearLayout llForeverPrice,
      @NonNull LinearLayout llForeverPriceLoading, @NonNull LinearLayout llGainCouponTips,
      @NonNull LinearLayout llMyCoupon, @NonNull AppUISemiBoldTextView tvDiscountPrice,
      @NonNull AppUISemiBoldTextView tvPayOriPrice, @NonNull AppUISemiBoldTextView tvPayRealPrice,
      @NonNull AppUIRegularTextView tvValidTime) {
      this.rootView = rootView;
      this.clContainer = clContainer;
      this.clOriPrice = clOriPrice;
      this.clPayButton = clPayButton;
      this.ivCancel = ivCancel;
      this.ivPriceLoading = ivPriceLoading;
      this.llForeverPrice = llForeverPrice;
      this.llForeverPriceLoading = llForeverPriceLoading;
      this.llGainCouponTips = llGainCouponTips;
      this.llMyCoupon = llMyCoupon;
      this.tvDiscountPrice = tvDiscountPrice;
      this.tvPayOriPrice = tvPayOriPrice;
      this.tvPayRealPrice = tvPayRealPrice;
      this.tvValidTime = tvValidTime;
   }

   /**
    * Returns the view that was passed to bind; after the no-parent inflate it is not yet in any
    * hierarchy.
    */
   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   /**
    * Delegates with a null parent and false, so the root is left detached and no container
    * supplies its LayoutParams.
    */
   @NonNull
   public static PagePurchaseSummerActivityViewBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * parent may be null only when attachToParent is false, because the true branch calls addView
    * on it.
    */
   @NonNull
   public static PagePurchaseSummerActivityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is passed with false so the inflater can create LayoutParams suited to parent
      // without attaching the root itself.
      View root = inflater.inflate(R.layout.page_purchase_summer_activity_view, parent, false);
      // The attach step runs before bind, so a missing ID found by bind leaves the root already
      // added to parent.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Works on any view whose tree holds the thirteen IDs with matching classes and whose root is a
    * ConstraintLayout; there is no partial result.
    */
   @NonNull
   public static PagePurchaseSummerActivityViewBinding bind(@NonNull View rootView) {
      // Each required child is looked up in turn; the first missing one is reported by its resource name.
      int id;
      // A failed lookup breaks out of this block to the error path, with id still set to the ID
      // being searched; the block itself always ends in return.
      missingId: {
         id = R.id.clContainer;
         // findChildViewById searches below rootView and returns null on no match; a match of a
         // different class makes the cast throw ClassCastException rather than reach the null
         // check.
         ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
         if (clContainer == null) {
            // Example: a layout without clContainer makes id equal R.id.clContainer here, and the
            // remaining twelve lookups never run.
            break missingId;
         }

         id = R.id.clOriPrice;
         ConstraintLayout clOriPrice = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
         if (clOriPrice == null) {
            break missingId;
         }

         id = R.id.clPayButton;
         ConstraintLayout clPayButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
         if (clPayButton == null) {
            break missingId;
         }

         id = R.id.ivCancel;
         ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (ivCancel == null) {
            break missingId;
         }

         id = R.id.ivPriceLoading;
         ImageView ivPriceLoading = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (ivPriceLoading == null) {
            break missingId;
         }

         id = R.id.llForeverPrice;
         LinearLayout llForeverPrice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
         if (llForeverPrice == null) {
            break missingId;
         }

         id = R.id.llForeverPriceLoading;
         LinearLayout llForeverPriceLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
         if (llForeverPriceLoading == null) {
            break missingId;
         }

         id = R.id.llGainCouponTips;
         LinearLayout llGainCouponTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
         if (llGainCouponTips == null) {
            break missingId;
         }

         id = R.id.llMyCoupon;
         LinearLayout llMyCoupon = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
         if (llMyCoupon == null) {
            break missingId;
         }

         id = R.id.tvDiscountPrice;
         AppUISemiBoldTextView tvDiscountPrice = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
         if (tvDiscountPrice == null) {
            break missingId;
         }

         id = R.id.tvPayOriPrice;
         AppUISemiBoldTextView tvPayOriPrice = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
         if (tvPayOriPrice == null) {
            break missingId;
         }

         id = R.id.tvPayRealPrice;
         AppUISemiBoldTextView tvPayRealPrice = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
         if (tvPayRealPrice == null) {
            break missingId;
         }

         id = R.id.tvValidTime;
         AppUIRegularTextView tvValidTime = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
         if (tvValidTime == null) {
            break missingId;
         }

         // All thirteen references are non-null at this point; the root cast here is where a root
         // that isn't a ConstraintLayout fails.
         return new PagePurchaseSummerActivityViewBinding((ConstraintLayout) rootView, clContainer, clOriPrice,
             clPayButton, ivCancel, ivPriceLoading, llForeverPrice, llForeverPriceLoading, llGainCouponTips,
             llMyCoupon, tvDiscountPrice, tvPayOriPrice, tvPayRealPrice, tvValidTime);
      }
      // getResourceName turns the failing id into its package:type/entry name; e.g. a missing
      // tvValidTime yields a message naming that entry.
      String missingId = rootView.getResources().getResourceName(id);
      // Unchecked, so callers of bind and inflate need not declare it; it surfaces only at
      // runtime, when a tree missing a required ID is bound.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
