/*
 * Wraps the view tree of the page_enhance_task_option_dialog layout, which holds a delete text
 * view, a save row and a RadiusRelativeLayout container. inflate creates the tree and passes the
 * root to bind. bind finds the three views by id in the order delete, save, container, and builds
 * the binding only when none is missing.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.utils.view.RadiusRelativeLayout;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageBelleDorOptionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppUIRegularTextView popDelete;

  @NonNull
  public final LinearLayout popSave;

  @NonNull
  public final RadiusRelativeLayout rlPopOptionContainer;

  private PageBelleDorOptionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppUIRegularTextView popDelete, @NonNull LinearLayout popSave,
      @NonNull RadiusRelativeLayout rlPopOptionContainer) {
    this.rootView = rootView;
    this.popDelete = popDelete;
    this.popSave = popSave;
    this.rlPopOptionContainer = rlPopOptionContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageBelleDorOptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no container layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageBelleDorOptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, and the parent, if any,
    // only supplies layout params. The manual addView then attaches it, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.page_enhance_task_option_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageBelleDorOptionDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.pop_delete;
      // findChildViewById returns null when no descendant of rootView has this id, and that null
      // is what triggers the break.
      AppUIRegularTextView popDelete = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (popDelete == null) {
        break missingId;
      }

      id = R.id.pop_save;
      // Here the save entry is cast to LinearLayout, so any other view class under pop_save throws
      // ClassCastException.
      LinearLayout popSave = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (popSave == null) {
        break missingId;
      }

      id = R.id.rlPopOptionContainer;
      RadiusRelativeLayout rlPopOptionContainer = (RadiusRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPopOptionContainer == null) {
        break missingId;
      }

      // All three lookups succeeded. The root must be a ConstraintLayout for this cast to pass.
      return new PageBelleDorOptionDialogBinding((ConstraintLayout) rootView, popDelete, popSave,
          rlPopOptionContainer);
    }
    // Example: if pop_delete and pop_save exist but rlPopOptionContainer does not, id holds
    // R.id.rlPopOptionContainer at the break, and the exception message ends with that entry's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
