/*
 * Binds the recycle_item_edit_manual_beauty_param layout: a RelativeLayout root holding a
 * LensCustomCircleProgressView, two ImageViews, an inner RelativeLayout and two text views. Both
 * inflate overloads build the tree and hand it to bind. bind resolves the six children in a fixed
 * order and returns an instance only when all are found. Otherwise it throws a
 * NullPointerException naming the first id that failed.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom.LensCustomCircleProgressView;
import com.prilaren.aecommon.text.AppUILightTextView;

public final class RecycleItemEditManualBeautyParamBinding implements ViewBinding {
   private final RelativeLayout rootView;

   public final LensCustomCircleProgressView circleProgress;

   public final ImageView ivParamIcon;

   public final ImageView ivVip;

   public final RelativeLayout rlParam;

   public final AppUILightTextView tvName;

   public final TextView tvProgress;

   private RecycleItemEditManualBeautyParamBinding(RelativeLayout rootView,
           LensCustomCircleProgressView circleProgress, ImageView ivParamIcon,
           ImageView ivVip, RelativeLayout rlParam,
           AppUILightTextView tvName, TextView tvProgress) {
      this.rootView = rootView;
      this.circleProgress = circleProgress;
      this.ivParamIcon = ivParamIcon;
      this.ivVip = ivVip;
      this.rlParam = rlParam;
      this.tvName = tvName;
      this.tvProgress = tvProgress;
   }

   @Override
   public RelativeLayout getRoot() {
      return rootView;
   }

   public static RecycleItemEditManualBeautyParamBinding inflate(
           LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static RecycleItemEditManualBeautyParamBinding inflate(LayoutInflater inflater,
           ViewGroup parent, boolean attachToParent) {
      // The parent is used only for layout params. When attachToParent is true the root is added
      // to it below, which throws if the parent is null.
      View root = inflater.inflate(R.layout.recycle_item_edit_manual_beauty_param, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static RecycleItemEditManualBeautyParamBinding bind(View rootView) {
      int id;
      // The label gives every failed lookup a single exit. id is set before each lookup, so the
      // throw after the block reports exactly the view that was absent.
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

         // This id is looked up as ivVip, unlike the underscore style of the other ids here, so
         // the layout must use that exact name.
         id = R.id.ivVip;
         ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (ivVip == null) {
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

         id = R.id.tv_progress;
         // Cast only to TextView, so any TextView subclass in the layout is accepted here.
         TextView tvProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (tvProgress == null) {
            break missingId;
         }

         // The root must be a RelativeLayout, the same type as the rl_param child but a separate
         // view.
         return new RecycleItemEditManualBeautyParamBinding((RelativeLayout) rootView,
             circleProgress, ivParamIcon, ivVip, rlParam, tvName, tvProgress);
      }
      // Example: all lookups succeed up to tv_name, but tv_progress is absent. id is
      // R.id.tv_progress and the message ends with its resource name in package:id/tv_progress
      // form.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
