/*
 * Binds the recycle_item_beauty_debug_params layout, a LinearLayout root holding a SeekBar and two
 * AppUIRegularTextView fields, into one object. Callers use either inflate method or call bind on
 * an existing view. bind finds sb_params, tv_params_name and tv_params_progress in that order and
 * creates the binding only when all three exist; otherwise it throws a NullPointerException with
 * the missing id's name.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RecycleItemBeautyDebugParamsBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot. bind casts to LinearLayout, so the layout must have that
   * element at its top.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar sbParams;

  @NonNull
  public final AppUIRegularTextView tvParamsName;

  @NonNull
  public final AppUIRegularTextView tvParamsProgress;

  /**
   * Private, so instances come only from bind.
   */
  private RecycleItemBeautyDebugParamsBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar sbParams, @NonNull AppUIRegularTextView tvParamsName,
      @NonNull AppUIRegularTextView tvParamsProgress) {
    this.rootView = rootView;
    this.sbParams = sbParams;
    this.tvParamsName = tvParamsName;
    this.tvParamsProgress = tvParamsProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemBeautyDebugParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemBeautyDebugParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout params that fit the
    // parent while the parent stays unchanged; the flag below controls adding.
    View root = inflater.inflate(R.layout.recycle_item_beauty_debug_params, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemBeautyDebugParamsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      // If both sb_params and tv_params_progress are missing, the exception names sb_params, since
      // it is checked first.
      id = R.id.sb_params;
      SeekBar sbParams = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbParams == null) {
        break missingId;
      }

      id = R.id.tv_params_name;
      AppUIRegularTextView tvParamsName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvParamsName == null) {
        break missingId;
      }

      id = R.id.tv_params_progress;
      AppUIRegularTextView tvParamsProgress = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvParamsProgress == null) {
        break missingId;
      }

      // Built only when all three lookups succeeded. A root that is not a LinearLayout throws a
      // ClassCastException here.
      return new RecycleItemBeautyDebugParamsBinding((LinearLayout) rootView, sbParams,
          tvParamsName, tvParamsProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
