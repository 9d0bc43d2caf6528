/*
 * Binds the four required views of the fragment_magic_enhance_top_menu layout to typed final
 * fields. inflate inflates the layout unattached, adds it to a parent only on request, and passes
 * it to bind. bind looks up clTopBar, ivNavBack, ivSave and tvBottomTitle in that order and
 * throws, naming the first id it cannot find.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;

public final class FragmentElvoLiaTopMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final AppUILightTextView tvBottomTitle;

  private FragmentElvoLiaTopMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopBar, @NonNull ImageView ivNavBack, @NonNull ImageView ivSave,
      @NonNull AppUILightTextView tvBottomTitle) {
    this.rootView = rootView;
    this.clTopBar = clTopBar;
    this.ivNavBack = ivNavBack;
    this.ivSave = ivSave;
    this.tvBottomTitle = tvBottomTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentElvoLiaTopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentElvoLiaTopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_magic_enhance_top_menu, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentElvoLiaTopMenuBinding bind(@NonNull View rootView) {
    int id;
    // On a missing view, id still holds that view's id, and the break skips straight to the throw
    // below.
    missingId: {
      id = R.id.clTopBar;
      ConstraintLayout clTopBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.ivNavBack;
      ImageView ivNavBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.ivSave;
      ImageView ivSave = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.tvBottomTitle;
      AppUILightTextView tvBottomTitle = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentElvoLiaTopMenuBinding((ConstraintLayout) rootView, clTopBar, ivNavBack,
          ivSave, tvBottomTitle);
    }
    // The id's resource name, not its number, goes into the message, so the first absent view is
    // identifiable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
