/*
 * Gives typed access to the views of the
 * page_edit_second_level_tune_local_toning_copy_and_delete_view layout: a FrameLayout root holding
 * a BubbleView, two ImageViews and a plain View. Both inflate overloads end in bind, which looks
 * up each child by id in a fixed order. Only when every lookup succeeds does bind call the private
 * constructor, so each public field of a returned instance refers to a real view. A missing child
 * stops construction with a NullPointerException.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.prinoNexGesture.BubbleView;

import androidx.viewbinding.ViewBindings;

public final class PageEditSecondLevelTunePrinoNexCopyAndDeleteViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BubbleView bubbleView;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final View vLine;

  private PageEditSecondLevelTunePrinoNexCopyAndDeleteViewBinding(
      @NonNull FrameLayout rootView, @NonNull BubbleView bubbleView, @NonNull ImageView ivCopy,
      @NonNull ImageView ivDelete, @NonNull View vLine) {
    this.rootView = rootView;
    this.bubbleView = bubbleView;
    this.ivCopy = ivCopy;
    this.ivDelete = ivDelete;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelTunePrinoNexCopyAndDeleteViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelTunePrinoNexCopyAndDeleteViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent to the inflater while telling it not to attach lets the root get layout
    // params suited to parent, and the explicit addView below does the attaching. attachToParent
    // true with a null parent reaches parent.addView and throws.
    View root = inflater.inflate(R.layout.page_edit_second_level_tune_local_toning_copy_and_delete_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelTunePrinoNexCopyAndDeleteViewBinding bind(
      @NonNull View rootView) {
    int id;
    // id always holds the id of the last lookup, so a break out of this labeled block leaves the
    // id of the first missing child. For example, if bubble_view is found but iv_copy is not, the
    // message names iv_copy.
    missingId: {
      id = R.id.bubble_view;
      BubbleView bubbleView = (BubbleView) ViewBindings.findChildViewById(rootView, id);
      if (bubbleView == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new PageEditSecondLevelTunePrinoNexCopyAndDeleteViewBinding((FrameLayout) rootView,
          bubbleView, ivCopy, ivDelete, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
