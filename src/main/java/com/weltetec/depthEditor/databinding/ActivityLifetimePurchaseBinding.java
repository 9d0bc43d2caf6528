/*
 * Binds a layout whose root is a ScrollView and exposes eighteen required descendants: a Barrier,
 * two ConstraintLayouts, three ImageViews, a LinearLayout and eleven text views in light, regular
 * and semi-bold classes. Unlike the ConstraintLayout-rooted bindings beside it, its root type is
 * ScrollView, so getRoot and the cast in bind both use that class. The inflate overloads produce a
 * view tree that is not yet attached and hand it to bind. bind resolves every id in turn and
 * either returns a fully populated binding or throws before constructing anything.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class ActivityLifetimePurchaseBinding implements ViewBinding {
   /**
    * Must be the ScrollView passed to bind; getRoot returns it with that type, so callers need no
    * cast.
    */
   private final ScrollView rootView;
   /**
    * A ConstraintLayout Barrier is an invisible helper, but bind still requires it, so removing it
    * from the layout makes bind throw.
    */
   public final Barrier barrierBottomAgreement;
   public final ConstraintLayout clContent;
   public final ConstraintLayout clPurchase;
   public final ImageView ivBack;
   public final ImageView ivBackground;
   public final ImageView ivForeverPriceLoading;
   /**
    * Held as LinearLayout; bind casts the view found under this field's id to that class, so
    * changing the layout element's type requires changing this declaration to match.
    */
   public final LinearLayout llCouponTips;
   public final AppUIRegularTextView tvCouponPrice;
   public final AppUISemiBoldTextView tvForever;
   public final AppUIRegularTextView tvForeverSub;
   public final AppUIRegularTextView tvOriginalPrice;
   public final AppUISemiBoldTextView tvPrice;
   /**
    * tvPrivacyPolicy, tvTermsOfUse and tvVipAgreement are the only views of the light class; each
    * field's type must match its element in the layout, or its cast in bind fails.
    */
   public final AppUILightTextView tvPrivacyPolicy;
   public final AppUILightTextView tvTermsOfUse;
   public final AppUISemiBoldTextView tvTitle1;
   public final AppUISemiBoldTextView tvTitle2;
   public final AppUISemiBoldTextView tvTitle3;
   public final AppUILightTextView tvVipAgreement;

   /**
    * Private, so instances come only from bind, which checks that every argument is non-null
    * before calling it.
    */
   private ActivityLifetimePurchaseBinding(ScrollView rootView, Barrier barrierBottomAgreement, ConstraintLayout clContent, ConstraintLayout clPurchase, ImageView ivBack, ImageView ivBackground, ImageView ivForeverPriceLoading, LinearLayout llCouponTips, AppUIRegularTextView tvCouponPrice, AppUISemiBoldTextView tvForever, AppUIRegularTextView tvForeverSub, AppUIRegularTextView tvOriginalPrice, AppUISemiBoldTextView tvPrice, AppUILightTextView tvPrivacyPolicy, AppUILightTextView tvTermsOfUse, AppUISemiBoldTextView tvTitle1, AppUISemiBoldTextView tvTitle2, AppUISemiBoldTextView tvTitle3, AppUILightTextView tvVipAgreement) {
      this.rootView = rootView;
      this.barrierBottomAgreement = barrierBottomAgreement;
      this.clContent = clContent;
      this.clPurchase = clPurchase;
      this.ivBack = ivBack;
      this.ivBackground = ivBackground;
      this.ivForeverPriceLoading = ivForeverPriceLoading;
      this.llCouponTips = llCouponTips;
      this.tvCouponPrice = tvCouponPrice;
      this.tvForever = tvForever;
      this.tvForeverSub = tvForeverSub;
      this.tvOriginalPrice = tvOriginalPrice;
      this.tvPrice = tvPrice;
      this.tvPrivacyPolicy = tvPrivacyPolicy;
      this.tvTermsOfUse = tvTermsOfUse;
      this.tvTitle1 = tvTitle1;
      this.tvTitle2 = tvTitle2;
      this.tvTitle3 = tvTitle3;
      this.tvVipAgreement = tvVipAgreement;
   }

   public static ActivityLifetimePurchaseBinding bind(View view) {
      // Starts at the Barrier's id, and each later step overwrites it just before its own lookup,
      // so after a failure it identifies exactly one view.
      int missingId = 2131361903;
      Barrier barrierBottomAgreement = (Barrier) ViewBindings.findChildViewById(view, 2131361903);
      if (barrierBottomAgreement != null) {
         missingId = 2131362207;
         ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362207);
         if (clContent != null) {
            missingId = 2131362344;
            ConstraintLayout clPurchase = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362344);
            if (clPurchase != null) {
               missingId = 2131362936;
               ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, 2131362936);
               if (ivBack != null) {
                  missingId = 2131362938;
                  ImageView ivBackground = (ImageView) ViewBindings.findChildViewById(view, 2131362938);
                  if (ivBackground != null) {
                     missingId = 2131363091;
                     // This is the sixth of eighteen lookups. The nesting grows one level deeper
                     // for each required view, and no branch has an else, so any null drops
                     // straight to the throw after the chain.
                     ImageView ivForeverPriceLoading = (ImageView) ViewBindings.findChildViewById(view, 2131363091);
                     if (ivForeverPriceLoading != null) {
                        missingId = 2131363588;
                        LinearLayout llCouponTips = (LinearLayout) ViewBindings.findChildViewById(view, 2131363588);
                        if (llCouponTips != null) {
                           missingId = 2131364921;
                           AppUIRegularTextView tvCouponPrice = (AppUIRegularTextView) ViewBindings.findChildViewById(view, 2131364921);
                           if (tvCouponPrice != null) {
                              missingId = 2131365054;
                              AppUISemiBoldTextView tvForever = (AppUISemiBoldTextView) ViewBindings.findChildViewById(view, 2131365054);
                              if (tvForever != null) {
                                 missingId = 2131365059;
                                 AppUIRegularTextView tvForeverSub = (AppUIRegularTextView) ViewBindings.findChildViewById(view, 2131365059);
                                 if (tvForeverSub != null) {
                                    missingId = 2131365222;
                                    AppUIRegularTextView tvOriginalPrice = (AppUIRegularTextView) ViewBindings.findChildViewById(view, 2131365222);
                                    if (tvOriginalPrice != null) {
                                       missingId = 2131365292;
                                       AppUISemiBoldTextView tvPrice = (AppUISemiBoldTextView) ViewBindings.findChildViewById(view, 2131365292);
                                       if (tvPrice != null) {
                                          missingId = 2131365312;
                                          AppUILightTextView tvPrivacyPolicy = (AppUILightTextView) ViewBindings.findChildViewById(view, 2131365312);
                                          if (tvPrivacyPolicy != null) {
                                             missingId = 2131365490;
                                             AppUILightTextView tvTermsOfUse = (AppUILightTextView) ViewBindings.findChildViewById(view, 2131365490);
                                             if (tvTermsOfUse != null) {
                                                missingId = 2131365521;
                                                // tvTitle1 to tvTitle3 use the consecutive ids
                                                // 2131365521 to 2131365523, but each is looked up
                                                // separately and must exist on its own.
                                                AppUISemiBoldTextView tvTitle1 = (AppUISemiBoldTextView) ViewBindings.findChildViewById(view, 2131365521);
                                                if (tvTitle1 != null) {
                                                   missingId = 2131365522;
                                                   AppUISemiBoldTextView tvTitle2 = (AppUISemiBoldTextView) ViewBindings.findChildViewById(view, 2131365522);
                                                   if (tvTitle2 != null) {
                                                      missingId = 2131365523;
                                                      AppUISemiBoldTextView tvTitle3 = (AppUISemiBoldTextView) ViewBindings.findChildViewById(view, 2131365523);
                                                      if (tvTitle3 != null) {
                                                         missingId = 2131365586;
                                                         AppUILightTextView tvVipAgreement = (AppUILightTextView) ViewBindings.findChildViewById(view, 2131365586);
                                                         if (tvVipAgreement != null) {
                                                            // Runs only after all eighteen lookups succeed; the
                                                            // ScrollView cast fails with a ClassCastException if
                                                            // bind received a root view of another type.
                                                            return new ActivityLifetimePurchaseBinding((ScrollView)view, barrierBottomAgreement, clContent, clPurchase, ivBack, ivBackground, ivForeverPriceLoading, llCouponTips, tvCouponPrice, tvForever, tvForeverSub, tvOriginalPrice, tvPrice, tvPrivacyPolicy, tvTermsOfUse, tvTitle1, tvTitle2, tvTitle3, tvVipAgreement);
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

      // For example, if the layout lacks the view for tvPrice, missingId is 2131365292 here and
      // the exception message ends with that id's resource name.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ActivityLifetimePurchaseBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ActivityLifetimePurchaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The layout is inflated against parent only to pick up its layout parameters; attaching,
      // when requested, happens on the next lines.
      View view = inflater.inflate(2131558472, parent, false);
      if (attachToParent) {
         // If attachToParent is true and parent is null, this line fails with a
         // NullPointerException; the one-argument overload never passes that combination.
         parent.addView(view);
      }

      // bind runs after any attaching, so when bind throws, the new view has already been added to
      // parent.
      return bind(view);
   }

   /**
    * Narrows the ViewBinding return type to ScrollView.
    */
   @Override
   public ScrollView getRoot() {
      return this.rootView;
   }
}
