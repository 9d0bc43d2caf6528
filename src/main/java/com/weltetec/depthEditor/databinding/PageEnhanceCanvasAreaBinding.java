/*
 * Binds page_enhance_canvas_area, whose RelativeLayout root must contain an EnhanceCompareView and
 * an EnhancePreviewView. The inflate overloads build the tree and pass it to bind. bind finds both
 * children by ID and either returns a binding holding them or throws a NullPointerException naming
 * the missing one.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.canvasArea.EnhanceCompareView;
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.canvasArea.EnhancePreviewView;

public final class PageEnhanceCanvasAreaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EnhanceCompareView enhanceCompareLine;

  @NonNull
  public final EnhancePreviewView svEnhancePreview;

  private PageEnhanceCanvasAreaBinding(@NonNull RelativeLayout rootView,
      @NonNull EnhanceCompareView enhanceCompareLine,
      @NonNull EnhancePreviewView svEnhancePreview) {
    this.rootView = rootView;
    this.enhanceCompareLine = enhanceCompareLine;
    this.svEnhancePreview = svEnhancePreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEnhanceCanvasAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEnhanceCanvasAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The view is added to it afterwards
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.page_enhance_canvas_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEnhanceCanvasAreaBinding bind(@NonNull View rootView) {
    int id;
    // enhance_compare_line is checked before sv_enhance_preview, so when both are absent the error
    // names enhance_compare_line.
    missingId: {
      id = R.id.enhance_compare_line;
      EnhanceCompareView enhanceCompareLine =
          (EnhanceCompareView) ViewBindings.findChildViewById(rootView, id);
      if (enhanceCompareLine == null) {
        break missingId;
      }

      id = R.id.sv_enhance_preview;
      EnhancePreviewView svEnhancePreview =
          (EnhancePreviewView) ViewBindings.findChildViewById(rootView, id);
      if (svEnhancePreview == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, not a ConstraintLayout as in the other bindings in this
      // package; a different root type fails this cast.
      return new PageEnhanceCanvasAreaBinding((RelativeLayout) rootView, enhanceCompareLine,
          svEnhancePreview);
    }
    // With id left at the failing lookup, getResourceName gives its package:id/name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
