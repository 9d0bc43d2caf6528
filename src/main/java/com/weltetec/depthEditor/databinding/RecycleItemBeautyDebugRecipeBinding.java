/*
 * Wraps the recycle_item_beauty_debug_recipe layout, a LinearLayout root with three plain TextView
 * children, in a binding with a final field for each. The inflate overloads inflate the layout and
 * pass the root to bind. bind checks tv_apply, tv_export and tv_name in order and returns a
 * binding only if all are present; a missing one produces a NullPointerException naming it.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;

public final class RecycleItemBeautyDebugRecipeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvExport;

  @NonNull
  public final TextView tvName;

  /**
   * Only bind calls this, after confirming all three text views exist.
   */
  private RecycleItemBeautyDebugRecipeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvApply, @NonNull TextView tvExport, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvApply = tvApply;
    this.tvExport = tvExport;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemBeautyDebugRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemBeautyDebugRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done separately below.
    View root = inflater.inflate(R.layout.recycle_item_beauty_debug_recipe, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemBeautyDebugRecipeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      // Checked first, so it is the one reported when it and a later id are both absent.
      id = R.id.tv_apply;
      // Any view type that is a TextView passes this cast; another type throws a
      // ClassCastException.
      TextView tvApply = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_export;
      TextView tvExport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExport == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new RecycleItemBeautyDebugRecipeBinding((LinearLayout) rootView, tvApply, tvExport,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
