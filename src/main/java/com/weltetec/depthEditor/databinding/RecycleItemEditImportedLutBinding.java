/*
 * Binds the recycle_item_edit_imported_lut layout: a ConstraintLayout root with five ImageViews
 * (iv_collect, iv_delete, iv_thumb, iv_vip, v_selected_indicator) and a text view under tv_name.
 * The inflate overloads build the tree and defer to bind. bind looks the six ids up in a fixed
 * order and stops at the first that is absent, throwing with its name. An instance is built only
 * when every child is present.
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

public final class RecycleItemEditImportedLutBinding implements ViewBinding {
   private final ConstraintLayout rootView;

   public final ImageView ivCollect;

   public final ImageView ivDelete;

   public final ImageView ivThumb;

   public final ImageView ivVip;

   public final AppUIRegularTextView tvName;

   public final ImageView vSelectedIndicator;

   private RecycleItemEditImportedLutBinding(ConstraintLayout rootView,
           ImageView ivCollect, ImageView ivDelete, ImageView ivThumb,
           ImageView ivVip, AppUIRegularTextView tvName,
           ImageView vSelectedIndicator) {
      this.rootView = rootView;
      this.ivCollect = ivCollect;
      this.ivDelete = ivDelete;
      this.ivThumb = ivThumb;
      this.ivVip = ivVip;
      this.tvName = tvName;
      this.vSelectedIndicator = vSelectedIndicator;
   }

   @Override
   public ConstraintLayout getRoot() {
      return rootView;
   }

   public static RecycleItemEditImportedLutBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static RecycleItemEditImportedLutBinding inflate(LayoutInflater inflater,
           ViewGroup parent, boolean attachToParent) {
      // Inflated against the parent for layout params but never attached by the inflater. addView
      // below attaches only on request, and a null parent then throws.
      View root = inflater.inflate(R.layout.recycle_item_edit_imported_lut, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static RecycleItemEditImportedLutBinding bind(View rootView) {
      int id;
      // Lookups run in the order iv_collect, iv_delete, iv_thumb, iv_vip, tv_name,
      // v_selected_indicator. id tracks the current one, so a break leaves it at the first missing
      // view.
      missingId: {
         id = R.id.iv_collect;
         ImageView ivCollect = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (ivCollect == null) {
            break missingId;
         }

         id = R.id.iv_delete;
         ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (ivDelete == null) {
            break missingId;
         }

         id = R.id.iv_thumb;
         ImageView ivThumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (ivThumb == null) {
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

         id = R.id.v_selected_indicator;
         // v_selected_indicator is cast to ImageView, so the layout must declare an ImageView or
         // subclass under this id.
         ImageView vSelectedIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (vSelectedIndicator == null) {
            break missingId;
         }

         // The root is cast to ConstraintLayout, and a root of any other type throws
         // ClassCastException.
         return new RecycleItemEditImportedLutBinding((ConstraintLayout) rootView, ivCollect,
             ivDelete, ivThumb, ivVip, tvName, vSelectedIndicator);
      }
      // Example: the first three ids resolve but iv_vip does not. id is R.id.iv_vip, and tv_name
      // and v_selected_indicator are never looked up.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
