/*
 * Binds the recycle_item_edit_frame_shop_page_view layout, whose root is itself a RecyclerView and
 * which has no named children to look up. inflate builds the tree and bind simply wraps the root.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;

public final class RecycleItemEditBranoNiaPageViewBinding implements ViewBinding {
   private final RecyclerView rootView;

   private RecycleItemEditBranoNiaPageViewBinding(RecyclerView rootView) {
      this.rootView = rootView;
   }

   @Override
   public RecyclerView getRoot() {
      return rootView;
   }

   public static RecycleItemEditBranoNiaPageViewBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static RecycleItemEditBranoNiaPageViewBinding inflate(LayoutInflater inflater,
           ViewGroup parent, boolean attachToParent) {
      // The parent only shapes layout params. A true attachToParent with a null parent throws in
      // addView.
      View root = inflater.inflate(R.layout.recycle_item_edit_frame_shop_page_view, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static RecycleItemEditBranoNiaPageViewBinding bind(View rootView) {
      // With no child lookups to fail, this check is the only guard, and it rejects a null root
      // early with a named message.
      if (rootView == null) {
         throw new NullPointerException("rootView");
      }

      // The cast throws ClassCastException if the root is not a RecyclerView.
      return new RecycleItemEditBranoNiaPageViewBinding((RecyclerView) rootView);
   }
}
