/*
 * Gives typed access to the six required child views of the
 * recycle_item_edit_bottom_tune_light_param_item layout, whose root is a RelativeLayout. Callers
 * either inflate the layout through one of the two inflate overloads, which both finish in bind,
 * or call bind on a view they already have. bind checks each child in a fixed order and builds the
 * instance only when all are present, otherwise it throws a NullPointerException naming the first
 * absent ID.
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
import com.prilaren.aecommon.text.AppUILightTextView;

public final class RecycleItemEditBottomTuneLightParamItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * circleProgress uses the project's LensCustomCircleProgressView, so the view at
     * circle_progress must be that class or bind fails on the cast.
     */
    @NonNull
    public final LensCustomCircleProgressView circleProgress;

    /**
     * Unlike some other bindings that expose iv_param_icon as a plain View, this one casts it to
     * ImageView, so a non-ImageView at that ID makes bind throw ClassCastException.
     */
    @NonNull
    public final ImageView ivParamIcon;

    @NonNull
    public final ImageView ivVip;

    @NonNull
    public final RelativeLayout rlParam;

    /**
     * tvName is typed as AppUILightTextView, so this binding fits only a layout whose tv_name view
     * is of that class.
     */
    @NonNull
    public final AppUILightTextView tvName;

    @NonNull
    public final TextView tvProgress;

    private RecycleItemEditBottomTuneLightParamItemBinding(@NonNull RelativeLayout rootView,
        @NonNull LensCustomCircleProgressView circleProgress, @NonNull ImageView ivParamIcon,
        @NonNull ImageView ivVip, @NonNull RelativeLayout rlParam,
        @NonNull AppUILightTextView tvName, @NonNull TextView tvProgress) {
      this.rootView = rootView;
      this.circleProgress = circleProgress;
      this.ivParamIcon = ivParamIcon;
      this.ivVip = ivVip;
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
    public static RecycleItemEditBottomTuneLightParamItemBinding inflate(
        @NonNull LayoutInflater inflater) {
      // Delegates with no parent and no attachment, leaving placement of the returned root to the
      // caller.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static RecycleItemEditBottomTuneLightParamItemBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent, if present, supplies only layout params; attachment happens through addView
      // below, so bind always sees the inflated root.
      View root = inflater.inflate(R.layout.recycle_item_edit_bottom_tune_light_param_item, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static RecycleItemEditBottomTuneLightParamItemBinding bind(@NonNull View rootView) {
      int id;
      // A failed lookup breaks out of the labeled block with id still holding the ID being
      // searched. For example, if circle_progress and iv_param_icon resolve but rl_param does not,
      // id equals R.id.rl_param when the error path runs.
      missingId: {
        id = R.id.circle_progress;
        // findChildViewById searches only below the root and returns null when the root is not a
        // ViewGroup, in which case the error names circle_progress.
        LensCustomCircleProgressView circleProgress = (LensCustomCircleProgressView) ViewBindings.findChildViewById(rootView, id);
        if (circleProgress == null) {
          break missingId;
        }

        id = R.id.iv_param_icon;
        ImageView ivParamIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivParamIcon == null) {
          break missingId;
        }

        id = 2131362877;
        ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivVip == null) {
          break missingId;
        }

        id = R.id.rl_param;
        RelativeLayout rlParam = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (rlParam == null) {
          break missingId;
        }

        // The same tv_name ID is cast to AppUILightTextView here, so which text view class the
        // layout uses at tv_name decides whether this cast succeeds.
        id = R.id.tv_name;
        AppUILightTextView tvName = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvName == null) {
          break missingId;
        }

        id = R.id.tv_progress;
        TextView tvProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvProgress == null) {
          break missingId;
        }

        // The constructor is reached only after all six lookups succeed. The root cast throws
        // ClassCastException unless rootView is a RelativeLayout.
        return new RecycleItemEditBottomTuneLightParamItemBinding((RelativeLayout) rootView,
            circleProgress, ivParamIcon, ivVip, rlParam, tvName, tvProgress);
      }
      // The failed ID is resolved to its resource name so the exception message identifies the
      // missing view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
