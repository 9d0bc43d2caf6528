/*
 * Gives typed access to the six required child views of the recycle_item_edit_bottom_tune_info
 * layout, whose root is a RelativeLayout. Both inflate overloads inflate that layout and end in
 * bind, which locates every child before calling the private constructor. Because of this, a
 * returned instance always holds non-null views, and a missing child ends in a
 * NullPointerException that names its ID.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;

public final class RecycleItemEditBottomTuneInfoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    /**
     * ivUsedDot is typed as a plain View, so bind accepts any view class at iv_used_dot without
     * casting.
     */
    @NonNull
    public final View ivUsedDot;

    @NonNull
    public final ImageView ivVip;

    @NonNull
    public final ImageView newTag;

    @NonNull
    public final RelativeLayout rlParamsIcon;

    /**
     * tvParamsName is typed as AppUILightTextView, so the view at tv_params_name must be that
     * class or a subclass of it.
     */
    @NonNull
    public final AppUILightTextView tvParamsName;

    private RecycleItemEditBottomTuneInfoBinding(@NonNull RelativeLayout rootView,
        @NonNull ImageView ivIcon, @NonNull View ivUsedDot, @NonNull ImageView ivVip,
        @NonNull ImageView newTag, @NonNull RelativeLayout rlParamsIcon,
        @NonNull AppUILightTextView tvParamsName) {
      this.rootView = rootView;
      this.ivIcon = ivIcon;
      this.ivUsedDot = ivUsedDot;
      this.ivVip = ivVip;
      this.newTag = newTag;
      this.rlParamsIcon = rlParamsIcon;
      this.tvParamsName = tvParamsName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static RecycleItemEditBottomTuneInfoBinding inflate(@NonNull LayoutInflater inflater) {
      // Passes no parent, so the inflated root carries no parent-derived layout params until the
      // caller adds it to a container.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static RecycleItemEditBottomTuneInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so that the inflater returns the inflated view, not the parent.
      // Whether it is attached is decided only by attachToParent below.
      View root = inflater.inflate(R.layout.recycle_item_edit_bottom_tune_info, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static RecycleItemEditBottomTuneInfoBinding bind(@NonNull View rootView) {
      int id;
      // Every lookup first stores its ID in id, so a break leaves id pointing at the view that was
      // not found. For example, if iv_icon and iv_used_dot resolve but iv_vip does not, the
      // message names iv_vip, and the later lookups never run.
      missingId: {
        id = R.id.iv_icon;
        // findChildViewById looks only among the root's descendants. A root that is not a
        // ViewGroup therefore fails here, and the exception names iv_icon.
        ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivIcon == null) {
          break missingId;
        }

        id = R.id.iv_used_dot;
        View ivUsedDot = ViewBindings.findChildViewById(rootView, id);
        if (ivUsedDot == null) {
          break missingId;
        }

        id = R.id.iv_vip;
        ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivVip == null) {
          break missingId;
        }

        id = R.id.new_tag;
        // Casting to ImageView means a different view class at new_tag throws ClassCastException
        // rather than reaching the missing-view path.
        ImageView newTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (newTag == null) {
          break missingId;
        }

        id = R.id.rl_params_icon;
        RelativeLayout rlParamsIcon = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (rlParamsIcon == null) {
          break missingId;
        }

        id = R.id.tv_params_name;
        AppUILightTextView tvParamsName = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvParamsName == null) {
          break missingId;
        }

        // Reached only when all six lookups succeed. The root cast here throws ClassCastException
        // unless rootView is a RelativeLayout.
        return new RecycleItemEditBottomTuneInfoBinding((RelativeLayout) rootView, ivIcon, ivUsedDot,
            ivVip, newTag, rlParamsIcon, tvParamsName);
      }
      // getResourceName turns the failed numeric ID into a readable resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
