/*
 * Binds the page_edit_one_click_preset_guide layout: a RelativeLayout root holding two ImageViews,
 * an AppUIMediumTextView and a media3 PlayerView. inflate creates the tree and defers to bind.
 * bind checks the four ids in order and either builds the binding or throws an exception naming
 * the first id it did not find.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;

import com.weltetec.depthEditor.R;

import androidx.viewbinding.ViewBindings;

import com.prilaren.aecommon.text.AppUIMediumTextView;

public final class PageEditOneClickPresetGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * A text view type from the shared text package, so bind casts the btn_use view to it and fails
   * with ClassCastException if the layout declares another type.
   */
  @NonNull
  public final AppUIMediumTextView btnUse;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final PlayerView vPlayer;

  private PageEditOneClickPresetGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnClose, @NonNull AppUIMediumTextView btnUse, @NonNull ImageView ivThumb,
      @NonNull PlayerView vPlayer) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnUse = btnUse;
    this.ivThumb = ivThumb;
    this.vPlayer = vPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditOneClickPresetGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditOneClickPresetGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the inflated layout root itself. The parent
    // only contributes layout params until the optional addView below.
    View root = inflater.inflate(R.layout.page_edit_one_click_preset_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditOneClickPresetGuideBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_use;
      AppUIMediumTextView btnUse = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnUse == null) {
        break missingId;
      }

      // ivThumb and vPlayer are looked up by camelCase ids, unlike the snake_case ids above,
      // matching how they appear in R.id.
      id = R.id.ivThumb;
      ImageView ivThumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.vPlayer;
      PlayerView vPlayer = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (vPlayer == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, which matches the type getRoot returns.
      return new PageEditOneClickPresetGuideBinding((RelativeLayout) rootView, btnClose, btnUse,
          ivThumb, vPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
