/*
 * Binds the recycle_item_edit_smart_retouch_category layout: a LinearLayout root with a text view
 * under tv_group_name and a plain View under v_point. inflate builds the tree and bind resolves
 * both children in order. bind throws, naming the first missing id, if either is absent, so a
 * returned instance has no null fields.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RecycleItemEditSolvoVexCategoryBinding implements ViewBinding {
   private final LinearLayout rootView;

   public final AppUIRegularTextView tvGroupName;

   public final View vPoint;

   private RecycleItemEditSolvoVexCategoryBinding(LinearLayout rootView,
           AppUIRegularTextView tvGroupName, View vPoint) {
      this.rootView = rootView;
      this.tvGroupName = tvGroupName;
      this.vPoint = vPoint;
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   public static RecycleItemEditSolvoVexCategoryBinding inflate(
           LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static RecycleItemEditSolvoVexCategoryBinding inflate(
           LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The parent supplies layout params only. attachToParent true with a null parent throws in
      // addView.
      View root = inflater.inflate(R.layout.recycle_item_edit_smart_retouch_category, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static RecycleItemEditSolvoVexCategoryBinding bind(View rootView) {
      int id;
      // Each null lookup breaks to the common throw. id is assigned first, so it names the missing
      // view.
      missingId: {
         id = R.id.tv_group_name;
         AppUIRegularTextView tvGroupName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
         if (tvGroupName == null) {
            break missingId;
         }

         id = R.id.v_point;
         // No cast is applied, so any View type declared under v_point is accepted.
         View vPoint = ViewBindings.findChildViewById(rootView, id);
         if (vPoint == null) {
            break missingId;
         }

         // The root must be a LinearLayout, or this cast throws ClassCastException.
         return new RecycleItemEditSolvoVexCategoryBinding((LinearLayout) rootView, tvGroupName,
             vPoint);
      }
      // Example: tv_group_name resolves but v_point does not. id stays R.id.v_point and the
      // message ends with its resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
