/*
 * Holds the views of the recycle_item_edit_preset_shop_group_view layout: a ConstraintLayout root,
 * an ImageView under iv_dot and a text view under tv_name. inflate creates the tree and bind
 * resolves both children in order. bind throws a NullPointerException naming the first missing id,
 * so callers never receive an instance with a null field.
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

public final class RecycleItemEditPresetShopGroupViewBinding implements ViewBinding {
   private final ConstraintLayout rootView;

   public final ImageView ivDot;

   public final AppUIRegularTextView tvName;

   private RecycleItemEditPresetShopGroupViewBinding(ConstraintLayout rootView,
           ImageView ivDot, AppUIRegularTextView tvName) {
      this.rootView = rootView;
      this.ivDot = ivDot;
      this.tvName = tvName;
   }

   @Override
   public ConstraintLayout getRoot() {
      return rootView;
   }

   public static RecycleItemEditPresetShopGroupViewBinding inflate(
           LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static RecycleItemEditPresetShopGroupViewBinding inflate(
           LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The parent lends layout params without attaching. The manual addView below runs only when
      // attachToParent is true and needs a non-null parent.
      View root = inflater.inflate(R.layout.recycle_item_edit_preset_shop_group_view, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static RecycleItemEditPresetShopGroupViewBinding bind(View rootView) {
      int id;
      // id always records the lookup being attempted, which lets the shared throw after the block
      // name the view that was not found.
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

         // Reached only after both children resolve. A root that is not a ConstraintLayout makes
         // this cast throw.
         return new RecycleItemEditPresetShopGroupViewBinding((ConstraintLayout) rootView, ivDot,
             tvName);
      }
      // If iv_dot resolves and tv_name does not, id is R.id.tv_name and the message ends with that
      // resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
