/*
 * Binds the recycle_item_spring_festival_preset layout, a LinearLayout root with a
 * ShapeableImageView and three regular text views. inflate turns the layout into a view tree and
 * forwards the root to bind. bind returns a binding only if all four IDs resolve; otherwise it
 * throws NullPointerException with the first missing one. The fields are public and final, set
 * once by the private constructor.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RecycleItemSpringFestivalPresetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Cast from the view under iv_thumb, so that view must be a ShapeableImageView or a subclass.
   */
  @NonNull
  public final ShapeableImageView ivThumb;

  @NonNull
  public final AppUIRegularTextView tvDescribe;

  @NonNull
  public final AppUIRegularTextView tvTitle;

  @NonNull
  public final AppUIRegularTextView tvUsePreset;

  /**
   * Private; only bind calls it, after all four lookups succeed.
   */
  private RecycleItemSpringFestivalPresetBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivThumb, @NonNull AppUIRegularTextView tvDescribe,
      @NonNull AppUIRegularTextView tvTitle, @NonNull AppUIRegularTextView tvUsePreset) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.tvDescribe = tvDescribe;
    this.tvTitle = tvTitle;
    this.tvUsePreset = tvUsePreset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemSpringFestivalPresetBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form; equivalent to passing null and false to the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemSpringFestivalPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind always gets the layout's own root rather than the parent
    // the inflater would otherwise return.
    View root = inflater.inflate(R.layout.recycle_item_spring_festival_preset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemSpringFestivalPresetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the first missing view.
    int id;
    // The order is iv_thumb, tv_describe, tv_title, tv_use_preset; e.g. if only tv_title is
    // missing, the first two lookups pass and the message names tv_title.
    missingId: {
      id = R.id.iv_thumb;
      ShapeableImageView ivThumb = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      AppUIRegularTextView tvDescribe = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppUIRegularTextView tvTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_use_preset;
      AppUIRegularTextView tvUsePreset = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUsePreset == null) {
        break missingId;
      }

      // The LinearLayout cast on rootView fails with ClassCastException if bind is given a root of
      // another class.
      return new RecycleItemSpringFestivalPresetBinding((LinearLayout) rootView, ivThumb,
          tvDescribe, tvTitle, tvUsePreset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
