/*
 * Binds page_home_download_depth_model_user_work_dialog_view, a RelativeLayout root with six
 * required children including a ProgressBar and a LoopViewPager. inflate builds the tree from the
 * layout and passes it to bind; bind looks up each child by ID, casts it to its declared type, and
 * builds the binding only when all six were found. Callers then use the public final fields
 * directly.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.purchase.loopscrollviewpager.LoopViewPager;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageHomeDownloadDepthModelUserWorkDialogViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The binding only exposes this ProgressBar; it sets no range or value on it.
   */
  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final AppUIRegularTextView tvCancel;

  @NonNull
  public final AppUIMediumTextView tvProgress;

  /**
   * Typed as LoopViewPager, so the view with ID vp_user_work must be that class or a subclass, or
   * the cast in bind throws.
   */
  @NonNull
  public final LoopViewPager vpUserWork;

  private PageHomeDownloadDepthModelUserWorkDialogViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar downloadProgress, @NonNull ImageView ivBack,
      @NonNull LinearLayout llProgress, @NonNull AppUIRegularTextView tvCancel,
      @NonNull AppUIMediumTextView tvProgress, @NonNull LoopViewPager vpUserWork) {
    this.rootView = rootView;
    this.downloadProgress = downloadProgress;
    this.ivBack = ivBack;
    this.llProgress = llProgress;
    this.tvCancel = tvCancel;
    this.tvProgress = tvProgress;
    this.vpUserWork = vpUserWork;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHomeDownloadDepthModelUserWorkDialogViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHomeDownloadDepthModelUserWorkDialogViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent shapes layout params only; it is attached below when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.page_home_download_depth_model_user_work_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHomeDownloadDepthModelUserWorkDialogViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Lookup order follows the field order; if both ll_progress and vp_user_work are absent, the
    // break on ll_progress comes first, so id holds R.id.ll_progress and only that ID is reported.
    missingId: {
      id = R.id.download_progress;
      // Searches descendants of rootView only; rootView itself is never matched.
      ProgressBar downloadProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppUIRegularTextView tvCancel = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppUIMediumTextView tvProgress = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.vp_user_work;
      LoopViewPager vpUserWork = (LoopViewPager) ViewBindings.findChildViewById(rootView, id);
      if (vpUserWork == null) {
        break missingId;
      }

      return new PageHomeDownloadDepthModelUserWorkDialogViewBinding((RelativeLayout) rootView,
          downloadProgress, ivBack, llProgress, tvCancel, tvProgress, vpUserWork);
    }
    // Resolves the ID to its resource name for the message, so the NullPointerException names the
    // view rather than leaving a null field behind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
