/*
 * Binds the recycle_item_edit_frame_shop_view layout: a ConstraintLayout root with a
 * rounded-corner image under iv_frame, an ImageView under iv_vip and two text views under tv_name
 * and tv_use. inflate builds the tree and hands it to bind. bind tries the four ids in that order
 * and either returns a fully populated instance or throws, naming the first absent id. Every
 * public field is final and set once in the private constructor.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.widget.RoundedCornerImageView;

public final class RecycleItemEditBranoNiaViewBinding implements ViewBinding {
   private final ConstraintLayout rootView;

   public final RoundedCornerImageView ivFrame;

   public final ImageView ivVip;

   public final AppUIRegularTextView tvName;

   public final AppUIRegularTextView tvUse;

   private RecycleItemEditBranoNiaViewBinding(ConstraintLayout rootView,
           RoundedCornerImageView ivFrame, ImageView ivVip,
           AppUIRegularTextView tvName, AppUIRegularTextView tvUse) {
      this.rootView = rootView;
      this.ivFrame = ivFrame;
      this.ivVip = ivVip;
      this.tvName = tvName;
      this.tvUse = tvUse;
   }

   @Override
   public ConstraintLayout getRoot() {
      return rootView;
   }

   public static RecycleItemEditBranoNiaViewBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static RecycleItemEditBranoNiaViewBinding inflate(LayoutInflater inflater,
           ViewGroup parent, boolean attachToParent) {
      // The root is inflated against the parent for its layout params but not attached. Attachment
      // happens below only when asked, and then parent must be non-null.
      View root = inflater.inflate(R.layout.recycle_item_edit_frame_shop_view, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static RecycleItemEditBranoNiaViewBinding bind(View rootView) {
      int id;
      // The labeled block funnels each failed lookup to one throw. id is updated before each
      // lookup so the error names the right view.
      missingId: {
         id = R.id.iv_frame;
         RoundedCornerImageView ivFrame = (RoundedCornerImageView) ViewBindings.findChildViewById(rootView, id);
         if (ivFrame == null) {
            break missingId;
         }

         id = R.id.iv_vip;
         ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (ivVip == null) {
            break missingId;
         }

         id = R.id.tv_name;
         AppUIRegularTextView tvName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
         if (tvName == null) {
            break missingId;
         }

         id = R.id.tv_use;
         AppUIRegularTextView tvUse = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
         if (tvUse == null) {
            break missingId;
         }

         // All four children were found, and the root must be a ConstraintLayout for this cast to
         // succeed.
         return new RecycleItemEditBranoNiaViewBinding((ConstraintLayout) rootView, ivFrame, ivVip,
             tvName, tvUse);
      }
      // Example: with iv_frame and iv_vip present but tv_name absent, id is R.id.tv_name, and
      // tv_use is never looked up.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
