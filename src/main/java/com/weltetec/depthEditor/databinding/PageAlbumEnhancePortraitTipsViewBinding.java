/*
 * Binds page_album_enhance_portrait_tips_view, whose RelativeLayout root holds two text views:
 * tvContinue, an AppUIRegularTextView, and tvSwitch, an AppUIMediumTextView. Both inflate
 * overloads end in bind, which finds the two children by id and throws if either is absent.
 * Callers then reach the views through the final public fields.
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
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageAlbumEnhancePortraitTipsViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppUIRegularTextView tvContinue;

  @NonNull
  public final AppUIMediumTextView tvSwitch;

  /**
   * Only bind constructs this, after both lookups have succeeded, so neither text view field is
   * ever null.
   */
  private PageAlbumEnhancePortraitTipsViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppUIRegularTextView tvContinue, @NonNull AppUIMediumTextView tvSwitch) {
    this.rootView = rootView;
    this.tvContinue = tvContinue;
    this.tvSwitch = tvSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageAlbumEnhancePortraitTipsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageAlbumEnhancePortraitTipsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the method gets the layout's own root back; adding it to the parent
    // is a separate step below.
    View root = inflater.inflate(R.layout.page_album_enhance_portrait_tips_view, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageAlbumEnhancePortraitTipsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tv_continue is checked before tv_switch; id holds the current lookup so that a break names
      // the first view not found, for example tv_continue when both are absent.
      id = R.id.tv_continue;
      AppUIRegularTextView tvContinue = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      AppUIMediumTextView tvSwitch = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, the type that getRoot returns.
      return new PageAlbumEnhancePortraitTipsViewBinding((RelativeLayout) rootView, tvContinue,
          tvSwitch);
    }
    // Converts the remembered id into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
