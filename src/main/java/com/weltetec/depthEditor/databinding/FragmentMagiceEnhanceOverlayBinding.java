/*
 * Binds the thirteen required views of the fragment_magice_enhance_overlay layout to typed final
 * fields. inflate never lets the inflater attach the root, adds it to a parent only when asked,
 * then calls bind. bind checks each id in a fixed order and passes all thirteen views to the
 * private constructor. At the first absent view it throws a NullPointerException carrying that
 * id's resource name, so a caller never receives a partly filled instance.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.views.UndoRedoView;

public final class FragmentMagiceEnhanceOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSaveAndContinue;

  @NonNull
  public final ConstraintLayout clSaveOverlay;

  @NonNull
  public final ConstraintLayout clToolBar;

  /**
   * clTopBar is held as a plain View, so bind accepts any view class with that id and makes no
   * cast. A caller needing ConstraintLayout methods must cast it itself.
   */
  @NonNull
  public final View clTopBar;

  @NonNull
  public final ImageView ivCompare;

  @NonNull
  public final ImageView ivCompareSwitch;

  @NonNull
  public final LinearLayout llSaveAndContinue;

  @NonNull
  public final LinearLayout llSaveAndExit;

  /**
   * Typed as UndoRedoView, so the view with this id in the layout must be that class or a
   * subclass, or the cast in bind fails with ClassCastException.
   */
  @NonNull
  public final UndoRedoView undoRedoView;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vInterceptor;

  @NonNull
  public final View vLeft;

  @NonNull
  public final View vRight;

  /**
   * Parameter order must match the call at the end of bind. Several parameters share the View
   * type, so swapping two would compile and silently bind the wrong view.
   */
  private FragmentMagiceEnhanceOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSaveAndContinue, @NonNull ConstraintLayout clSaveOverlay,
      @NonNull ConstraintLayout clToolBar, @NonNull View clTopBar, @NonNull ImageView ivCompare,
      @NonNull ImageView ivCompareSwitch, @NonNull LinearLayout llSaveAndContinue,
      @NonNull LinearLayout llSaveAndExit, @NonNull UndoRedoView undoRedoView,
      @NonNull View vBottom, @NonNull View vInterceptor, @NonNull View vLeft,
      @NonNull View vRight) {
    this.rootView = rootView;
    this.clSaveAndContinue = clSaveAndContinue;
    this.clSaveOverlay = clSaveOverlay;
    this.clToolBar = clToolBar;
    this.clTopBar = clTopBar;
    this.ivCompare = ivCompare;
    this.ivCompareSwitch = ivCompareSwitch;
    this.llSaveAndContinue = llSaveAndContinue;
    this.llSaveAndExit = llSaveAndExit;
    this.undoRedoView = undoRedoView;
    this.vBottom = vBottom;
    this.vInterceptor = vInterceptor;
    this.vLeft = vLeft;
    this.vRight = vRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMagiceEnhanceOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root keeps no layout params from its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMagiceEnhanceOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself, which bind requires,
    // and not the parent.
    View root = inflater.inflate(R.layout.fragment_magice_enhance_overlay, parent, false);
    // attachToParent true with a null parent fails here, since addView is called directly on
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMagiceEnhanceOverlayBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it identifies the missing view for
    // the message below.
    int id;
    missingId: {
      id = R.id.clSaveAndContinue;
      ConstraintLayout clSaveAndContinue = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSaveAndContinue == null) {
        break missingId;
      }

      id = R.id.clSaveOverlay;
      ConstraintLayout clSaveOverlay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSaveOverlay == null) {
        break missingId;
      }

      id = R.id.clToolBar;
      ConstraintLayout clToolBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clToolBar == null) {
        break missingId;
      }

      id = R.id.clTopBar;
      // No cast is applied, matching the plain View type of the clTopBar field.
      View clTopBar = ViewBindings.findChildViewById(rootView, id);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.ivCompare;
      ImageView ivCompare = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCompare == null) {
        break missingId;
      }

      id = R.id.ivCompareSwitch;
      ImageView ivCompareSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCompareSwitch == null) {
        break missingId;
      }

      id = R.id.llSaveAndContinue;
      LinearLayout llSaveAndContinue = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSaveAndContinue == null) {
        break missingId;
      }

      id = R.id.llSaveAndExit;
      LinearLayout llSaveAndExit = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSaveAndExit == null) {
        break missingId;
      }

      id = R.id.undoRedoView;
      UndoRedoView undoRedoView = (UndoRedoView) ViewBindings.findChildViewById(rootView, id);
      if (undoRedoView == null) {
        break missingId;
      }

      id = R.id.vBottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.vInterceptor;
      View vInterceptor = ViewBindings.findChildViewById(rootView, id);
      if (vInterceptor == null) {
        break missingId;
      }

      id = R.id.vLeft;
      View vLeft = ViewBindings.findChildViewById(rootView, id);
      if (vLeft == null) {
        break missingId;
      }

      id = R.id.vRight;
      View vRight = ViewBindings.findChildViewById(rootView, id);
      if (vRight == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups found their views. rootView must itself be a
      // ConstraintLayout or this cast throws ClassCastException.
      return new FragmentMagiceEnhanceOverlayBinding((ConstraintLayout) rootView,
          clSaveAndContinue, clSaveOverlay, clToolBar, clTopBar, ivCompare, ivCompareSwitch,
          llSaveAndContinue, llSaveAndExit, undoRedoView, vBottom, vInterceptor, vLeft, vRight);
    }
    // Converts the failing id to its package:type/name form so the exception names the view. For
    // example, a layout lacking vLeft fails at that step and the message ends with that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
