/*
 * Binds the view_switch layout, whose contents are inflated straight into a caller-supplied
 * parent, so the parent itself becomes the root. inflate adds the layout's views to parent and
 * then binds parent. bind finds the dot view and the medium-weight text view tvText below whatever
 * root it is given, and never casts that root.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

public final class ViewSwitchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View dot;

  @NonNull
  public final AppUIMediumTextView tvText;

  private ViewSwitchBinding(@NonNull View rootView, @NonNull View dot,
      @NonNull AppUIMediumTextView tvText) {
    this.rootView = rootView;
    this.dot = dot;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first because the two-argument inflate called next attaches to parent, and bind then
    // uses parent as its root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this call attaches the inflated children to it, so no separate
    // addView is needed and the binding is built on parent.
    inflater.inflate(R.layout.view_switch, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSwitchBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.dot;
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.tvText;
      AppUIMediumTextView tvText = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ViewSwitchBinding(rootView, dot, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
