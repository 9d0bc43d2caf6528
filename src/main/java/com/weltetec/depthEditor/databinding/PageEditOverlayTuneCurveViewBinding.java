/*
 * Binds a tune overlay with a RelativeLayout root holding a CurveView and a mask view. The inflate
 * overloads create the layout and hand it to bind. bind finds curveView then v_mask by id and
 * either returns a binding with both or throws NullPointerException naming the first id it could
 * not find.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.prilaren.kolorofilter.view.CurveView;

import androidx.viewbinding.ViewBindings;

public final class PageEditOverlayTuneCurveViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CurveView curveView;

  /**
   * Declared as plain View, so any widget class at v_mask is accepted.
   */
  @NonNull
  public final View vMask;

  private PageEditOverlayTuneCurveViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CurveView curveView, @NonNull View vMask) {
    this.rootView = rootView;
    this.curveView = curveView;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditOverlayTuneCurveViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attach, so the root's own layout params from XML are not
    // applied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditOverlayTuneCurveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching happens through the explicit addView, so
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.page_edit_overlay_tune_curve_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditOverlayTuneCurveViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id name is camelCase, unlike the v_mask id below; the Java side must match the
      // layout's spelling exactly.
      id = R.id.curveView;
      CurveView curveView = (CurveView) ViewBindings.findChildViewById(rootView, id);
      if (curveView == null) {
        break missingId;
      }

      id = R.id.v_mask;
      // No cast is applied here, so unlike curveView this lookup cannot fail with
      // ClassCastException.
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      return new PageEditOverlayTuneCurveViewBinding((RelativeLayout) rootView, curveView, vMask);
    }
    // id still holds whichever of the two lookups failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
