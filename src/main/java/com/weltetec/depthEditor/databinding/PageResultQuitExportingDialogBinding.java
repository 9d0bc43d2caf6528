/*
 * Binds the page_result_quit_exporting_dialog layout to its RelativeLayout root and two
 * RelativeLayout children, found under rl_quit and rl_stay. inflate attaches only when asked to
 * and always ends in bind, which requires both ids and throws naming the first one missing.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;

public final class PageResultQuitExportingDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlQuit;

  @NonNull
  public final RelativeLayout rlStay;

  /**
   * Only bind calls this, after both lookups returned non-null views.
   */
  private PageResultQuitExportingDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlQuit, @NonNull RelativeLayout rlStay) {
    this.rootView = rootView;
    this.rlQuit = rlQuit;
    this.rlStay = rlStay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageResultQuitExportingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageResultQuitExportingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params; attaching waits for the addView below, so the
    // view returned is this layout's root.
    View root = inflater.inflate(R.layout.page_result_quit_exporting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageResultQuitExportingDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rl_quit is looked up first, so it is the id reported when both are absent.
      id = R.id.rl_quit;
      RelativeLayout rlQuit = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlQuit == null) {
        break missingId;
      }

      id = R.id.rl_stay;
      RelativeLayout rlStay = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlStay == null) {
        break missingId;
      }

      // The root cast needs a RelativeLayout root and throws ClassCastException otherwise.
      return new PageResultQuitExportingDialogBinding((RelativeLayout) rootView, rlQuit, rlStay);
    }
    // getResourceName names the failed id for the message, and throws Resources.NotFoundException
    // if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
