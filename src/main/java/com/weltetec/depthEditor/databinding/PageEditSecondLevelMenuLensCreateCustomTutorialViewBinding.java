/*
 * Binds the page_edit_second_level_menu_lens_create_custom_tutorial_view layout, whose root is a
 * ConstraintLayout holding one required text view. inflate creates the view tree and hands it to
 * bind. bind finds that text view by id, or throws a NullPointerException naming the id if it is
 * absent.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageEditSecondLevelMenuLensCreateCustomTutorialViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppUIRegularTextView vTipSelectAndTapToReadIntro;

  private PageEditSecondLevelMenuLensCreateCustomTutorialViewBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppUIRegularTextView vTipSelectAndTapToReadIntro) {
    this.rootView = rootView;
    this.vTipSelectAndTapToReadIntro = vTipSelectAndTapToReadIntro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelMenuLensCreateCustomTutorialViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelMenuLensCreateCustomTutorialViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get layout params. Attaching happens next, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_lens_create_custom_tutorial_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuLensCreateCustomTutorialViewBinding bind(
      @NonNull View rootView) {
    int id;
    // There is only one lookup, so a break here always reports
    // R.id.v_tip_select_and_tap_to_read_intro.
    missingId: {
      id = R.id.v_tip_select_and_tap_to_read_intro;
      AppUIRegularTextView vTipSelectAndTapToReadIntro = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (vTipSelectAndTapToReadIntro == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout. findChildViewById searches
      // only below the root, so the root is never matched by id.
      return new PageEditSecondLevelMenuLensCreateCustomTutorialViewBinding((ConstraintLayout) rootView, vTipSelectAndTapToReadIntro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
