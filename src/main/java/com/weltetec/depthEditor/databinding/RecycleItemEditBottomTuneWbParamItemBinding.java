/*
 * Binds one inflated recycle_item_edit_bottom_tune_wb_param_item layout: a RelativeLayout root
 * plus four child views found by id, kept in final fields so callers look each up only once. Both
 * inflate overloads build the view tree and pass it to bind, which looks the children up in a
 * fixed order and builds the instance only when all four are present. Otherwise it throws, naming
 * the first id it could not find.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom.LensCustomCircleProgressView;
import com.prilaren.aecommon.text.AppUILightTextView;

public final class RecycleItemEditBottomTuneWbParamItemBinding implements ViewBinding {
   private final RelativeLayout rootView;

   public final LensCustomCircleProgressView circleProgress;

   public final ImageView ivParamIcon;

   public final RelativeLayout rlParam;

   public final AppUILightTextView tvName;

   private RecycleItemEditBottomTuneWbParamItemBinding(RelativeLayout rootView,
           LensCustomCircleProgressView circleProgress, ImageView ivParamIcon,
           RelativeLayout rlParam, AppUILightTextView tvName) {
      this.rootView = rootView;
      this.circleProgress = circleProgress;
      this.ivParamIcon = ivParamIcon;
      this.rlParam = rlParam;
      this.tvName = tvName;
   }

   @Override
   public RelativeLayout getRoot() {
      return rootView;
   }

   public static RecycleItemEditBottomTuneWbParamItemBinding inflate(
           LayoutInflater inflater) {
      // With no parent, the inflater has no layout params to derive from, and the view is returned
      // detached.
      return inflate(inflater, null, false);
   }

   public static RecycleItemEditBottomTuneWbParamItemBinding inflate(
           LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The parent is given only so the root gets layout params that suit it. Attaching is done by
      // hand below, so a true attachToParent with a null parent fails in addView with a
      // NullPointerException.
      View root = inflater.inflate(R.layout.recycle_item_edit_bottom_tune_wb_param_item, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static RecycleItemEditBottomTuneWbParamItemBinding bind(View rootView) {
      int id;
      // Every failed lookup breaks to the one error path below. Because id always holds the last
      // id tried, it names the missing view after a break.
      missingId: {
         id = R.id.circle_Progress;
         LensCustomCircleProgressView circleProgress = (LensCustomCircleProgressView) ViewBindings.findChildViewById(rootView, id);
         if (circleProgress == null) {
            break missingId;
         }

         id = R.id.iv_param_icon;
         ImageView ivParamIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (ivParamIcon == null) {
            break missingId;
         }

         id = R.id.rl_param;
         RelativeLayout rlParam = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
         if (rlParam == null) {
            break missingId;
         }

         id = R.id.tv_name;
         AppUILightTextView tvName = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
         if (tvName == null) {
            break missingId;
         }

         // The root is cast to RelativeLayout, so binding a tree whose root is another type throws
         // ClassCastException.
         return new RecycleItemEditBottomTuneWbParamItemBinding((RelativeLayout) rootView,
             circleProgress, ivParamIcon, rlParam, tvName);
      }
      // Example: circle_Progress and iv_param_icon are found but rl_param is not. id is left at
      // R.id.rl_param, and the message ends with its resource name in package:id/rl_param form.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
