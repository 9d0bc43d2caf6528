/*
 * Binds a RelativeLayout-rooted test screen with an import image and import text, a bottom bar, a
 * SeekBar and a value text view. inflate inflates the root detached, attaches it to the given
 * parent if asked, and delegates to bind. bind resolves the five views in field order and throws
 * an exception naming the first id it cannot find.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;

public final class ActivityDepthOptimizationTestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImport;

  @NonNull
  public final RelativeLayout rlBottomBar;

  /**
   * sb is the SeekBar itself; nothing in this class ties its progress to tvValue.
   */
  @NonNull
  public final SeekBar sb;

  @NonNull
  public final TextView tvImport;

  @NonNull
  public final TextView tvValue;

  private ActivityDepthOptimizationTestBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivImport, @NonNull RelativeLayout rlBottomBar, @NonNull SeekBar sb,
      @NonNull TextView tvImport, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivImport = ivImport;
    this.rlBottomBar = rlBottomBar;
    this.sb = sb;
    this.tvImport = tvImport;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDepthOptimizationTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDepthOptimizationTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_depth_optimization_test, parent, false);
    // attachToParent true needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDepthOptimizationTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    missingId: {
      // Ids here use snake case (iv_import, rl_bottom_bar, tv_import, tv_value) while fields use
      // camel case. Each field maps to the id on the line that finds it.
      id = R.id.iv_import;
      ImageView ivImport = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImport == null) {
        break missingId;
      }

      id = R.id.rl_bottom_bar;
      RelativeLayout rlBottomBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottomBar == null) {
        break missingId;
      }

      id = R.id.sb;
      SeekBar sb = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sb == null) {
        break missingId;
      }

      id = R.id.tv_import;
      TextView tvImport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvImport == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The RelativeLayout cast of the root happens only after all five lookups pass.
      return new ActivityDepthOptimizationTestBinding((RelativeLayout) rootView, ivImport,
          rlBottomBar, sb, tvImport, tvValue);
    }
    // For example, if iv_import and rl_bottom_bar were found but sb is absent, id is R.id.sb and
    // the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
