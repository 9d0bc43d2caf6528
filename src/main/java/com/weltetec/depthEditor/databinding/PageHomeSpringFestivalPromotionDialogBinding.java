/*
 * Binds 18 child views of one inflated promotion dialog layout to public final fields, so callers
 * can use them without looking them up again. Both inflate overloads inflate a single layout
 * resource and pass the root to bind. bind looks up the children by id in the same order as the
 * fields, checks the class of each with a cast, and constructs the binding only when none is
 * missing. On the first missing view it throws an exception that names that view's resource id,
 * and nothing is bound. An instance keeps only these references and the root, which getRoot
 * returns.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageHomeSpringFestivalPromotionDialogBinding implements ViewBinding {
   /**
    * This is the view bind received, cast to ConstraintLayout; callers reach it only through
    * getRoot.
    */
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final ConstraintLayout clChristmasBody;

   @NonNull
   public final ConstraintLayout clContainer;

   @NonNull
   public final ConstraintLayout clCoupons;

   @NonNull
   public final ConstraintLayout clCouponsCongratulation;

   @NonNull
   public final ConstraintLayout clPurchase;

   @NonNull
   public final ImageView ivLeftLine;

   @NonNull
   public final ImageView ivRightLine;

   @NonNull
   public final ImageView ivSpringFestivalCouponBg;

   /**
    * This field's type comes from the Material Components library, so the view at this id must be
    * a ShapeableImageView or a subclass for bind to succeed.
    */
   @NonNull
   public final ShapeableImageView siBg;

   /**
    * This field is declared as ImageView, and bind casts the view at its id to ImageView, so the
    * layout must place an image view there.
    */
   @NonNull
   public final ImageView tvBack;

   /**
    * Three text view classes are mixed in this binding: Light, Medium and Regular. Each field's
    * cast in bind accepts only its own class or a subclass.
    */
   @NonNull
   public final AppUILightTextView tvCouponCongratulation;

   @NonNull
   public final AppUIMediumTextView tvCouponOff;

   @NonNull
   public final AppUIRegularTextView tvPriceWithCoupon;

   @NonNull
   public final AppUIRegularTextView tvPriceWithoutCoupon;

   @NonNull
   public final AppUILightTextView tvPrivacyPolicy;

   @NonNull
   public final AppUILightTextView tvRestore;

   @NonNull
   public final AppUILightTextView tvTermsOfUse;

   @NonNull
   public final AppUILightTextView tvTimeLeft;

   /**
    * Nineteen positional arguments follow field order, root first. Reordering arguments of the
    * same type, such as the four AppUILightTextView ones, would compile but bind the wrong views.
    */
   private PageHomeSpringFestivalPromotionDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clChristmasBody, @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clCoupons, @NonNull ConstraintLayout clCouponsCongratulation, @NonNull ConstraintLayout clPurchase, @NonNull ImageView ivLeftLine, @NonNull ImageView ivRightLine, @NonNull ImageView ivSpringFestivalCouponBg, @NonNull ShapeableImageView siBg, @NonNull ImageView tvBack, @NonNull AppUILightTextView tvCouponCongratulation, @NonNull AppUIMediumTextView tvCouponOff, @NonNull AppUIRegularTextView tvPriceWithCoupon, @NonNull AppUIRegularTextView tvPriceWithoutCoupon, @NonNull AppUILightTextView tvPrivacyPolicy, @NonNull AppUILightTextView tvRestore, @NonNull AppUILightTextView tvTermsOfUse, @NonNull AppUILightTextView tvTimeLeft) {
      this.rootView = rootView;
      this.clChristmasBody = clChristmasBody;
      this.clContainer = clContainer;
      this.clCoupons = clCoupons;
      this.clCouponsCongratulation = clCouponsCongratulation;
      this.clPurchase = clPurchase;
      this.ivLeftLine = ivLeftLine;
      this.ivRightLine = ivRightLine;
      this.ivSpringFestivalCouponBg = ivSpringFestivalCouponBg;
      this.siBg = siBg;
      this.tvBack = tvBack;
      this.tvCouponCongratulation = tvCouponCongratulation;
      this.tvCouponOff = tvCouponOff;
      this.tvPriceWithCoupon = tvPriceWithCoupon;
      this.tvPriceWithoutCoupon = tvPriceWithoutCoupon;
      this.tvPrivacyPolicy = tvPrivacyPolicy;
      this.tvRestore = tvRestore;
      this.tvTermsOfUse = tvTermsOfUse;
      this.tvTimeLeft = tvTimeLeft;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static PageHomeSpringFestivalPromotionDialogBinding bind(@NonNull View rootView) {
      // id of the view currently being looked up, reported if it is missing
      int id = 2131362185;
      // Lookups follow field order, not id order; here 2131362185 is searched before the smaller
      // 2131362122. On failure, the error therefore names the first missing view in field order.
      ConstraintLayout clChristmasBody = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
      if (clChristmasBody != null) {
         id = 2131362122;
         ConstraintLayout clContainer = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
         if (clContainer != null) {
            id = 2131362211;
            ConstraintLayout clCoupons = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
            if (clCoupons != null) {
               id = 2131362212;
               ConstraintLayout clCouponsCongratulation = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
               if (clCouponsCongratulation != null) {
                  id = 2131362344;
                  ConstraintLayout clPurchase = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
                  if (clPurchase != null) {
                     id = 2131363144;
                     // Each step reassigns id before searching, which keeps the failure message
                     // accurate. If ivLeftLine is absent, id is 2131363144 when control falls
                     // through to the throw, and none of the later views is searched.
                     ImageView ivLeftLine = (ImageView)ViewBindings.findChildViewById(rootView, id);
                     if (ivLeftLine != null) {
                        id = 2131363298;
                        ImageView ivRightLine = (ImageView)ViewBindings.findChildViewById(rootView, id);
                        if (ivRightLine != null) {
                           id = 2131363339;
                           ImageView ivSpringFestivalCouponBg = (ImageView)ViewBindings.findChildViewById(rootView, id);
                           if (ivSpringFestivalCouponBg != null) {
                              id = 2131364506;
                              // A view that exists but has the wrong class throws
                              // ClassCastException here rather than the NullPointerException
                              // below.
                              ShapeableImageView siBg = (ShapeableImageView)ViewBindings.findChildViewById(rootView, id);
                              if (siBg != null) {
                                 id = 2131364808;
                                 ImageView tvBack = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                 if (tvBack != null) {
                                    id = 2131364916;
                                    AppUILightTextView tvCouponCongratulation = (AppUILightTextView)ViewBindings.findChildViewById(rootView, id);
                                    if (tvCouponCongratulation != null) {
                                       id = 2131364919;
                                       AppUIMediumTextView tvCouponOff = (AppUIMediumTextView)ViewBindings.findChildViewById(rootView, id);
                                       if (tvCouponOff != null) {
                                          id = 2131365306;
                                          AppUIRegularTextView tvPriceWithCoupon = (AppUIRegularTextView)ViewBindings.findChildViewById(rootView, id);
                                          if (tvPriceWithCoupon != null) {
                                             id = 2131365307;
                                             AppUIRegularTextView tvPriceWithoutCoupon = (AppUIRegularTextView)ViewBindings.findChildViewById(rootView, id);
                                             if (tvPriceWithoutCoupon != null) {
                                                id = 2131365312;
                                                AppUILightTextView tvPrivacyPolicy = (AppUILightTextView)ViewBindings.findChildViewById(rootView, id);
                                                if (tvPrivacyPolicy != null) {
                                                   id = 2131365380;
                                                   AppUILightTextView tvRestore = (AppUILightTextView)ViewBindings.findChildViewById(rootView, id);
                                                   if (tvRestore != null) {
                                                      id = 2131365490;
                                                      AppUILightTextView tvTermsOfUse = (AppUILightTextView)ViewBindings.findChildViewById(rootView, id);
                                                      if (tvTermsOfUse != null) {
                                                         id = 2131365499;
                                                         AppUILightTextView tvTimeLeft = (AppUILightTextView)ViewBindings.findChildViewById(rootView, id);
                                                         if (tvTimeLeft != null) {
                                                            // This return runs only when all 18 lookups return
                                                            // non-null. Casting rootView here throws
                                                            // ClassCastException if the layout's root is not a
                                                            // ConstraintLayout.
                                                            return new PageHomeSpringFestivalPromotionDialogBinding((ConstraintLayout)rootView, clChristmasBody, clContainer, clCoupons, clCouponsCongratulation, clPurchase, ivLeftLine, ivRightLine, ivSpringFestivalCouponBg, siBg, tvBack, tvCouponCongratulation, tvCouponOff, tvPriceWithCoupon, tvPriceWithoutCoupon, tvPrivacyPolicy, tvRestore, tvTermsOfUse, tvTimeLeft);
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

      // Control reaches this line only after a failed lookup. Resolving the name can itself throw
      // Resources.NotFoundException if id is not a known resource.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static PageHomeSpringFestivalPromotionDialogBinding inflate(@NonNull LayoutInflater inflater) {
      // This uses a null parent and false, so the returned root has no parent and no
      // parent-derived layout params.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static PageHomeSpringFestivalPromotionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with attachToRoot false makes inflate return this layout's root, which is the
      // view bind searches; true would return the parent. attachToParent with a null parent makes
      // the following addView call throw NullPointerException.
      View view = inflater.inflate(2131559134, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }
}
