/*
 * Binds a beauty adjustment row: a circular progress view, a parameter icon, a second icon, an
 * inner parameter container, a name label and a progress text, all under a RelativeLayout root.
 * Both inflate paths end in bind, which looks up the six children one at a time in the order the
 * fields are declared. The binding is built only when every lookup succeeds, so a maintainer can
 * rely on each public field being non-null. A missing child stops the sequence at once and is
 * reported by its resource name, so later children are not checked.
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

public final class RvItemCameraBeautyFaceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LensCustomCircleProgressView circleProgress;

  @NonNull
  public final ImageView ivParamIcon;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final RelativeLayout rlParam;

  @NonNull
  public final AppUILightTextView tvName;

  @NonNull
  public final TextView tvProgress;

  private RvItemCameraBeautyFaceBinding(@NonNull RelativeLayout rootView,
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
  public static RvItemCameraBeautyFaceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters of the root come only from the layout itself, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemCameraBeautyFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the view, if requested, happens in the following step and not inside the inflater
    // call.
    View root = inflater.inflate(R.layout.rv_item_camera_beauty_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemCameraBeautyFaceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Each break from this block leaves id at the value of the lookup that failed. The String
    // below shares the label's name, which is legal because labels are a separate namespace.
    missingId: {
      id = 2131362108;
      // The cast to the custom progress view type throws ClassCastException if the view with this
      // ID has some other type.
      LensCustomCircleProgressView circleProgress =
          (LensCustomCircleProgressView) ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = 2131363215;
      ImageView ivParamIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivParamIcon == null) {
        break missingId;
      }

      id = 2131362877;
      ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = 2131364129;
      RelativeLayout rlParam = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlParam == null) {
        break missingId;
      }

      // This is the fifth lookup, so it is reached only after the progress view, both icons and
      // the container have all been found.
      id = 2131365185;
      AppUILightTextView tvName = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = 2131365317;
      TextView tvProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // All six children are present here. Casting the root to RelativeLayout fails with
      // ClassCastException if the layout's root has another type.
      return new RvItemCameraBeautyFaceBinding((RelativeLayout) rootView, circleProgress,
          ivParamIcon, ivVip, rlParam, tvName, tvProgress);
    }
    // For example, if only the progress text is missing, every earlier lookup passed and id holds
    // the value assigned for the progress text, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
