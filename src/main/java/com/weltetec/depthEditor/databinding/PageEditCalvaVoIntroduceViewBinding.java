/*
 * Gives typed access to a layout whose ConstraintLayout root holds a ViewPager2, exposed as
 * vpLensIntroduce. Either inflate overload inflates the layout and passes its root to bind. bind
 * throws NullPointerException naming the ID if the pager is absent, and otherwise returns a
 * binding whose pager field is non-null.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.weltetec.depthEditor.R;

import androidx.viewbinding.ViewBindings;

public final class PageEditCalvaVoIntroduceViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 vpLensIntroduce;

  private PageEditCalvaVoIntroduceViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 vpLensIntroduce) {
    this.rootView = rootView;
    this.vpLensIntroduce = vpLensIntroduce;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditCalvaVoIntroduceViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false leave the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditCalvaVoIntroduceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not parent, comes back for bind; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.page_edit_lens_param_introduce_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditCalvaVoIntroduceViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource ID.
    int id;
    missingId: {
      id = R.id.vp_lens_introduce;
      ViewPager2 vpLensIntroduce = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpLensIntroduce == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new PageEditCalvaVoIntroduceViewBinding((ConstraintLayout) rootView,
          vpLensIntroduce);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
