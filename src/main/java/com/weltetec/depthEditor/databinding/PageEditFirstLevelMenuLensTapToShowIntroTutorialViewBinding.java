/*
 * Wraps an inflated layout whose root is a ConstraintLayout and whose only required child is one
 * AppUIRegularTextView. Instances come only from bind, which callers reach directly with an
 * existing view or through inflate, which first builds the tree from a layout resource. getRoot
 * then returns the same root that bind received.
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

public final class PageEditFirstLevelMenuLensTapToShowIntroTutorialViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppUIRegularTextView vTipSelectAndTapToReadIntro;

  private PageEditFirstLevelMenuLensTapToShowIntroTutorialViewBinding(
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
  public static PageEditFirstLevelMenuLensTapToShowIntroTutorialViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditFirstLevelMenuLensTapToShowIntroTutorialViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558930, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditFirstLevelMenuLensTapToShowIntroTutorialViewBinding bind(
      @NonNull View rootView) {
    int id;
    // The label lets a failed lookup jump past the constructor call to the error path, with id
    // still holding the identifier that was not found.
    missingId: {
      id = 2131365805;
      AppUIRegularTextView vTipSelectAndTapToReadIntro = ViewBindings.findChildViewById(rootView, id);
      if (vTipSelectAndTapToReadIntro == null) {
        break missingId;
      }

      return new PageEditFirstLevelMenuLensTapToShowIntroTutorialViewBinding((ConstraintLayout) rootView, vTipSelectAndTapToReadIntro);
    }
    // getResourceName turns the missing numeric id into its resource name, so the
    // NullPointerException message shows a name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
