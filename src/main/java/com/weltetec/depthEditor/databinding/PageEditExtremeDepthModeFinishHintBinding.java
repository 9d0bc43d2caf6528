/*
 * Binds the page_edit_extreme_depth_mode_finish_hint layout, whose only referenced child is the
 * text view tvOk under a ConstraintLayout root. inflate builds the tree and bind resolves tvOk by
 * id, throwing if it is absent.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageEditExtremeDepthModeFinishHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppUIRegularTextView tvOk;

  private PageEditExtremeDepthModeFinishHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppUIRegularTextView tvOk) {
    this.rootView = rootView;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditExtremeDepthModeFinishHintBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A binding from this overload is detached until its root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditExtremeDepthModeFinishHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view as this layout's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.page_edit_extreme_depth_mode_finish_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditExtremeDepthModeFinishHintBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // With a single lookup the block has one exit: tvOk missing means the thrown message always
    // names tvOk.
    missingId: {
      id = R.id.tvOk;
      AppUIRegularTextView tvOk = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // tvOk is cast to AppUIRegularTextView and the root to ConstraintLayout; a view of another
      // type in either role raises ClassCastException.
      return new PageEditExtremeDepthModeFinishHintBinding((ConstraintLayout) rootView, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
