/*
 * Wraps the recycle_item_edit_filter_shop_class_tag_view layout: a ConstraintLayout root with an
 * ImageView under iv_dot and a text view under tv_name. The inflate overloads create the tree and
 * call bind. bind verifies iv_dot and then tv_name, and throws a NullPointerException naming
 * whichever is missing first, so a returned instance has no null fields.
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

public final class RecycleItemEditFilterShopClassTagViewBinding implements ViewBinding {
   private final ConstraintLayout rootView;

   public final ImageView ivDot;

   public final AppUIRegularTextView tvName;

   private RecycleItemEditFilterShopClassTagViewBinding(ConstraintLayout rootView,
           ImageView ivDot, AppUIRegularTextView tvName) {
      this.rootView = rootView;
      this.ivDot = ivDot;
      this.tvName = tvName;
   }

   @Override
   public ConstraintLayout getRoot() {
      return rootView;
   }

   public static RecycleItemEditFilterShopClassTagViewBinding inflate(
           LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static RecycleItemEditFilterShopClassTagViewBinding inflate(
           LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The parent is supplied for layout params only. When attachToParent is true, addView
      // attaches the root, and a null parent then throws.
      View root = inflater.inflate(R.layout.recycle_item_edit_filter_shop_class_tag_view, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static RecycleItemEditFilterShopClassTagViewBinding bind(View rootView) {
      int id;
      // id always holds the id currently being looked up, so after a break it identifies the view
      // that could not be found.
      missingId: {
         id = R.id.iv_dot;
         ImageView ivDot = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (ivDot == null) {
            break missingId;
         }

         id = R.id.tv_name;
         AppUIRegularTextView tvName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
         if (tvName == null) {
            break missingId;
         }

         // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
         return new RecycleItemEditFilterShopClassTagViewBinding((ConstraintLayout) rootView, ivDot,
             tvName);
      }
      // If iv_dot is missing, tv_name is never checked and the message ends with the iv_dot
      // resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
