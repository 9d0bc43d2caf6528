/*
 * Binds the cancel-download dialog layout to typed view references. inflate builds the view tree
 * and hands its root to bind. bind looks up the cancel row and the confirm text below that root,
 * and the private constructor stores them only once both have been found. Callers either inflate a
 * new tree or bind one that already exists, then read the public fields and getRoot.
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
import com.prilaren.aecommon.text.AppUIMediumTextView;

public final class PageHomeCancelDownloadDepthModelDialogViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final AppUIMediumTextView tvConfirm;

  private PageHomeCancelDownloadDepthModelDialogViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llCancel, @NonNull AppUIMediumTextView tvConfirm) {
    this.rootView = rootView;
    this.llCancel = llCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHomeCancelDownloadDepthModelDialogViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent gives the inflater no container to build layout params from, so the root's own
    // layout_ attributes are dropped until some other code adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHomeCancelDownloadDepthModelDialogViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so parent only supplies layout params. Attaching happens below
    // through addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.page_home_cancel_download_depth_model_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on both paths, so an attached tree with a missing view still throws, but only
    // after addView has already inserted it into parent.
    return bind(root);
  }

  @NonNull
  public static PageHomeCancelDownloadDepthModelDialogViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so if both ll_cancel and tv_confirm are absent, the message
      // names ll_cancel.
      id = R.id.ll_cancel;
      LinearLayout llCancel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppUIMediumTextView tvConfirm = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root cast happens only after every child lookup has passed. A root that is not a
      // RelativeLayout therefore fails with ClassCastException rather than the missing-view
      // message.
      return new PageHomeCancelDownloadDepthModelDialogViewBinding((RelativeLayout) rootView,
          llCancel, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
