/*
 * Binds the recycle_item_edit_imported_lut_delete layout: a ConstraintLayout root holding an
 * ImageView under iv_delete and an androidx Space under space. inflate creates the tree and passes
 * it to bind. bind requires both children and throws, naming the first missing id, when either
 * lookup returns null.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;

import com.weltetec.depthEditor.R;

public final class RecycleItemEditImportedElreVanBinding implements ViewBinding {
   private final ConstraintLayout rootView;

   public final ImageView ivDelete;

   public final Space space;

   private RecycleItemEditImportedElreVanBinding(ConstraintLayout rootView,
           ImageView ivDelete, Space space) {
      this.rootView = rootView;
      this.ivDelete = ivDelete;
      this.space = space;
   }

   @Override
   public ConstraintLayout getRoot() {
      return rootView;
   }

   public static RecycleItemEditImportedElreVanBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static RecycleItemEditImportedElreVanBinding inflate(LayoutInflater inflater,
           ViewGroup parent, boolean attachToParent) {
      // The parent only supplies layout params here. Attachment is done by hand below, and with
      // attachToParent true the parent must not be null.
      View root = inflater.inflate(R.layout.recycle_item_edit_imported_lut_delete, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static RecycleItemEditImportedElreVanBinding bind(View rootView) {
      int id;
      // Failed lookups break to the shared throw. id is assigned before each lookup so the message
      // names the view that was absent.
      missingId: {
         id = R.id.iv_delete;
         ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (ivDelete == null) {
            break missingId;
         }

         id = R.id.space;
         Space space = (Space) ViewBindings.findChildViewById(rootView, id);
         if (space == null) {
            break missingId;
         }

         // Both children exist at this point. The root must be a ConstraintLayout or this cast
         // throws.
         return new RecycleItemEditImportedElreVanBinding((ConstraintLayout) rootView, ivDelete,
             space);
      }
      // Example: iv_delete found, space missing. id stays R.id.space and the message ends with its
      // resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
