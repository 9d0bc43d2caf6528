/*
 * Inflates the color default-setting help dialog layout and binds its ConstraintLayout root and a
 * single ImageView, btnClose. Both inflate methods end in bind, which builds the binding only if
 * btnClose is found under the root.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;

public final class DialogDslrCameraColorDefaultSettingHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  private DialogDslrCameraColorDefaultSettingHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose) {
    this.rootView = rootView;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDslrCameraColorDefaultSettingHelpBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDslrCameraColorDefaultSettingHelpBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens through addView below rather than through LayoutInflater, so bind gets
    // the inflated root. An attachToParent of true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_dslr_camera_color_default_setting_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDslrCameraColorDefaultSettingHelpBinding bind(@NonNull View rootView) {
    int id;
    // With a single required view, the labeled block breaks only when btnClose is missing, and the
    // message then names btnClose's resource.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new DialogDslrCameraColorDefaultSettingHelpBinding((ConstraintLayout) rootView,
          btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
