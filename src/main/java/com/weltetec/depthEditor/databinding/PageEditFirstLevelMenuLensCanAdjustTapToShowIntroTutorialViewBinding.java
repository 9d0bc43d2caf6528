/*
 * Holds a ConstraintLayout root together with one required text view inside it, so callers reach
 * both without searching the tree themselves. The static inflate methods build the view tree from
 * a layout resource and pass it to bind, which is the only path that creates an instance and which
 * fails at once if the text view is absent.
 */
package com.weltetec.depthEditor.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageEditFirstLevelMenuLensCanAdjustTapToShowIntroTutorialViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppUIRegularTextView vTipSelectAndTapToReadIntro;

  private PageEditFirstLevelMenuLensCanAdjustTapToShowIntroTutorialViewBinding(
      @NonNull ConstraintLayout rootView, @NonNull AppUIRegularTextView vTipSelectAndTapToReadIntro) {
    this.rootView = rootView;
    this.vTipSelectAndTapToReadIntro = vTipSelectAndTapToReadIntro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditFirstLevelMenuLensCanAdjustTapToShowIntroTutorialViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditFirstLevelMenuLensCanAdjustTapToShowIntroTutorialViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below lets the parent supply layout params during
    // inflation, while attaching stays under the caller's flag.
    View root = inflater.inflate(2131558929, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditFirstLevelMenuLensCanAdjustTapToShowIntroTutorialViewBinding bind(
      @NonNull View rootView) {
    int id;
    missingId: {
      id = 2131365805;
      AppUIRegularTextView vTipSelectAndTapToReadIntro = ViewBindings.findChildViewById(rootView, id);
      if (vTipSelectAndTapToReadIntro == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other view type makes bind
      // throw ClassCastException.
      return new PageEditFirstLevelMenuLensCanAdjustTapToShowIntroTutorialViewBinding((ConstraintLayout) rootView, vTipSelectAndTapToReadIntro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
