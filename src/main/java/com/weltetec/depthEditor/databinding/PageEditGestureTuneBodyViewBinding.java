/*
 * Binds a RelativeLayout root to four required children: one ManualBoobView, two
 * ManualSlimControlView instances and a plain View. The static inflate methods turn a layout
 * resource into a view tree and delegate to bind. bind resolves the children by id in declaration
 * order and throws if any is absent, so every public field of a constructed instance refers to a
 * view inside that root.
 */
package com.weltetec.depthEditor.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.weltetec.depthEditor.app.page.edit.views.manual.ManualBoobView;
import com.weltetec.depthEditor.app.page.edit.views.manual.ManualSlimControlView;

public final class PageEditGestureTuneBodyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ManualBoobView mbView;

  @NonNull
  public final ManualSlimControlView msControlView;

  @NonNull
  public final ManualSlimControlView msNeckControlView;

  @NonNull
  public final View vGesture;

  private PageEditGestureTuneBodyViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ManualBoobView mbView, @NonNull ManualSlimControlView msControlView,
      @NonNull ManualSlimControlView msNeckControlView, @NonNull View vGesture) {
    this.rootView = rootView;
    this.mbView = mbView;
    this.msControlView = msControlView;
    this.msNeckControlView = msNeckControlView;
    this.vGesture = vGesture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditGestureTuneBodyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditGestureTuneBodyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params for the root here; the view joins the parent only
    // through the addView call when attachToParent is true.
    View root = inflater.inflate(2131558935, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditGestureTuneBodyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131363775;
      ManualBoobView mbView = ViewBindings.findChildViewById(rootView, id);
      if (mbView == null) {
        break missingId;
      }

      id = 2131363791;
      ManualSlimControlView msControlView = ViewBindings.findChildViewById(rootView, id);
      if (msControlView == null) {
        break missingId;
      }

      id = 2131363792;
      ManualSlimControlView msNeckControlView = ViewBindings.findChildViewById(rootView, id);
      if (msNeckControlView == null) {
        break missingId;
      }

      // vGesture uses the same identifier as the vGesture field of
      // PageEditGestureReshapeViewBinding, so both bindings expect a child with that id in their
      // own layouts.
      id = 2131365701;
      View vGesture = ViewBindings.findChildViewById(rootView, id);
      if (vGesture == null) {
        break missingId;
      }

      return new PageEditGestureTuneBodyViewBinding((RelativeLayout) rootView, mbView,
          msControlView, msNeckControlView, vGesture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
