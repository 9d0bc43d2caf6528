/*
 * Binds a layout with a RelativeLayout root and one AppUIMediumTextView, tvConfirm, which is found
 * by an int literal id and not an R.id constant. Both inflate methods end in bind, which either
 * returns the instance or throws, naming the id that was not found.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;

public final class PageResultDepthModelDownloadSuccessDialogViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppUIMediumTextView tvConfirm;

  private PageResultDepthModelDownloadSuccessDialogViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppUIMediumTextView tvConfirm) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageResultDepthModelDownloadSuccessDialogViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageResultDepthModelDownloadSuccessDialogViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the layout params; attaching is left to the addView below so that
    // bind gets the layout's own root.
    View root = inflater.inflate(R.layout.page_result_depth_model_download_success_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageResultDepthModelDownloadSuccessDialogViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is a plain int literal, so it is not tied to any R.id name when compiling; a layout
      // with no child carrying it falls to the throw below.
      id = 2131364891;
      AppUIMediumTextView tvConfirm = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException otherwise.
      return new PageResultDepthModelDownloadSuccessDialogViewBinding((RelativeLayout) rootView,
          tvConfirm);
    }
    // If the literal id names no resource, getResourceName throws Resources.NotFoundException
    // before the NullPointerException is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
