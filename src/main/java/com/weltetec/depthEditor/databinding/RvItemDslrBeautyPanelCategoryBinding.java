/*
 * Maps a category row, rooted in a ConstraintLayout, onto its inner LinearLayout, a name text and
 * a plain View for the selected state. inflate builds the tree and hands its root to bind. bind
 * resolves the three children by id and throws if any is missing, so a constructed holder never
 * carries a null field.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class RvItemDslrBeautyPanelCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final AppUISemiBoldTextView tvName;

  @NonNull
  public final View vSelected;

  private RvItemDslrBeautyPanelCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull AppUISemiBoldTextView tvName,
      @NonNull View vSelected) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.tvName = tvName;
    this.vSelected = vSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemDslrBeautyPanelCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container-derived layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemDslrBeautyPanelCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_dslr_beauty_panel_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemDslrBeautyPanelCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_container;
      LinearLayout llContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppUISemiBoldTextView tvName = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_selected;
      // vSelected is kept as a plain View, so no cast is made and any view type with this id is
      // accepted.
      View vSelected = ViewBindings.findChildViewById(rootView, id);
      if (vSelected == null) {
        break missingId;
      }

      return new RvItemDslrBeautyPanelCategoryBinding((ConstraintLayout) rootView, llContainer,
          tvName, vSelected);
    }
    // This is reached only through a break, and getResourceName turns the failing numeric id into
    // its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
