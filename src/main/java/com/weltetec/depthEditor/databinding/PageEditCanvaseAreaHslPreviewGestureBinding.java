/*
 * Gives typed access to the seventeen child views of the
 * page_edit_canvase_area_hsl_preview_gesture layout. These are named for a left and a right side
 * (a preview frame, an inner frame, four frame borders and a focus point each), plus a select
 * frame and two border containers. An instance comes from inflate, which inflates the layout and
 * passes its root to bind, or from bind on a root that is already inflated. bind checks the ids in
 * a fixed order and calls the private constructor only once all are found, so a returned binding
 * holds no null child field; otherwise it throws, naming the first id it could not find.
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

public final class PageEditCanvaseAreaHslPreviewGestureBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot; bind casts the view it is given to
   * ConstraintLayout, so a root of another class fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First id that bind checks, so when several views are missing it is this one that the exception
   * names.
   */
  @NonNull
  public final ConstraintLayout clLeftBorder;

  @NonNull
  public final ConstraintLayout clRightBorder;

  @NonNull
  public final ConstraintLayout leftPreviewFrame;

  @NonNull
  public final ConstraintLayout leftPreviewInnerFrame;

  @NonNull
  public final ConstraintLayout rightPreviewFrame;

  @NonNull
  public final ConstraintLayout rightPreviewInnerFrame;

  @NonNull
  public final ConstraintLayout selectFrame;

  /**
   * Declared as plain View, so bind stores whatever view carries the id without a cast, while the
   * ConstraintLayout fields are cast and fail on a view of another class.
   */
  @NonNull
  public final View vLeftFrameBottomBorder;

  @NonNull
  public final View vLeftFrameEndBorder;

  @NonNull
  public final View vLeftFrameStartBorder;

  @NonNull
  public final View vLeftFrameTopBorder;

  @NonNull
  public final View vLeftPreviewFocusPoint;

  @NonNull
  public final View vRightFrameBottomBorder;

  @NonNull
  public final View vRightFrameEndBorder;

  @NonNull
  public final View vRightFrameStartBorder;

  @NonNull
  public final View vRightFrameTopBorder;

  @NonNull
  public final View vRightPreviewFocusPoint;

  /**
   * Private, so bind is the only way in, and it gets here only after every argument was found;
   * several adjacent parameters share a type, so a swapped argument in bind would compile but bind
   * the wrong view.
   */
  private PageEditCanvaseAreaHslPreviewGestureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLeftBorder, @NonNull ConstraintLayout clRightBorder,
      @NonNull ConstraintLayout leftPreviewFrame, @NonNull ConstraintLayout leftPreviewInnerFrame,
      @NonNull ConstraintLayout rightPreviewFrame,
      @NonNull ConstraintLayout rightPreviewInnerFrame, @NonNull ConstraintLayout selectFrame,
      @NonNull View vLeftFrameBottomBorder, @NonNull View vLeftFrameEndBorder,
      @NonNull View vLeftFrameStartBorder, @NonNull View vLeftFrameTopBorder,
      @NonNull View vLeftPreviewFocusPoint, @NonNull View vRightFrameBottomBorder,
      @NonNull View vRightFrameEndBorder, @NonNull View vRightFrameStartBorder,
      @NonNull View vRightFrameTopBorder, @NonNull View vRightPreviewFocusPoint) {
    this.rootView = rootView;
    this.clLeftBorder = clLeftBorder;
    this.clRightBorder = clRightBorder;
    this.leftPreviewFrame = leftPreviewFrame;
    this.leftPreviewInnerFrame = leftPreviewInnerFrame;
    this.rightPreviewFrame = rightPreviewFrame;
    this.rightPreviewInnerFrame = rightPreviewInnerFrame;
    this.selectFrame = selectFrame;
    this.vLeftFrameBottomBorder = vLeftFrameBottomBorder;
    this.vLeftFrameEndBorder = vLeftFrameEndBorder;
    this.vLeftFrameStartBorder = vLeftFrameStartBorder;
    this.vLeftFrameTopBorder = vLeftFrameTopBorder;
    this.vLeftPreviewFocusPoint = vLeftPreviewFocusPoint;
    this.vRightFrameBottomBorder = vRightFrameBottomBorder;
    this.vRightFrameEndBorder = vRightFrameEndBorder;
    this.vRightFrameStartBorder = vRightFrameStartBorder;
    this.vRightFrameTopBorder = vRightFrameTopBorder;
    this.vRightPreviewFocusPoint = vRightPreviewFocusPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received, whether it came from inflate or from the caller.
    return rootView;
  }

  @NonNull
  public static PageEditCanvaseAreaHslPreviewGestureBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditCanvaseAreaHslPreviewGestureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachment is wanted: with attachToRoot true the inflater would
    // return the parent rather than the layout root that bind needs, while passing parent still
    // lets the root's layout params be built for it.
    View root = inflater.inflate(R.layout.page_edit_canvase_area_hsl_preview_gesture, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditCanvaseAreaHslPreviewGestureBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The labelled block gives one exit for every failed lookup: a null result breaks past the
    // return, and id, declared outside the block, still holds the id that failed.
    missingId: {
      id = R.id.cl_left_border;
      ConstraintLayout clLeftBorder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLeftBorder == null) {
        break missingId;
      }

      id = R.id.cl_right_border;
      ConstraintLayout clRightBorder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clRightBorder == null) {
        break missingId;
      }

      id = R.id.left_preview_frame;
      ConstraintLayout leftPreviewFrame = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftPreviewFrame == null) {
        break missingId;
      }

      id = R.id.left_preview_inner_frame;
      ConstraintLayout leftPreviewInnerFrame = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftPreviewInnerFrame == null) {
        break missingId;
      }

      id = R.id.right_preview_frame;
      ConstraintLayout rightPreviewFrame = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightPreviewFrame == null) {
        break missingId;
      }

      id = R.id.right_preview_inner_frame;
      ConstraintLayout rightPreviewInnerFrame = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightPreviewInnerFrame == null) {
        break missingId;
      }

      id = R.id.select_frame;
      ConstraintLayout selectFrame = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectFrame == null) {
        break missingId;
      }

      id = R.id.v_left_frame_bottom_border;
      View vLeftFrameBottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (vLeftFrameBottomBorder == null) {
        break missingId;
      }

      id = R.id.v_left_frame_end_border;
      View vLeftFrameEndBorder = ViewBindings.findChildViewById(rootView, id);
      if (vLeftFrameEndBorder == null) {
        break missingId;
      }

      id = R.id.v_left_frame_start_border;
      View vLeftFrameStartBorder = ViewBindings.findChildViewById(rootView, id);
      if (vLeftFrameStartBorder == null) {
        break missingId;
      }

      id = R.id.v_left_frame_top_border;
      View vLeftFrameTopBorder = ViewBindings.findChildViewById(rootView, id);
      if (vLeftFrameTopBorder == null) {
        break missingId;
      }

      id = R.id.v_left_preview_focus_point;
      View vLeftPreviewFocusPoint = ViewBindings.findChildViewById(rootView, id);
      if (vLeftPreviewFocusPoint == null) {
        break missingId;
      }

      id = R.id.v_right_frame_bottom_border;
      View vRightFrameBottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (vRightFrameBottomBorder == null) {
        break missingId;
      }

      id = R.id.v_right_frame_end_border;
      View vRightFrameEndBorder = ViewBindings.findChildViewById(rootView, id);
      if (vRightFrameEndBorder == null) {
        break missingId;
      }

      id = R.id.v_right_frame_start_border;
      View vRightFrameStartBorder = ViewBindings.findChildViewById(rootView, id);
      if (vRightFrameStartBorder == null) {
        break missingId;
      }

      id = R.id.v_right_frame_top_border;
      View vRightFrameTopBorder = ViewBindings.findChildViewById(rootView, id);
      if (vRightFrameTopBorder == null) {
        break missingId;
      }

      id = R.id.v_right_preview_focus_point;
      View vRightPreviewFocusPoint = ViewBindings.findChildViewById(rootView, id);
      if (vRightPreviewFocusPoint == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned a view; the arguments follow the
      // constructor's parameter order.
      return new PageEditCanvaseAreaHslPreviewGestureBinding((ConstraintLayout) rootView,
          clLeftBorder, clRightBorder, leftPreviewFrame, leftPreviewInnerFrame,
          rightPreviewFrame, rightPreviewInnerFrame, selectFrame, vLeftFrameBottomBorder,
          vLeftFrameEndBorder, vLeftFrameStartBorder, vLeftFrameTopBorder, vLeftPreviewFocusPoint,
          vRightFrameBottomBorder, vRightFrameEndBorder, vRightFrameStartBorder,
          vRightFrameTopBorder, vRightPreviewFocusPoint);
    }
    // Turns the integer id into its resource name, of the form package:id/entry; if
    // cl_right_border were absent, the first lookup passes, the second breaks with id set to
    // R.id.cl_right_border, and the message ends in id/cl_right_border.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
