/*
 * Holds typed references to the views of the page_home_guide_view layout, whose root is a
 * ConstraintLayout. inflate builds the view tree from that layout, optionally adds it to a parent,
 * and hands its root to bind. bind looks up each of the six required children by ID and either
 * returns a binding over all of them or throws, naming the first ID it could not find. All fields
 * are final and set once in the private constructor, so a binding always reflects the one tree it
 * was built from.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.vavcomposition.serialframes.SerialFramesView;

import androidx.viewbinding.ViewBindings;

public final class PageHomeGuideViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; callers attach or display this view, and the public fields are all
   * children beneath it.
   */
  private final ConstraintLayout rootView;

  public final Guideline guideline;

  public final ImageView ivBack;

  public final ImageView ivNext;

  public final SerialFramesView serialFrameView;

  public final AppUIRegularTextView tvEnd;

  public final AppUIRegularTextView tvSkip;

  private PageHomeGuideViewBinding(ConstraintLayout rootView,
      Guideline guideline, ImageView ivBack, ImageView ivNext,
      SerialFramesView serialFrameView, AppUIRegularTextView tvEnd,
      AppUIRegularTextView tvSkip) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivBack = ivBack;
    this.ivNext = ivNext;
    this.serialFrameView = serialFrameView;
    this.tvEnd = tvEnd;
    this.tvSkip = tvSkip;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PageHomeGuideViewBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams from, so whoever adds
    // the returned root later must supply them.
    return inflate(inflater, null, false);
  }

  public static PageHomeGuideViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true. The parent only supplies
    // matching LayoutParams, and inflate returns the layout's own root rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.page_home_guide_view, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageHomeGuideViewBinding bind(View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the missing
    // view. Reaching the return skips the throw below.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.serial_frame_view;
      SerialFramesView serialFrameView = (SerialFramesView) ViewBindings.findChildViewById(rootView, id);
      if (serialFrameView == null) {
        break missingId;
      }

      id = R.id.tv_end;
      AppUIRegularTextView tvEnd = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      AppUIRegularTextView tvSkip = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new PageHomeGuideViewBinding((ConstraintLayout) rootView, guideline, ivBack, ivNext,
          serialFrameView, tvEnd, tvSkip);
    }
    // Example: if iv_back is absent, id holds R.id.iv_back at the break, and getResourceName turns
    // it into a name of the form package:id/iv_back that ends the message. Later IDs are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
