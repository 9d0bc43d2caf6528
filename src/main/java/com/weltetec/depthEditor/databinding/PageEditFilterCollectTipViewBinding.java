/*
 * Wraps the page_edit_filter_collect_tip_view layout, which is rooted at a RelativeLayout rather
 * than a ConstraintLayout, and exposes its one text view tvOpContent. inflate and bind work as a
 * pair: inflate builds the tree, bind finds tvOpContent by id or throws naming it.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageEditFilterCollectTipViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppUIRegularTextView tvOpContent;

  private PageEditFilterCollectTipViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppUIRegularTextView tvOpContent) {
    this.rootView = rootView;
    this.tvOpContent = tvOpContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // getRoot is declared with the RelativeLayout type so callers get the narrower root type
    // without casting.
    return rootView;
  }

  @NonNull
  public static PageEditFilterCollectTipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditFilterCollectTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent because attachment goes through
    // parent.addView.
    View root = inflater.inflate(R.layout.page_edit_filter_collect_tip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditFilterCollectTipViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.tvOpContent;
      AppUIRegularTextView tvOpContent =
          (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpContent == null) {
        break missingId;
      }

      // bind casts its argument to RelativeLayout, so a tree whose top view is of any other type
      // fails here even when tvOpContent exists.
      return new PageEditFilterCollectTipViewBinding((RelativeLayout) rootView, tvOpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
