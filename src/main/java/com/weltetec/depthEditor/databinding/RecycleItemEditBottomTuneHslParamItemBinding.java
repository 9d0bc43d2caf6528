/*
 * Gives typed access to the six required child views of the
 * recycle_item_edit_bottom_tune_hsl_param_item layout, whose root is a RelativeLayout. The inflate
 * overloads inflate that layout and pass its root to bind, and bind can also be called directly on
 * a view that already exists. bind resolves the children in order and either builds the instance
 * or throws a NullPointerException naming the first absent ID.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom.LensCustomCircleProgressView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RecycleItemEditBottomTuneHslParamItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * circleProgress is typed as the project's LensCustomCircleProgressView, so bind casts the
     * view at circle_progress to that class and fails with ClassCastException if it is anything
     * else.
     */
    @NonNull
    public final LensCustomCircleProgressView circleProgress;

    /**
     * Although ivParamIcon is held as a plain View, bind applies no cast to it, so any view class
     * at iv_param_icon is accepted.
     */
    @NonNull
    public final View ivParamIcon;

    @NonNull
    public final ImageView ivUsed;

    /**
     * rlParam is a RelativeLayout child found by ID. It cannot be the root itself, because
     * findChildViewById never matches the view it starts from.
     */
    @NonNull
    public final RelativeLayout rlParam;

    @NonNull
    public final AppUIRegularTextView tvName;

    @NonNull
    public final TextView tvProgress;

    private RecycleItemEditBottomTuneHslParamItemBinding(@NonNull RelativeLayout rootView,
        @NonNull LensCustomCircleProgressView circleProgress, @NonNull View ivParamIcon,
        @NonNull ImageView ivUsed, @NonNull RelativeLayout rlParam,
        @NonNull AppUIRegularTextView tvName, @NonNull TextView tvProgress) {
      this.rootView = rootView;
      this.circleProgress = circleProgress;
      this.ivParamIcon = ivParamIcon;
      this.ivUsed = ivUsed;
      this.rlParam = rlParam;
      this.tvName = tvName;
      this.tvProgress = tvProgress;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static RecycleItemEditBottomTuneHslParamItemBinding inflate(
        @NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static RecycleItemEditBottomTuneHslParamItemBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent only provides layout params during inflation; attaching is done below so that
      // root is always the inflated view.
      View root = inflater.inflate(R.layout.recycle_item_edit_bottom_tune_hsl_param_item, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static RecycleItemEditBottomTuneHslParamItemBinding bind(@NonNull View rootView) {
      int id;
      // Each failed check breaks out of the labeled block with id set to the ID just searched. For
      // example, a layout lacking iv_used but containing the two earlier views produces a message
      // naming iv_used.
      missingId: {
        id = R.id.circle_progress;
        LensCustomCircleProgressView circleProgress = (LensCustomCircleProgressView) ViewBindings.findChildViewById(rootView, id);
        if (circleProgress == null) {
          break missingId;
        }

        id = R.id.iv_param_icon;
        View ivParamIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivParamIcon == null) {
          break missingId;
        }

        id = R.id.iv_used;
        ImageView ivUsed = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivUsed == null) {
          break missingId;
        }

        id = R.id.rl_param;
        RelativeLayout rlParam = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (rlParam == null) {
          break missingId;
        }

        // The same tv_name ID is cast to AppUIRegularTextView here, so a layout placing a
        // different text view class at tv_name would fail this cast.
        id = R.id.tv_name;
        AppUIRegularTextView tvName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvName == null) {
          break missingId;
        }

        id = R.id.tv_progress;
        TextView tvProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvProgress == null) {
          break missingId;
        }

        // This step throws ClassCastException if the root passed to bind is not a RelativeLayout.
        return new RecycleItemEditBottomTuneHslParamItemBinding((RelativeLayout) rootView,
            circleProgress, ivParamIcon, ivUsed, rlParam, tvName, tvProgress);
      }
      // The name of the failed ID is looked up so that the exception reports which view was
      // missing.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
