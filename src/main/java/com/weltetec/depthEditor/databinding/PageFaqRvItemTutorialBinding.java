/*
 * Wraps the view tree of the page_faq_rv_item_tutorial layout, which holds three image views,
 * three nested ConstraintLayouts and two text views for a question and its answer. inflate creates
 * the tree and passes its root to bind. bind looks up all eight views by id in a fixed order and
 * builds the binding only when none is missing; otherwise it throws, naming the first missing id.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;

public final class PageFaqRvItemTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAnswer;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivShowAnswer;

  @NonNull
  public final ConstraintLayout layoutTutorialAnswer;

  @NonNull
  public final ConstraintLayout qaContainer;

  @NonNull
  public final ConstraintLayout titleShowAnswer;

  @NonNull
  public final TextView tvTutorialAnswer;

  @NonNull
  public final TextView tvTutorialTitle;

  /**
   * Private, and reached only through bind once every lookup has succeeded. Several parameters
   * share a type, so the argument order in bind must match this order exactly.
   */
  private PageFaqRvItemTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAnswer, @NonNull ImageView ivQuestion,
      @NonNull ImageView ivShowAnswer, @NonNull ConstraintLayout layoutTutorialAnswer,
      @NonNull ConstraintLayout qaContainer, @NonNull ConstraintLayout titleShowAnswer,
      @NonNull TextView tvTutorialAnswer, @NonNull TextView tvTutorialTitle) {
    this.rootView = rootView;
    this.ivAnswer = ivAnswer;
    this.ivQuestion = ivQuestion;
    this.ivShowAnswer = ivShowAnswer;
    this.layoutTutorialAnswer = layoutTutorialAnswer;
    this.qaContainer = qaContainer;
    this.titleShowAnswer = titleShowAnswer;
    this.tvTutorialAnswer = tvTutorialAnswer;
    this.tvTutorialTitle = tvTutorialTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageFaqRvItemTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the root carries only the layout params
    // declared in its layout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageFaqRvItemTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root and not the parent, while a
    // given parent still supplies layout params. When attachToParent is true, addView does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.page_faq_rv_item_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageFaqRvItemTutorialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_answer;
      // Lookups run from iv_answer through tv_tutorial_title, and the first null result stops the
      // block, so later ids are not searched for.
      ImageView ivAnswer = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAnswer == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ImageView ivQuestion = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.iv_show_answer;
      ImageView ivShowAnswer = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShowAnswer == null) {
        break missingId;
      }

      id = R.id.layout_tutorial_answer;
      // The three container lookups cast to ConstraintLayout. A view of another class under one of
      // these ids throws ClassCastException instead of being reported as missing.
      ConstraintLayout layoutTutorialAnswer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTutorialAnswer == null) {
        break missingId;
      }

      id = R.id.qa_container;
      ConstraintLayout qaContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (qaContainer == null) {
        break missingId;
      }

      id = R.id.title_show_answer;
      ConstraintLayout titleShowAnswer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleShowAnswer == null) {
        break missingId;
      }

      id = R.id.tv_tutorial_answer;
      TextView tvTutorialAnswer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTutorialAnswer == null) {
        break missingId;
      }

      id = R.id.tv_tutorial_title;
      TextView tvTutorialTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTutorialTitle == null) {
        break missingId;
      }

      // All eight views were found. The root must itself be a ConstraintLayout, or this cast
      // throws ClassCastException.
      return new PageFaqRvItemTutorialBinding((ConstraintLayout) rootView, ivAnswer, ivQuestion,
          ivShowAnswer, layoutTutorialAnswer, qaContainer, titleShowAnswer, tvTutorialAnswer,
          tvTutorialTitle);
    }
    // Example: if the first six views exist but tv_tutorial_answer does not, id holds
    // R.id.tv_tutorial_answer, tv_tutorial_title is never searched for, and the message names
    // tv_tutorial_answer's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
