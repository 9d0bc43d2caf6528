/*
 * Wraps the inflated permission-usage instruction dialog layout and keeps direct, typed references
 * to its two text views. Both inflate overloads inflate the layout, add it to a parent only when
 * asked, and pass the root to bind. bind finds each child by id and throws with the resource name
 * of the first one it cannot find.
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
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class PageHomePermUsageInstructionDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppUIRegularTextView tvDesc;

  @NonNull
  public final AppUISemiBoldTextView tvTitle;

  private PageHomePermUsageInstructionDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppUIRegularTextView tvDesc, @NonNull AppUISemiBoldTextView tvTitle) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHomePermUsageInstructionDialogViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHomePermUsageInstructionDialogViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent, which is what bind needs. The parent is still passed so the root gets layout
    // params that suit it. Because the root is added by hand afterwards, attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.page_home_perm_usage_instruction_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHomePermUsageInstructionDialogViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still names the view that was not found,
    // and every failure shares one exception path.
    missingId: {
      id = R.id.tvDesc;
      AppUIRegularTextView tvDesc = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppUISemiBoldTextView tvTitle = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PageHomePermUsageInstructionDialogViewBinding((ConstraintLayout) rootView, tvDesc,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
