/*
 * Holds the views of the recycle_item_edit_frame_shop_group_view layout: a ConstraintLayout root,
 * an ImageView under iv_dot and a text view under tv_name. The inflate overloads create the tree
 * and defer to bind. bind checks both ids in order and throws as soon as one is missing, so a
 * returned instance always has non-null fields.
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

public final class RecycleItemEditBranoNiaGroupViewBinding implements ViewBinding {
   private final ConstraintLayout rootView;

   public final ImageView ivDot;

   public final AppUIRegularTextView tvName;

   private RecycleItemEditBranoNiaGroupViewBinding(ConstraintLayout rootView,
           ImageView ivDot, AppUIRegularTextView tvName) {
      this.rootView = rootView;
      this.ivDot = ivDot;
      this.tvName = tvName;
   }

   @Override
   public ConstraintLayout getRoot() {
      return rootView;
   }

   public static RecycleItemEditBranoNiaGroupViewBinding inflate(
           LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static RecycleItemEditBranoNiaGroupViewBinding inflate(LayoutInflater inflater,
           ViewGroup parent, boolean attachToParent) {
      // attachToParent is kept false here so addView below decides attachment. A true flag needs a
      // non-null parent.
      View root = inflater.inflate(R.layout.recycle_item_edit_frame_shop_group_view, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static RecycleItemEditBranoNiaGroupViewBinding bind(View rootView) {
      int id;
      // id keeps the id of the lookup in progress, so breaking out leaves it pointing at the view
      // that was absent.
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

         // Reached only when both lookups succeeded. The cast requires the layout root to be a
         // ConstraintLayout.
         return new RecycleItemEditBranoNiaGroupViewBinding((ConstraintLayout) rootView, ivDot,
             tvName);
      }
      // If tv_name is the one missing, the message ends with its resource name in
      // package:id/tv_name form.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
