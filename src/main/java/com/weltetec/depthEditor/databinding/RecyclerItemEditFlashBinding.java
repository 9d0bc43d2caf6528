/*
 * Binds a row layout that holds a body frame, an icon, a name label and a border view, all hung
 * from a LinearLayout root. Both inflate methods end in bind. bind looks up the four children in
 * turn and builds the binding only when every one is present; otherwise it throws
 * NullPointerException naming the first missing resource. The binding keeps no state beyond these
 * final references.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;

public final class RecyclerItemEditFlashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBody;

  @NonNull
  public final ImageView ivFlashIcon;

  @NonNull
  public final TextView tvFlashName;

  @NonNull
  public final View vBorder;

  private RecyclerItemEditFlashBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flBody, @NonNull ImageView ivFlashIcon, @NonNull TextView tvFlashName,
      @NonNull View vBorder) {
    this.rootView = rootView;
    this.flBody = flBody;
    this.ivFlashIcon = ivFlashIcon;
    this.tvFlashName = tvFlashName;
    this.vBorder = vBorder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemEditFlashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemEditFlashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument leaves attaching to the step below, so the root is added to the parent at
    // most once.
    View root = inflater.inflate(R.layout.recycler_item_edit_flash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemEditFlashBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Any null lookup result leaves this block at once, and the code after the block turns the id
    // of that lookup into the exception message.
    missingId: {
      id = 2131362695;
      FrameLayout flBody = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flBody == null) {
        break missingId;
      }

      id = 2131363080;
      ImageView ivFlashIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFlashIcon == null) {
        break missingId;
      }

      id = 2131365041;
      TextView tvFlashName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFlashName == null) {
        break missingId;
      }

      id = 2131365649;
      // The border is typed as a plain View, so no cast is applied and any view type with this ID
      // is accepted.
      View vBorder = ViewBindings.findChildViewById(rootView, id);
      if (vBorder == null) {
        break missingId;
      }

      // Reached only when all four children were found. The root cast throws ClassCastException
      // unless the view is a LinearLayout.
      return new RecyclerItemEditFlashBinding((LinearLayout) rootView, flBody, ivFlashIcon,
          tvFlashName, vBorder);
    }
    // The ID resource name is used rather than the raw number so that the message says which
    // layout child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
