/*
 * Gives typed access to the page_edit_smart_retouch_guide2 layout, which has the same shape as the
 * first guide: a RelativeLayout root with a text view and a line View. Inflation always goes
 * through bind, which finds both children by id. bind constructs the instance only when both are
 * present, so both fields are non-null. If a child is missing, it throws a NullPointerException
 * that names it.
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
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

public final class PageEditSolvoVexGuide2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppUIRegularTextView tvGuide;

  @NonNull
  public final View vLine;

  private PageEditSolvoVexGuide2Binding(@NonNull RelativeLayout rootView,
      @NonNull AppUIRegularTextView tvGuide, @NonNull View vLine) {
    this.rootView = rootView;
    this.tvGuide = tvGuide;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditSolvoVexGuide2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSolvoVexGuide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only affects layout params. The root joins parent through addView on the
    // next line, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.page_edit_smart_retouch_guide2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSolvoVexGuide2Binding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so when a null result breaks out of the labeled block, the
    // resource name built below is that of the missing child.
    missingId: {
      id = R.id.tv_guide;
      AppUIRegularTextView tvGuide = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new PageEditSolvoVexGuide2Binding((RelativeLayout) rootView, tvGuide, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
