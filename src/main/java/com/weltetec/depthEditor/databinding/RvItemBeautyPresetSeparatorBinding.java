/*
 * Binds a layout that has no named children, so the binding holds only its root view. The inflate
 * methods feed bind, and bind only guards against null before wrapping the view. getRoot returns
 * the view as a plain View, so no cast is involved and any root type works.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;

public final class RvItemBeautyPresetSeparatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private RvItemBeautyPresetSeparatorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemBeautyPresetSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemBeautyPresetSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to the parent only when the flag is set.
    View root = inflater.inflate(R.layout.rv_item_beauty_preset_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemBeautyPresetSeparatorBinding bind(@NonNull View rootView) {
    // No child lookups follow, so nothing else would touch rootView before it is stored. This
    // check makes a null argument fail immediately, with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RvItemBeautyPresetSeparatorBinding(rootView);
  }
}
