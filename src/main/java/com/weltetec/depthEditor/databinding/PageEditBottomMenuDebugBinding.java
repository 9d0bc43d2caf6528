/*
 * Binds the page_edit_bottom_menu_debug layout, whose root is a LinearLayout, to two typed fields:
 * an ImageView and a SeekBar. inflate hands the inflated root to bind, which looks up both IDs in
 * order. It throws a NullPointerException naming the first one missing, so a returned binding
 * never holds null.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;

public final class PageEditBottomMenuDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTouchBar;

  @NonNull
  public final SeekBar seekBarGapSize;

  private PageEditBottomMenuDebugBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTouchBar, @NonNull SeekBar seekBarGapSize) {
    this.rootView = rootView;
    this.ivTouchBar = ivTouchBar;
    this.seekBarGapSize = seekBarGapSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditBottomMenuDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditBottomMenuDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not the parent, reaches bind. Attaching is
    // done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.page_edit_bottom_menu_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditBottomMenuDebugBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the error.
    int id;
    // iv_touch_bar is checked before seekBarGapSize, so if both are absent the error names
    // iv_touch_bar.
    missingId: {
      id = R.id.iv_touch_bar;
      ImageView ivTouchBar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTouchBar == null) {
        break missingId;
      }

      id = R.id.seekBarGapSize;
      SeekBar seekBarGapSize = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBarGapSize == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new PageEditBottomMenuDebugBinding((LinearLayout) rootView, ivTouchBar, seekBarGapSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
