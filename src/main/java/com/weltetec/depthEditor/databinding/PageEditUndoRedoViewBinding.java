/*
 * Binds the page_edit_undo_redo_view layout, giving typed access to its redo and undo ImageViews
 * under a ConstraintLayout root. inflate builds and optionally attaches the tree, then calls bind.
 * bind finds both IDs and builds the binding, or throws naming the first ID that is missing.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;

public final class PageEditUndoRedoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnRedo;

  @NonNull
  public final ImageView btnUndo;

  /**
   * The constructor is called only from bind, after both buttons have been found, so the fields
   * are never null.
   */
  private PageEditUndoRedoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnRedo, @NonNull ImageView btnUndo) {
    this.rootView = rootView;
    this.btnRedo = btnRedo;
    this.btnUndo = btnUndo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditUndoRedoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditUndoRedoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root is returned and any attaching happens below.
    View root = inflater.inflate(R.layout.page_edit_undo_redo_view, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditUndoRedoViewBinding bind(@NonNull View rootView) {
    int id;
    // btn_redo is checked before btn_undo, so if both are absent only btn_redo appears in the
    // message.
    missingId: {
      id = R.id.btn_redo;
      ImageView btnRedo = ViewBindings.findChildViewById(rootView, id);
      if (btnRedo == null) {
        break missingId;
      }

      id = R.id.btn_undo;
      ImageView btnUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a ConstraintLayout.
      return new PageEditUndoRedoViewBinding((ConstraintLayout) rootView, btnRedo, btnUndo);
    }
    // For example, if btn_redo is found but btn_undo is not, id is R.id.btn_undo and
    // getResourceName gives its package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
