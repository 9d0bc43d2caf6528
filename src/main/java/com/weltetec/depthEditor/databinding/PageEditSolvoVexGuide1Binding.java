/*
 * Gives typed access to the page_edit_smart_retouch_guide1 layout: a RelativeLayout root holding a
 * text view and a plain line View. Either inflate overload inflates the layout without attaching
 * it, adds it to parent only on request, and hands it to bind. bind resolves both children before
 * it builds the instance through the private constructor. If either child is missing, it throws a
 * NullPointerException naming that id.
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

public final class PageEditSolvoVexGuide1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppUIRegularTextView tvGuide;

  @NonNull
  public final View vLine;

  private PageEditSolvoVexGuide1Binding(@NonNull RelativeLayout rootView,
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
  public static PageEditSolvoVexGuide1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSolvoVexGuide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the root is added by hand on the
    // next line.
    View root = inflater.inflate(R.layout.page_edit_smart_retouch_guide1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSolvoVexGuide1Binding bind(@NonNull View rootView) {
    int id;
    // tv_guide is checked before v_line. If both are absent, only tv_guide appears in the message,
    // because the first failed lookup breaks out immediately.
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

      return new PageEditSolvoVexGuide1Binding((RelativeLayout) rootView, tvGuide, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
