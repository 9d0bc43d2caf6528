/*
 * Binds the dialog_portrait_face_preset_delete layout to four required children: two TextView
 * buttons and two AppUIRegularTextView labels. inflate builds the view tree, and bind finds the
 * children and passes them with the root to the private constructor. A binding is created only
 * when every lookup succeeds, so each field is non-null; otherwise bind throws a
 * NullPointerException naming the first missing ID.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class DialogPortraitFacePresetDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final AppUIRegularTextView tvContent;

  @NonNull
  public final AppUIRegularTextView tvTitle;

  private DialogPortraitFacePresetDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnOk,
      @NonNull AppUIRegularTextView tvContent, @NonNull AppUIRegularTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPortraitFacePresetDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPortraitFacePresetDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets LayoutInflater derive layout params from it
    // while still returning the layout's own root. parent must be non-null whenever attachToParent
    // is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_portrait_face_preset_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPortraitFacePresetDeleteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      TextView btnOk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // This lookup and the next use literal numeric IDs, and a failure is still reported through
      // getResourceName like the named ones.
      id = 2131364696;
      AppUIRegularTextView tvContent = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = 2131364743;
      AppUIRegularTextView tvTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException, and only
      // after all four children were found.
      return new DialogPortraitFacePresetDeleteBinding((ConstraintLayout) rootView, btnCancel,
          btnOk, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
