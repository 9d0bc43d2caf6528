/*
 * Maps the page_sub_edit_debug_view layout onto a ConstraintLayout root with three standard
 * Android Buttons and three TextViews. The inflate overloads inflate the layout, optionally attach
 * it to a parent, and then call bind. bind looks up all six children by id, in the order of the
 * fields. If one is absent, bind throws a NullPointerException naming that child's resource.
 * Otherwise the private constructor stores every reference in a final field.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;

public final class PageSubEditDebugViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain android.widget.Button; unlike the other bindings' buttons, these need no custom view
   * class in the layout.
   */
  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnSmartReset;

  @NonNull
  public final Button btnSwitchVip;

  /**
   * Plain TextView fields, so any TextView subclass under these ids also passes the casts in bind.
   */
  @NonNull
  public final TextView tvExportSize;

  @NonNull
  public final TextView tvOriginalSize;

  @NonNull
  public final TextView tvPreviewSize;

  private PageSubEditDebugViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnSmartReset, @NonNull Button btnSwitchVip,
      @NonNull TextView tvExportSize, @NonNull TextView tvOriginalSize,
      @NonNull TextView tvPreviewSize) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSmartReset = btnSmartReset;
    this.btnSwitchVip = btnSwitchVip;
    this.tvExportSize = tvExportSize;
    this.tvOriginalSize = tvOriginalSize;
    this.tvPreviewSize = tvPreviewSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSubEditDebugViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root built without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSubEditDebugViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root, which bind needs, and
    // not the parent.
    View root = inflater.inflate(R.layout.page_sub_edit_debug_view, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and no parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSubEditDebugViewBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first failure; with btnClose and tvPreviewSize
      // both missing, the error names btnClose.
      id = 2131361983;
      Button btnClose = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = 2131362046;
      Button btnSmartReset = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSmartReset == null) {
        break missingId;
      }

      id = 2131362052;
      Button btnSwitchVip = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchVip == null) {
        break missingId;
      }

      id = 2131365014;
      TextView tvExportSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExportSize == null) {
        break missingId;
      }

      id = 2131365223;
      TextView tvOriginalSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalSize == null) {
        break missingId;
      }

      id = 2131365291;
      TextView tvPreviewSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewSize == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the layout's root is not a ConstraintLayout, even
      // when all six children were found.
      return new PageSubEditDebugViewBinding((ConstraintLayout) rootView, btnClose,
          btnSmartReset, btnSwitchVip, tvExportSize, tvOriginalSize, tvPreviewSize);
    }
    // id holds the id of the child that was not found, and getResourceName turns it into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
