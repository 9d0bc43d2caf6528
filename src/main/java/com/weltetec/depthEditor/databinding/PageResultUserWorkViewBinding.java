/*
 * Binds a ConstraintLayout root to three children: a title text, a plain View line and a
 * LoopViewPager. inflate builds the tree from a fixed layout resource and passes it to bind. bind
 * looks up the three children in order and throws if any is absent, so a returned binding always
 * has all fields set.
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
import com.weltetec.depthEditor.app.page.purchase.loopscrollviewpager.LoopViewPager;
import com.prilaren.aecommon.text.AppUIMediumTextView;

public final class PageResultUserWorkViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppUIMediumTextView tvTitle;

  /**
   * Kept as a plain View, so its lookup in bind needs no cast and accepts any view class under
   * this id.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final LoopViewPager viewPager;

  private PageResultUserWorkViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppUIMediumTextView tvTitle, @NonNull View vLine, @NonNull LoopViewPager viewPager) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageResultUserWorkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageResultUserWorkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only lends layout params. addView follows only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(2131559180, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageResultUserWorkViewBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Lookup order is tvTitle, vLine, viewPager; if both vLine and viewPager are missing, the
    // message names vLine because the search stops at the first gap.
    missingId: {
      id = R.id.tvTitle;
      AppUIMediumTextView tvTitle = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.viewPager;
      LoopViewPager viewPager = (LoopViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, matching the type getRoot returns; any other
      // root throws ClassCastException.
      return new PageResultUserWorkViewBinding((ConstraintLayout) rootView, tvTitle, vLine,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
