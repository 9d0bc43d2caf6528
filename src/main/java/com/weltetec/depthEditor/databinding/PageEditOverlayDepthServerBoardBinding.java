/*
 * Binds the page_edit_overlay_depth_server_board layout, with a RelativeLayout root and one
 * required text view, tvUseProMode. Both inflate overloads end in bind, which builds the binding
 * only if that view is found.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

public final class PageEditOverlayDepthServerBoardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppUIMediumTextView tvUseProMode;

  private PageEditOverlayDepthServerBoardBinding(@NonNull RelativeLayout rootView,
      @NonNull AppUIMediumTextView tvUseProMode) {
    this.rootView = rootView;
    this.tvUseProMode = tvUseProMode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditOverlayDepthServerBoardBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditOverlayDepthServerBoardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only when asked; parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.page_edit_overlay_depth_server_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Has a single lookup, so the only failure is a missing or differently typed tv_use_pro_mode. A
   * missing one gives a NullPointerException carrying its resource name. A root that is not a
   * RelativeLayout fails at the constructor-call cast.
   */
  @NonNull
  public static PageEditOverlayDepthServerBoardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_use_pro_mode;
      AppUIMediumTextView tvUseProMode = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUseProMode == null) {
        break missingId;
      }

      return new PageEditOverlayDepthServerBoardBinding((RelativeLayout) rootView, tvUseProMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
