/*
 * Wraps the page_edit_aigc_tip layout in a typed holder: inflate builds the view tree and hands
 * its root to bind, which finds the btnTip LinearLayout and stores it with the RelativeLayout root
 * in final fields. bind can also be called on its own for a tree inflated elsewhere.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;

public final class PageEditAigcTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnTip;

  private PageEditAigcTipBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnTip) {
    this.rootView = rootView;
    this.btnTip = btnTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditAigcTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditAigcTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params. The
    // addView below does the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.page_edit_aigc_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditAigcTipBinding bind(@NonNull View rootView) {
    // The id is recorded first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnTip;

      LinearLayout btnTip = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.btnTip);
      if (btnTip != null) {
        return new PageEditAigcTipBinding((RelativeLayout) rootView, btnTip);
      }
    }
    // Reached only when the lookup failed; id still holds R.id.btnTip, so the message names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
