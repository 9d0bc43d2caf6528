/*
 * Binds a LinearLayout-rooted layout holding two required Buttons, btnSelectPhoto and btnTest.
 * Both inflate overloads go through bind, which checks the buttons in that order and stops at the
 * first one it cannot find.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;

public final class ActivityDebugTestVnnutilBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSelectPhoto;

  @NonNull
  public final Button btnTest;

  private ActivityDebugTestVnnutilBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSelectPhoto, @NonNull Button btnTest) {
    this.rootView = rootView;
    this.btnSelectPhoto = btnSelectPhoto;
    this.btnTest = btnTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugTestVnnutilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugTestVnnutilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params while leaving
    // attachment to the explicit addView step.
    View root = inflater.inflate(R.layout.activity_debug_test_vnnutil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugTestVnnutilBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // A break out of this labeled block skips the constructor call and leaves id set to the lookup
    // that failed. For example, if btn_select_photo is found but btn_test is not, id is
    // R.id.btn_test and the message names that resource.
    missingId: {
      id = R.id.btn_select_photo;
      Button btnSelectPhoto = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSelectPhoto == null) {
        break missingId;
      }

      id = R.id.btn_test;
      Button btnTest = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      return new ActivityDebugTestVnnutilBinding((LinearLayout) rootView, btnSelectPhoto, btnTest);
    }
    // getResourceName turns the numeric id into its full package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
